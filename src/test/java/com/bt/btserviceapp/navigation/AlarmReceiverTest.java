package com.bt.btserviceapp.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new-bill alarm: a notification on the app's channel that opens the PIN login. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void aNewBillIsNotifiedAndOpensThePinLogin() throws Exception {
        app.sendBroadcast(new Intent().setClassName(app, "com.bt.btserviceapp.navigation.AlarmReceiver"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("primary_notification_channel", notification.getChannelId());
        assertEquals("Your new bill's here", shadowOf(notification).getContentTitle().toString());

        notification.contentIntent.send();
        assertEquals("com.bt.btserviceapp.login.PINLoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
