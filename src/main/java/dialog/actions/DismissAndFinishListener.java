/*
 * Click handler that closes the given dialog and then finishes the presenter's activity.
 */
package dialog.actions;

import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogPresenter presenter;

    public DismissAndFinishListener(DialogPresenter dialogPresenter, Dialog dialog) {
        this.presenter = dialogPresenter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The activity is finished after dismissing, so the dialog is not left attached to it.
        presenter.activity.finish();
    }
}
