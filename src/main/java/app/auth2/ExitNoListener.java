/*
 * Handles declining the exit dialog. It logs the no-button event and then dismisses the dialog,
 * sending no broadcast.
 */
package app.auth2;

import android.content.DialogInterface;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;

public final class ExitNoListener implements DialogInterface.OnClickListener {
    public ExitNoListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.sendAnalyticsBroadcast(Analytics.exitAuthenticationDialogNoButton);
        dialog.dismiss();
    }

    public final AuthenticationActivity activity;
}
