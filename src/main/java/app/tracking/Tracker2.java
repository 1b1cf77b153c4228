package app.tracking;

public interface Tracker2 {
    void trackAction(ActionEvent event);

    void trackState(ErrorEvent event);
}
