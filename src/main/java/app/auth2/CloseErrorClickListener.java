package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.R;

public final class CloseErrorClickListener implements DialogInterface.OnClickListener {
    public CloseErrorClickListener(AuthenticationActivity.AuthenticationManagerBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        receiver.this$0.sendAnalyticsBroadcast(Analytics.closeErrorDialogCloseButton);
        final Intent intent = new Intent();
        intent.setAction("ERROR");
        intent.putExtra(receiver.this$0.getString(R.string.error_message), receiver.this$0.getCookie("auth_error", receiver.this$0.targetURL));
        receiver.this$0.getApplicationContext().sendBroadcast(intent);
    }

    public final AuthenticationActivity.AuthenticationManagerBroadcastReceiver receiver;
}
