package app.dialogs;

/**
 * Callbacks for starting a speed test, showing results and tracking.
 */
public interface ResultHandler {

    void startSpinner();

    /**
     * usingHub tells whether the results came from the hub.
     */
    void showResults(boolean usingHub);

    void trackButtonClick(String text);

    void trackLabelledEvent(String errorCode, String ui);
}
