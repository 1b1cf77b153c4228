/*
 * Action whose perform calls run on the given HubDetailsFragment; that fragment hands one to
 * DialogHelper.handleAuthError.
 */
package app.hub.reboot;

import app.billing.parser.Action;

public class SpeedTestPresenterStub implements Action {

	public final HubDetailsFragment fragment;

    public SpeedTestPresenterStub(HubDetailsFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void perform() {
		fragment.run();
	}
}
