/*
 * Shows alert dialogs whose texts and buttons come from a CustomDialog chosen by identifier, and
 * broadcasts analytics tags within the app's own package. A dialog always has a positive button. A
 * negative button is added only when the chosen dialog gives it text. Each broadcast carries the
 * tag's name and, optionally, a map of extras.
 */
package bt.com.advancedauthentication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import bt.com.advancedauthentication.dialogs.CustomDialog;
import bt.com.advancedauthentication.dialogs.DialogIdentifier;
import bt.com.advancedauthentication.dialogs.ErrorCloseDialog;
import bt.com.advancedauthentication.dialogs.ErrorRetryDialog;
import bt.com.advancedauthentication.dialogs.ExitAuthenticationDialog;
import bt.com.advancedauthentication.dialogs.NoNetworkDialog;
import bt.com.advancedauthentication.dialogs.RestartAuthenticationDialog;

import java.util.HashMap;

/**
 * Base of the authentication screen: its dialogs, and the analytics tags it sends to the
 * AuthenticationManager (BaseAuthenticationManager.AnalyticsBroadcastReceiver).
 */
public abstract class DialogActivity extends AppCompatActivity {

    /**
     * Passes no negative listener, so a negative button, if the dialog has one, only dismisses it.
     */
    public void showDialog(DialogIdentifier identifier, DialogInterface.OnClickListener positiveListener) {
        showDialog(identifier, null, positiveListener);
    }

    public void showDialog(DialogIdentifier identifier, DialogInterface.OnClickListener negativeListener,
                           DialogInterface.OnClickListener positiveListener) {
        CustomDialog dialog = getDialog(identifier);
        // Whether back or an outside tap dismisses the dialog follows the dialog's canBeDismissed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(dialog.getTitle())
                .setMessage(dialog.getMessage())
                .setCancelable(dialog.canBeDismissed())
                .setPositiveButton(dialog.getPositiveButton(), positiveListener);
        if (dialog.getNegativeButton() != null) {
            builder.setNegativeButton(dialog.getNegativeButton(), negativeListener);
        }
        builder.show();
    }

    /**
     * Any identifier without its own case gets ErrorCloseDialog.
     */
    private static CustomDialog getDialog(DialogIdentifier identifier) {
        switch (identifier) {
            case ExitAuthenticationDialog:
                return new ExitAuthenticationDialog();
            case RestartAuthenticationDialog:
                return new RestartAuthenticationDialog();
            case NoNetworkDialog:
                return new NoNetworkDialog();
            case ErrorRetryDialog:
                return new ErrorRetryDialog();
            default:
                return new ErrorCloseDialog();
        }
    }

    public void sendAnalyticsBroadcast(Analytics analytics) {
        sendAnalyticsBroadcastWithExtras(analytics, null);
    }

    public void sendAnalyticsBroadcastWithExtras(Analytics analytics, HashMap<String, String> extras) {
        Intent intent = new Intent("POST_ANALYTICS_TAG");
        // Setting the package means only receivers in this app get the broadcast.
        intent.setPackage(getPackageName());
        // The tag travels as its name() string, so the receiver has to match it by name.
        intent.putExtra("ANALYTICS_TAG", analytics.name());
        if (extras != null) {
            // Extras are wrapped in AnalyticsExtras and added only when given; a null map sends
            // the tag alone.
            intent.putExtra("ANALYTICS_EXTRAS", new AnalyticsExtras(extras));
        }
        getApplicationContext().sendBroadcast(intent);
    }
}
