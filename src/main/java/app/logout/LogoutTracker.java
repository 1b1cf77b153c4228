/*
 * Records logout-screen button taps for analytics. Each call builds a "logoutconfirmation" button
 * event whose suffix names the tapped button, and sends it through a BaseTracker.
 */
package app.logout;

import app.common.ButtonType;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.Tracker2;

public class LogoutTracker implements LogoutHandler {
    public Tracker2 tracker = new BaseTracker();

    public LogoutTracker(LogoutOptions options) {
    }

    public void sendLogoutEvent(String suffix) {
        Tracker2 eventTracker = this.tracker;
        ActionEvent.Builder builder = new ActionEvent.Builder("logoutconfirmation");
        builder.type = ButtonType.BUTTON;
        builder.suffix = suffix;
        eventTracker.trackAction(new ActionEvent(builder));
    }
}
