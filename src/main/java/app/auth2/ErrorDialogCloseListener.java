/*
 * Close-button handler for an error dialog that carries its own context. It logs the close event
 * with analytics extras supplied by the caller, then broadcasts an ERROR intent with the
 * auth_error cookie looked up for the stored key.
 */
package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.R;

import java.util.HashMap;

public final class ErrorDialogCloseListener implements DialogInterface.OnClickListener {
    public ErrorDialogCloseListener(AuthenticationActivity owner, HashMap analyticsExtras, String errorCookieKey) {
        this.owner = owner;
        this.analyticsExtras = analyticsExtras;
        this.errorCookieKey = errorCookieKey;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        owner.sendAnalyticsBroadcastWithExtras(Analytics.closeErrorDialogCloseButton, analyticsExtras);
        final Intent intent = new Intent();
        intent.setAction("ERROR");
        // Unlike CloseErrorClickListener, the lookup uses the key captured at construction rather
        // than the activity's current targetURL, so later changes to targetURL have no effect
        // here.
        intent.putExtra(owner.getString(R.string.error_message), owner.getCookie("auth_error", errorCookieKey));
        owner.getApplicationContext().sendBroadcast(intent);
    }

    public final AuthenticationActivity owner;

    public final HashMap analyticsExtras;

    public final String errorCookieKey;
}
