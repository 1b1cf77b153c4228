/*
 * Confirms leaving authentication. It logs two analytics events, cancellation first and then the
 * yes-button press, and broadcasts a CLOSE_ACTION intent through the application context.
 */
package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public ExitConfirmListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        activity.sendAnalyticsBroadcast(Analytics.authenticationCancelled);
        activity.sendAnalyticsBroadcast(Analytics.exitAuthenticationDialogYesButton);
        final Intent intent = new Intent();
        // The intent carries no extras, so receivers act on the action name alone.
        intent.setAction("CLOSE_ACTION");
        activity.getApplicationContext().sendBroadcast(intent);
    }

    public final AuthenticationActivity activity;
}
