/*
 * Handles the switch-user button on the logout screen. It logs a logout-confirmation event with
 * the switch-user tag through the presenter, then asks the current session's auth manager to log
 * out.
 */
package app.logout;

import android.view.View;

import app.auth.session.AuthSession;
import app.auth.session.LogoutCallback;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.logout.LogoutActivity;

public final class LogoutSwitchUserClickListener implements View.OnClickListener {
    public final LogoutActivity activity;

    public LogoutSwitchUserClickListener(LogoutActivity logoutActivity) {
        this.activity = logoutActivity;
    }

    @Override
    public final void onClick(View view) {
        LogoutActivity logoutActivity = this.activity;
        ((LogoutTracker) logoutActivity.presenter).sendLogoutEvent(logoutActivity.getString(R.string.switch_user_tag));
        AuthSession session = BTServiceApp.getSecurityStatus();
        // Unlike the login button, this handler does not finish the activity itself; it hands the
        // activity to the LogoutCallback together with the session.
        session.authManager.logOut(new LogoutCallback(session, logoutActivity, null));
    }
}
