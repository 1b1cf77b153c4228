/*
 * Handles declining the restart dialog. It logs the restartDialogNoButton event and then dismisses
 * the dialog without touching the web view.
 */
package app.auth2;

import android.content.DialogInterface;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;

public final class RestartNoListener implements DialogInterface.OnClickListener {
    public RestartNoListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.sendAnalyticsBroadcast(Analytics.restartDialogNoButton);
        dialog.dismiss();
    }

    public final AuthenticationActivity activity;
}
