/*
 * Click handler that cancels the dialog it was built with.
 */
package app.account;

import android.app.Dialog;
import android.view.View;

import com.bt.btserviceapp.navigation.NavigationActivity;

public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        Dialog shownDialog = this.dialog;
        String logTag = NavigationActivity.logTag;
        // cancel, unlike dismiss, also notifies the dialog's cancel listener before dismissing it.
        shownDialog.cancel();
    }
}
