/*
 * Retry button of the network error dialog. It logs the press and loads the activity's targetURL
 * in its web view, reading the URL at click time rather than at construction.
 */
package app.auth2;

import android.content.DialogInterface;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;

public final class RetryPageListener implements DialogInterface.OnClickListener {

    public RetryPageListener(AuthenticationActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        owner.sendAnalyticsBroadcast(Analytics.networkErrorDialogRetryButton);
        owner.webView.loadUrl(owner.targetURL);
    }

    public final AuthenticationActivity owner;
}
