/*
 * Toolbar menu handler. For the item titled "Restart" it shows the restart dialog, passing
 * RestartNoListener for one button and a handler that forwards to the activity's
 * onRestartDialogYes for the other.
 */
package app.auth2;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.dialogs.DialogIdentifier;

public final class RestartMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public RestartMenuItemListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The title must match exactly, including case. Returning true marks the click as
        // consumed, and false lets other items go to their own handling.
        if ("Restart".equals(item.getTitle().toString())) {
            activity.showDialog(DialogIdentifier.RestartAuthenticationDialog, new RestartNoListener(activity), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    activity.onRestartDialogYes(dialog, which);
                }
            });
            return true;
        }
        return false;
    }

    public final AuthenticationActivity activity;
}
