/*
 * Dialog click handler that stores the given version number under the futureMinOSDialogShown
 * preference key and then continues with the root-status check.
 */
package app.splash;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.billing.overview.ArticleNavigator;
import dialog.flags.ShownFlag;

import com.bt.btserviceapp.splash.SplashActivity;

public final class SkipVersionListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int version;

    public SkipVersionListener(SplashActivity activity, int version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShownFlag futureMinOSDialogShown = ShownFlag.futureMinOSDialogShown;
        // apply() writes to memory at once and to disk in the background, so the following call
        // already sees the value.
        SharedPreferences.Editor editor = ArticleNavigator.getPreferences().edit();
        editor.putInt(futureMinOSDialogShown.getStringValue(), this.version);
        editor.apply();
        this.activity.checkRootStatus();
    }
}
