/*
 * Retries sign-in: each call builds a fresh token checker that reports to a new LoginListener for
 * the same activity.
 */
package app.billing.parser;

import app.auth.session.AuthTokenChecker;

/** Tries the token check of the sign-in again. */
public final class LoginRetryListener implements Action {
    public final LoginActivity activity;

    public LoginRetryListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void perform() {
        new AuthTokenChecker(new LoginListener(activity)).checkAndRefresh();
    }
}
