/*
 * Retry button handler: it dismisses the dialog, then asks for a valid token again with a
 * DialogErrorCallback built with showSecondButton false, so a further refresh error shows the
 * finish dialog rather than another retry.
 */
package app.webview;

import android.app.Dialog;
import android.view.View;

import app.auth.session.TokenRefresher;

public final class RetryClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final WebViewFragment fragment;

    public RetryClickListener(WebViewFragment webViewFragment, Dialog dialog) {
        this.dialog = dialog;
        this.fragment = webViewFragment;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        new TokenRefresher(new DialogErrorCallback(fragment, false)).ensureValidToken();
    }
}
