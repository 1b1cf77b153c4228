/*
 * Retry handler for the network error dialog. Instead of reloading the page, it broadcasts an
 * SMSESSION intent carrying the cookie named by the config's SAF session cookie key, read for
 * targetURL.
 */
package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.R;

public final class SessionRetryClickListener implements DialogInterface.OnClickListener {
    public SessionRetryClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        activity.sendAnalyticsBroadcast(Analytics.networkErrorDialogRetryButton);
        final Intent intent = new Intent();
        intent.setAction("SMSESSION");
        // Setting the package limits delivery to receivers in this app's own package.
        intent.setPackage(activity.getPackageName());
        intent.putExtra(activity.getString(R.string.smsession), activity.getCookie(activity.config.getSAFSessionCookieKey(), activity.targetURL));
        activity.getApplicationContext().sendBroadcast(intent);
    }

    public final AuthenticationActivity activity;
}
