/*
 * Callbacks for speed test completion, error display and failure reporting, session clearing, and
 * event tracking and logging.
 */
package app.hub.reboot;

public interface SpeedTestReporter {
    void onSpeedTestComplete();

    void showError2(String title, String message);

    void reportFailure(String errorCode, String errorMessage);

    void clearSession();

    void trackEvent(String eventTag, String eventDetails);

    void logEvent(String errorCode, String message);
}
