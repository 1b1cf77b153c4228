/*
 * Click handler that cancels its dialog, if one was given, and then finishes the navigation
 * activity.
 */
package app.account;

import android.app.Dialog;
import android.view.View;

import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.Objects;

public final class DialogCancelAndFinishListener implements View.OnClickListener {
    public final NavigationActivity activity;
    public final Dialog dialog;

    public final void onClick(View view) {
        NavigationActivity navigationActivity = this.activity;
        Dialog shownDialog = this.dialog;
        Objects.requireNonNull(navigationActivity);
        // A null dialog is allowed; the activity is still finished.
        if (shownDialog != null) {
            shownDialog.cancel();
        }
        navigationActivity.finish();
    }
    public DialogCancelAndFinishListener(NavigationActivity navigationActivity, Dialog dialog) {
        this.activity = navigationActivity;
        this.dialog = dialog;
    }
}
