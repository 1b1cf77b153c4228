/*
 * Close handler for an SSL error dialog. It logs the close event with the given extras, then
 * broadcasts an ERROR intent carrying the auth_error cookie lookup under the error_message key.
 */
package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.R;

import java.util.HashMap;

public final class SslErrorCloseListener implements DialogInterface.OnClickListener {

    public SslErrorCloseListener(AuthenticationActivity owner, HashMap analyticsExtras, SslError sslError) {
        this.owner = owner;
        this.analyticsExtras = analyticsExtras;
        this.sslError = sslError;
    }

    @Override
    public final void onClick(DialogInterface dialog, int ignored) {
        owner.sendAnalyticsBroadcastWithExtras(Analytics.closeErrorDialogCloseButton, analyticsExtras);
        final Intent intent = new Intent();
        intent.setAction("ERROR");
        // Here the second getCookie argument is the SslError's string form, whereas the other
        // close listeners pass targetURL or a stored key.
        intent.putExtra(owner.getString(R.string.error_message), owner.getCookie("auth_error", sslError.toString()));
        owner.getApplicationContext().sendBroadcast(intent);
    }

    public final AuthenticationActivity owner;

    public final HashMap analyticsExtras;

    public final SslError sslError;
}
