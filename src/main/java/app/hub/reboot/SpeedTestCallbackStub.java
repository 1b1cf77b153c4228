/*
 * Action whose perform calls runTest on the given SpeedTestFragment; that fragment hands one to
 * DialogHelper.handleAuthError.
 */
package app.hub.reboot;

import app.billing.parser.Action;

public class SpeedTestCallbackStub implements Action {

    public final SpeedTestFragment fragment;

    public SpeedTestCallbackStub(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void perform() {
        fragment.runTest();
    }
}
