/*
 * On a click, shows the exit-authentication dialog and passes showDialog a new ExitNoListener and
 * a new ExitConfirmListener, in that order, each bound to the same activity.
 */
package app.auth2;

import android.view.View;

import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.dialogs.DialogIdentifier;

public final class ExitClickListener implements View.OnClickListener {
    public ExitClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        activity.showDialog(DialogIdentifier.ExitAuthenticationDialog, new ExitNoListener(activity), new ExitConfirmListener(activity));
    }

    public final AuthenticationActivity activity;
}
