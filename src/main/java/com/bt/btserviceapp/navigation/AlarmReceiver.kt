/*
 * Posts a high-priority bill notification each time this receiver gets a broadcast. Tapping the
 * notification opens PINLoginActivity through an immutable PendingIntent, and auto-cancel removes
 * it once tapped.
 */
package com.bt.btserviceapp.navigation

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.bt.btserviceapp.R
import com.bt.btserviceapp.login.PINLoginActivity

class AlarmReceiver : BroadcastReceiver() {

        /**
         * Fetched again on every onReceive, so it is set before notify is called.
         */
        private var notificationManager: NotificationManager? = null
        /**
         * On Android 8 and later, a channel with this id must already be registered or the
         * notification is not shown.
         */
        private val channelId = "primary_notification_channel"

        override fun onReceive(context: Context, intent: Intent) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val activityIntent = Intent(context, PINLoginActivity::class.java)

            // With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused and
            // updated. FLAG_IMMUTABLE stops other apps from changing its intent.
            val contentPendingIntent = PendingIntent.getActivity(context, 0,
                    activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_nav_icon_billing)
                    .setContentTitle("Your new bill's here")
                    .setContentText("You can now view your latest bill")
                    .setContentIntent(contentPendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)


            // The fixed id 0 makes each new bill notification replace the previous one instead of
            // stacking.
            notificationManager!!.notify(0, builder.build())

        }
    }
