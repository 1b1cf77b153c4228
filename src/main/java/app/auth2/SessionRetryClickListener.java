package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.R;

public final class SessionRetryClickListener implements DialogInterface.OnClickListener {
    public SessionRetryClickListener(AuthenticationActivity.AuthenticationManagerBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        receiver.this$0.sendAnalyticsBroadcast(Analytics.networkErrorDialogRetryButton);
        final Intent intent = new Intent();
        intent.setAction("SMSESSION");
        intent.putExtra(receiver.this$0.getString(R.string.smsession), receiver.this$0.getCookie(receiver.this$0.config.getSAFSessionCookieKey(), receiver.this$0.targetURL));
        receiver.this$0.getApplicationContext().sendBroadcast(intent);
    }

    public final AuthenticationActivity.AuthenticationManagerBroadcastReceiver receiver;
}
