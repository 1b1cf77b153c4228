/*
 * Token refresh callback for the web page. A ready token, or a failed refresh with a message,
 * reloads the page. A refresh error either sends the user to the not-authenticated flow or shows a
 * dialog that cannot be cancelled. showSecondButton picks between a retry dialog, whose button
 * starts another refresh, and a finish dialog, whose button closes the activity.
 * RetryClickListener builds its callback with false, so an error after a retry offers only the
 * finish dialog.
 */
package app.webview;

import android.app.Dialog;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.auth.session.TokenCallback;
import app.billing.overview.ArticleNavigator;

import bt.com.advancedauthentication.response.ErrorType;

import com.bt.btserviceapp.R;

public class DialogErrorCallback implements TokenCallback {

    public final WebViewFragment fragment;
    public final boolean showSecondButton;

    public DialogErrorCallback(WebViewFragment fragment, boolean showSecondButton) {
        this.fragment = fragment;
        this.showSecondButton = showSecondButton;
    }

    @Override
    public void onTokenReady(@NonNull String token) {
        WebViewFragment.loadPage(this.fragment);
    }

    @Override
    public void onRefreshError(ErrorType errorType) {
        if (errorType == ErrorType.NotAuthenticated) {
            FragmentActivity activity = fragment.activity;
            ArticleNavigator.handleNotAuthenticated(activity, activity);
        } else {
            Dialog reLoginDialog;
            if (showSecondButton) {
                reLoginDialog = ArticleNavigator.createRetryDialog(fragment.activity);
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so its button is the only way out.
                reLoginDialog.setCancelable(false);
                Button okayBtn = (Button) reLoginDialog.findViewById(R.id.btn_two);
                okayBtn.setOnClickListener(new RetryClickListener(fragment, reLoginDialog));
            } else {
                reLoginDialog = ArticleNavigator.createFinishDialog(fragment.activity);
                reLoginDialog.setCancelable(false);
                Button okayBtn = (Button) reLoginDialog.findViewById(R.id.btn_two);
                okayBtn.setOnClickListener(new DismissAndFinishListener(fragment, reLoginDialog));
            }
            reLoginDialog.show();
        }
    }

    @Override
    public void onRefreshFailed(@NonNull String errorMessage) {
        WebViewFragment.loadPage(this.fragment);
    }
}
