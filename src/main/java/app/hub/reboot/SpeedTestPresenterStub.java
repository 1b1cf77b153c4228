package app.hub.reboot;

import app.billing.parser.Action;

public class SpeedTestPresenterStub implements Action {

	public SpeedTestPresenterStub(HubDetailsFragment fragment) {
	}

	@Override
	public void onRelease() {
		onRelease();
	}
}
