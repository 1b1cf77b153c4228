package dialog.actions;

import app.billing.parser.Action;

/**
 * Action passed to the unauthorized handler; its constructor does not keep the presenter it
 * receives.
 */
public class ExitCallback implements Action {

    public ExitCallback(DialogPresenter dialogPresenter) {
    }

    @Override
    public void perform() {
        perform();
    }
}
