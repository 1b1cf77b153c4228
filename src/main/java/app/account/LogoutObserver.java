/*
 * Observer that starts a logout through the app's SecurityStatus client whenever the observed
 * value is true; false does nothing.
 */
package app.account;

import androidx.lifecycle.Observer;

import app.auth.session.LogoutCallback;
import app.auth.security.SecurityStatus;

import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.navigation.NavigationActivity;

public final class LogoutObserver implements Observer<Boolean> {
    public final NavigationActivity activity;

    public LogoutObserver(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean logout) {
        if (logout) {
            SecurityStatus securityStatus = BTServiceApp.getSecurityStatus();
            // The LogoutCallback is built with the same security status, the activity and a null
            // third argument.
            securityStatus.client.logOut(new LogoutCallback(securityStatus, activity, null));
        }
    }
}
