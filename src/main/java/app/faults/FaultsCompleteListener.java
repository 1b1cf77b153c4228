/*
 * Retry action for the faults auth error dialog: perform starts a fresh token check, and its
 * outcome returns through FaultsCallbacks to the same fragment.
 */
package app.faults;

import app.auth.session.AuthTokenChecker;
import app.billing.parser.Action;

public class FaultsCompleteListener implements Action {
    public final FaultsFragment fragment;

    public FaultsCompleteListener(FaultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void perform() {
        new AuthTokenChecker(new FaultsCallbacks(fragment)).checkAndRefresh();
    }
}
