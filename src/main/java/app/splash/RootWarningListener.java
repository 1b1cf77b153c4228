/*
 * Dialog click handler that saves the rootedDialogShown flag as true and then continues to the
 * next screen.
 */
package app.splash;

import android.content.DialogInterface;

import app.billing.overview.ArticleNavigator;
import dialog.flags.ShownFlag;

import com.bt.btserviceapp.splash.SplashActivity;

public final class RootWarningListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public RootWarningListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Saving the flag first means a later check of rootedDialogShown sees true.
        ArticleNavigator.putBoolean(ShownFlag.rootedDialogShown, true);
        this.activity.navigateToNextScreen();
    }
}
