package app.faults;

import app.billing.parser.Action;

public class FaultsCompleteListener implements Action {
    public FaultsCompleteListener(FaultsFragment fragment) {
    }

    @Override
    public void perform() {
        perform();
    }
}
