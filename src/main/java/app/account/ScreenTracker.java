/*
 * Presenter holding a TrackingView and its own BaseTracker.
 */
package app.account;

import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.Tracker2;

/**
 * Simple tracking presenter.
 */

public class ScreenTracker implements NavigationPresenter {
    public TrackingView view;

    public Tracker2 tracker = new BaseTracker();

    public ScreenTracker(TrackingView view) {
        this.view = view;
    }

    /**
     * Sends the screen name as an action event, not a page event, through this instance's tracker.
     */
    public void trackScreen(String screen) {
        tracker.trackAction(new ActionEvent(new ActionEvent.Builder(screen)));
    }
}
