package app.auth2;

import android.content.DialogInterface;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity$1;

public final class RetryPageListener implements DialogInterface.OnClickListener {

    public RetryPageListener(AuthenticationActivity$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        owner.this$0.sendAnalyticsBroadcast(Analytics.networkErrorDialogRetryButton);
        owner.this$0.webView.loadUrl(owner.this$0.targetURL);
    }

    public final AuthenticationActivity$1 owner;
}
