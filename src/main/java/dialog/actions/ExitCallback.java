/*
 * An action that, when performed, finishes the activity held by its presenter.
 */
package dialog.actions;

import app.billing.parser.Action;

public class ExitCallback implements Action {

    public final DialogPresenter presenter;

    /**
     * Stored as given, with no null check.
     */
    public ExitCallback(DialogPresenter dialogPresenter) {
        this.presenter = dialogPresenter;
    }

    @Override
    public void perform() {
        presenter.activity.finish();
    }
}
