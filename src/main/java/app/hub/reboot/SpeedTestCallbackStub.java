package app.hub.reboot;

import app.billing.parser.Action;

public class SpeedTestCallbackStub implements Action {

    public SpeedTestCallbackStub(SpeedTestFragment fragment) {
    }

    @Override
    public void onRelease() {
        onRelease();
    }
}
