/*
 * Retry button of the retry error dialog. It logs the press with the supplied extras, reloads the
 * web view and then sets retryAttempted on the activity.
 */
package app.auth2;

import android.content.DialogInterface;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;

import java.util.HashMap;

public final class RetryReloadListener implements DialogInterface.OnClickListener {
    public RetryReloadListener(AuthenticationActivity owner, HashMap analyticsExtras) {
        this.owner = owner;
        this.analyticsExtras = analyticsExtras;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.sendAnalyticsBroadcastWithExtras(Analytics.retryErrorDialogRetryButton, analyticsExtras);
        // reload repeats the page the web view currently shows, while RetryPageListener loads
        // targetURL.
        owner.webView.reload();
        owner.retryAttempted = true;
    }

    public final AuthenticationActivity owner;

    public final HashMap analyticsExtras;
}
