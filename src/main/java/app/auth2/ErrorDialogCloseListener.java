package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity$1;
import bt.com.advancedauthentication.R;

import java.util.HashMap;

public final class ErrorDialogCloseListener implements DialogInterface.OnClickListener {
    public ErrorDialogCloseListener(AuthenticationActivity$1 owner, HashMap analyticsExtras, String errorCookieKey) {
        this.owner = owner;
        this.analyticsExtras = analyticsExtras;
        this.errorCookieKey = errorCookieKey;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        owner.this$0.sendAnalyticsBroadcastWithExtras(Analytics.closeErrorDialogCloseButton, analyticsExtras);
        final Intent intent = new Intent();
        intent.setAction("ERROR");
        intent.putExtra(owner.this$0.getString(R.string.error_message), owner.this$0.getCookie("auth_error", errorCookieKey));
        owner.this$0.getApplicationContext().sendBroadcast(intent);
    }

    public final AuthenticationActivity$1 owner;

    public final HashMap analyticsExtras;

    public final String errorCookieKey;
}
