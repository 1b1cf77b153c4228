/*
 * Sends the user from the logout screen to a login screen. It first logs a logout-confirmation
 * event with the login tag through the activity's presenter. It then starts fingerprint login, or
 * PIN login when fingerprint is not used, and finishes the logout activity.
 */
package app.logout;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import app.solranor.AppUtils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.FingerprintLoginActivity;
import com.bt.btserviceapp.login.PINLoginActivity;
import com.bt.btserviceapp.logout.LogoutActivity;

public final class LogoutLoginClickListener implements View.OnClickListener {
    public final LogoutActivity activity;

    public LogoutLoginClickListener(LogoutActivity logoutActivity) {
        this.activity = logoutActivity;
    }

    @Override
    public final void onClick(View view) {
        LogoutActivity logoutActivity = this.activity;
        ((LogoutTracker) logoutActivity.presenter).sendLogoutEvent(logoutActivity.getString(R.string.login_tag));
        // Fingerprint is chosen only when the saved preference is true (false if never set) and
        // AppUtils reports fingerprint available; otherwise the flow falls through to PIN.
        if (PreferenceManager.getDefaultSharedPreferences(logoutActivity.getApplicationContext()).getBoolean(logoutActivity.getString(R.string.fingerprint_enabled), false) && AppUtils.isFingerprintAvailable(logoutActivity.getApplicationContext())) {
            Intent intent = new Intent();
            intent.setClass(logoutActivity.getApplicationContext(), FingerprintLoginActivity.class);
            logoutActivity.startActivity(intent);
            // Finishing means Back from the login screen does not return here.
            logoutActivity.finish();
            return;
        }
        Intent intent2 = new Intent();
        intent2.setClass(logoutActivity.getApplicationContext(), PINLoginActivity.class);
        logoutActivity.startActivity(intent2);
        logoutActivity.finish();
    }
}
