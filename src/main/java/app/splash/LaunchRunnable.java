/*
 * Runnable that starts a given intent from the splash activity and then finishes that activity.
 */
package app.splash;

import android.content.Intent;

import com.bt.btserviceapp.splash.SplashActivity;

public final class LaunchRunnable implements Runnable {
    public final SplashActivity activity;
    public final Intent intent;

    public LaunchRunnable(SplashActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // The next screen is started before finish(), so the splash screen is not left in the back
        // stack.
        this.activity.startActivity(this.intent);
        this.activity.finish();
    }
}
