/*
 * Click handler that closes its dialog and then starts a logout through the app's auth manager,
 * handing it a LogoutCallback built from the session and the host activity.
 */
package app.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.navigation.NavigationActivity;

import app.auth.session.AuthSession;
import app.auth.session.LogoutCallback;

public final class LogoutClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public LogoutClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public final void onClick(View view) {
        Dialog shownDialog = this.dialog;
        Activity hostActivity = this.activity;
        String logTag = NavigationActivity.logTag;
        // Dismissed first, so the dialog is gone before the logout request starts.
        shownDialog.dismiss();
        AuthSession securityStatus = BTServiceApp.getSecurityStatus();
        securityStatus.authManager.logOut(new LogoutCallback(securityStatus, hostActivity, null));
    }
}
