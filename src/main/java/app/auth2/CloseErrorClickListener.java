/*
 * Handles the close button of an error dialog. It logs the close event, then broadcasts an ERROR
 * intent whose extra, keyed by the error_message string resource, carries the auth_error cookie
 * read for the activity's targetURL at click time.
 */
package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.R;

public final class CloseErrorClickListener implements DialogInterface.OnClickListener {
    public CloseErrorClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        activity.sendAnalyticsBroadcast(Analytics.closeErrorDialogCloseButton);
        final Intent intent = new Intent();
        intent.setAction("ERROR");
        intent.putExtra(activity.getString(R.string.error_message), activity.getCookie("auth_error", activity.targetURL));
        activity.getApplicationContext().sendBroadcast(intent);
    }

    public final AuthenticationActivity activity;
}
