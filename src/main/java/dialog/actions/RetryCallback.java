/*
 * Receives the outcome of a token refresh for a dialog presenter. A ready token and a failed
 * refresh both call onTokenRefreshed. A refresh error of NotAuthenticated sends the presenter's
 * activity to the not-authenticated handler, and any other error shows the API error dialog with
 * the shouldRetry flag given at construction.
 */
package dialog.actions;

import app.billing.overview.ArticleNavigator;
import app.auth.session.TokenCallback;

import bt.com.advancedauthentication.response.ErrorType;

import com.bt.btserviceapp.navigation.NavigationActivity;

public class RetryCallback implements TokenCallback {
    public final DialogPresenter presenter;
    /**
     * Passed unchanged to displayApiErrorDialog and not read anywhere else.
     */
    public final boolean shouldRetry;

    public RetryCallback(DialogPresenter dialogPresenter, boolean shouldRetry) {
        this.presenter = dialogPresenter;
        this.shouldRetry = shouldRetry;
    }

    @Override
    public void onTokenReady(String token) {
        presenter.onTokenRefreshed();
    }

    @Override
    public void onRefreshError(ErrorType errorType) {
        if (errorType == ErrorType.NotAuthenticated) {
            NavigationActivity activity = presenter.activity;
            // The presenter's activity fills both parameters of the handler.
            ArticleNavigator.handleNotAuthenticated(activity, activity);
        } else {
            DialogPresenter.displayApiErrorDialog(presenter, shouldRetry);
        }
    }

    @Override
    public void onRefreshFailed(String message) {
        presenter.onTokenRefreshed();
    }
}
