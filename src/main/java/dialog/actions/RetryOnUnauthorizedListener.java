/*
 * Reacts to an authentication result for a dialog presenter. Success starts a token check whose
 * RetryCallback has shouldRetry true. A failure with code "401" goes to the unauthorized handler
 * along with an ExitCallback and the presenter's tag, and any other code shows the API error
 * dialog with this listener's shouldRetry flag.
 */
package dialog.actions;

import app.billing.parser.DialogHelper;
import app.auth.session.AuthCallback;
import app.auth.session.TokenRefresher;

import com.bt.btserviceapp.inLife.BTServiceApp;

public class RetryOnUnauthorizedListener implements AuthCallback {
    public final DialogPresenter presenter;
    public final boolean shouldRetry;

    public RetryOnUnauthorizedListener(DialogPresenter dialogPresenter, boolean shouldRetry) {
        this.presenter = dialogPresenter;
        this.shouldRetry = shouldRetry;
    }

    @Override
    public void onFailure(String code, String message) {
        // Calling equals on the literal means a null code does not throw and falls through to the
        // error dialog branch.
        if ("401".equals(code)) {
            DialogPresenter presenter = this.presenter;
            DialogHelper.handleUnauthorized(presenter.activity, BTServiceApp.getContext(), new ExitCallback(presenter), code, DialogPresenter.TAG);
        } else {
            DialogPresenter.displayApiErrorDialog(this.presenter, shouldRetry);
        }
    }

    @Override
    public void onSuccess() {
        // The retry flag is always true here, whatever this listener's own shouldRetry holds.
        new TokenRefresher(new RetryCallback(presenter, true)).ensureValidToken();
    }
}
