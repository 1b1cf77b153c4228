package app.auth2;

import android.content.DialogInterface;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity$1;

import java.util.HashMap;

public final class RetryReloadListener implements DialogInterface.OnClickListener {
    public RetryReloadListener(AuthenticationActivity$1 owner, HashMap analyticsExtras) {
        this.owner = owner;
        this.analyticsExtras = analyticsExtras;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.this$0.sendAnalyticsBroadcastWithExtras(Analytics.retryErrorDialogRetryButton, analyticsExtras);
        owner.this$0.webView.reload();
        owner.this$0.retryAttempted = true;
    }

    public final AuthenticationActivity$1 owner;

    public final HashMap analyticsExtras;
}
