/*
 * Settings button of the network error dialog. It logs the press and then opens the connectivity
 * settings.
 */
package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import bt.com.advancedauthentication.Analytics;
import bt.com.advancedauthentication.AuthenticationActivity;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public SettingsClickListener(AuthenticationActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        activity.sendAnalyticsBroadcast(Analytics.networkErrorDialogSettingsButton);
        // On Android 10 (API 29) and later, the internet connectivity panel opens with the request
        // code so its result returns to the activity. Older versions open the full settings screen
        // and expect no result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) activity.startActivityForResult(new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"), requestCode);
        else activity.startActivity(new Intent("android.settings.SETTINGS"));
    }

    public final AuthenticationActivity activity;

    public final int requestCode;
}
