package app.logout;

import app.analytics.ButtonType;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.EventTracker;

public class LogoutTracker implements LogoutHandler {
    public EventTracker tracker = new BaseTracker();

    public LogoutTracker(LogoutOptions options) {
    }

    public void sendLogoutEvent(String suffix) {
        EventTracker eventTracker = this.tracker;
        ActionEvent.Builder builder = new ActionEvent.Builder("logoutconfirmation");
        builder.type = ButtonType.BUTTON;
        builder.suffix = suffix;
        eventTracker.trackAction(new ActionEvent(builder));
    }
}
