package app.billing.parser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import bt.com.advancedauthentication.response.ErrorType;

import app.auth.session.AuthSession;
import app.billing.overview.ArticleNavigator;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;

/** The error dialogs of sign-in and of the token checks. */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** An error the user can only close; the screen closes with it. */
    public static void showErrorDialog(Activity activity, Context context, String errorCode, String tag) {
        Dialog dialog = ArticleNavigator.createFinishDialog(activity);
        String message = ContentManager.getInstance().getErrorMessage(errorCode);
        if (message != null && !message.isEmpty()) {
            ((TextView) dialog.findViewById(R.id.description)).setText(message);
        }
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_two).setOnClickListener(view -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
    }

    /** The token check of the PIN or fingerprint sign-in failed. */
    public static void showLoginError(Activity activity, LoginView view, Action retry, String errorCode, String tag) {
        handleAuthError(activity, activity, retry, errorCode, tag);
    }

    /**
     * The token couldn't be refreshed: when the session has ended the user signs in again on the web,
     * otherwise the user may try again.
     */
    public static void handleAuthError(Activity activity, Context context, Action retry, String errorCode, String tag) {
        if (ErrorType.NotAuthenticated.name().equals(errorCode) || "401".equals(errorCode)) {
            handleUnauthorized(activity, context, retry, errorCode, tag);
            return;
        }
        Dialog dialog = ArticleNavigator.createRetryDialog(activity);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_two).setOnClickListener(view -> {
            dialog.dismiss();
            retry.perform();
        });
        dialog.show();
    }

    /** The session has ended: once the user closes the dialog, the app signs out and starts the web sign-in. */
    public static void handleUnauthorized(Activity activity, Context context, Action action, String errorCode, String tag) {
        Dialog dialog = ArticleNavigator.createFinishDialog(activity);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_two).setOnClickListener(view -> {
            dialog.dismiss();
            AuthSession session = BTServiceApp.getSecurityStatus();
            session.logOut(activity);
        });
        dialog.show();
    }
}
