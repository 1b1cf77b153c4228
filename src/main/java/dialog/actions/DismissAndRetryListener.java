/*
 * Click handler that closes the dialog and then starts a token check. The RetryCallback is built
 * with shouldRetry false, and that flag is passed on if the refresh ends in the API error dialog.
 */
package dialog.actions;

import android.app.Dialog;
import android.view.View;

import app.auth.session.TokenRefresher;

public final class DismissAndRetryListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogPresenter presenter;

    public DismissAndRetryListener(DialogPresenter dialogPresenter, Dialog dialog) {
        this.presenter = dialogPresenter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        new TokenRefresher(new RetryCallback(presenter, false)).ensureValidToken();
    }
}
