/*
 * Dialog click handler that calls the splash activity's openPlayStore, ignoring the dialog and
 * button index.
 */
package app.splash;

import android.content.DialogInterface;

import com.bt.btserviceapp.splash.SplashActivity;

public final class ProceedListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public ProceedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.openPlayStore();
    }
}
