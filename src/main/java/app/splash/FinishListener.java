/*
 * Dialog click handler that finishes the splash activity, closing that screen without ending the
 * process.
 */
package app.splash;

import android.content.DialogInterface;

import com.bt.btserviceapp.splash.SplashActivity;

public final class FinishListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public FinishListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index and dialog are ignored.
        this.activity.finish();
    }
}
