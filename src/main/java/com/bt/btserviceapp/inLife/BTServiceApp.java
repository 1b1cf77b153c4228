package com.bt.btserviceapp.inLife;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import app.auth.session.AuthSession;
import app.network.ApiRequestManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bt.btserviceapp.R;
import com.google.firebase.FirebaseApp;

import dagger.hilt.android.HiltAndroidApp;

/** The application: holds the app-wide context and session, and starts what the app shares. */
@HiltAndroidApp(Application.class)
public class BTServiceApp extends Hilt_BTServiceApp {
    public static final String NOTIFICATION_CHANNEL_ID = "primary_notification_channel";

    public static BTServiceApp instance;

    private static AuthSession securityStatus;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // a new application is a new process: its session is built again, on this context
        securityStatus = null;
        FirebaseApp.initializeApp(this);
        ApiRequestManager.requestQueue = Volley.newRequestQueue(this);
        ApiRequestManager.retryPolicy = new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, getString(R.string.bill_notification_channel), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return instance;
    }

    public static BTServiceApp getInstance() {
        return instance;
    }

    public static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    /** The signed-in session: its tokens and the sign-in manager. */
    public static synchronized AuthSession getSecurityStatus() {
        if (securityStatus == null) {
            securityStatus = new AuthSession(false);
        }
        return securityStatus;
    }

    public static String getVersionName() throws PackageManager.NameNotFoundException {
        return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
    }

    public static String getAppVersion() {
        try {
            return getVersionName();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
