package app.billing.parser;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Closes the "invalid request" dialog of the web sign-in, and the sign-in with it. */
public final class DialogButtonListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public DialogButtonListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
