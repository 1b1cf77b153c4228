package app.tracking;

public interface Tracker2 {
    void trackAction(ActionEvent event);

    void trackState(ErrorEvent event);

    /** Tracks a page the user was shown (an Adobe state). */
    default void trackPage(PageEvent event) {
        // Pages are sent as STATE on the shared tracking executor.
        BaseTracker.ExecutorHolder.executor.submit(new BaseTracker.TrackingTask(TrackingType.STATE, event.tag, event.metaData));
    }
}
