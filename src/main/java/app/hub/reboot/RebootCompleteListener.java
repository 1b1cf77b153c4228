package app.hub.reboot;

import app.billing.parser.Action;

public class RebootCompleteListener implements Action {
    public RebootCompleteListener(HubRebootFragment fragment) {
    }

    @Override
    public void perform() {
        perform();
    }
}
