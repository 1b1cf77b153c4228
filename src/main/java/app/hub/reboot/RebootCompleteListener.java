/*
 * Retry action for the hub reboot auth error dialog: perform runs a fresh token check, and its
 * result returns through HubRebootCallbacks to the same fragment.
 */
package app.hub.reboot;

import app.auth.session.AuthTokenChecker;
import app.billing.parser.Action;

public class RebootCompleteListener implements Action {
    public final HubRebootFragment fragment;

    public RebootCompleteListener(HubRebootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void perform() {
        new AuthTokenChecker(new HubRebootCallbacks(fragment)).checkAndRefresh();
    }
}
