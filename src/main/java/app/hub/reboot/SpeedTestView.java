package app.hub.reboot;

import android.app.Activity;
import android.content.Context;

/**
 * Receives speed test progress and outcomes. Apart from onSpeedUpdated, each outcome arrives
 * through a single callback per run.
 */
public interface SpeedTestView {

    /**
     * Called by runTest() once the auth token check succeeds.
     */
    void onLoadingComplete();

    /**
     * Call when speed test information is updated
     * @param download Current download speed
     * @param upload Current upload speed
     */
    void onSpeedUpdated(double download, double upload);

    /**
     * Called after success when the location is not AT_HOME but the line is fixed-line connected.
     */
    void onCustomerAtHome();

    /**
     * Called after success when the location is not AT_HOME and the line is not fixed-line
     * connected.
     */
    void onCustomerNotAtHome();

    /**
     * Called when the speed test returns an error
     * @param errorCode The application error code
     * @param errorMessage The application error message
     */
    void onAppError(String errorCode, String errorMessage);

    /**
     * Called when the speed test returns a vordel error
     * @param errorCode The vordel error code
     * @param errorMessage The vordel error message
     */
    void onVordelError(String errorCode, String errorMessage);

    /**
     * Called when the speed test returns a nokia error
     * @param errorCode The nokia error code
     * @param errorMessage The nokia error message
     */
    void onNokiaError(String errorCode, String errorMessage);

    /**
     * Called when the last home hub contact time is too old
     */
    void onLastContactTooOld();

    /**
     * Called when the home hub device could not be found
     */
    void onDeviceNotFound();

    /**
     * Called when the home hub is known not to be supported
     */
    void onHubNeverSupported();

    /**
     * Called when the home hub is not supported yet
     */
    void onHubNotSupportedYet();

    /**
     * Called when the home hub is offline
     */
    void onHubOffline();

    /**
     * Called when the application is unavailable
     */
    void onApplicationUnavailable();

    /**
     * Called when the speed test returns a CR failure
     */
    void onCrFailed();

    /**
     * Called when the speed test execution fails
     */
    void onExecuteFailed();

    /**
     * Called when the speed test execution times out
     */
    void onExecuteTimeout();

    /**
     * Called when SAAF is unavailable
     */
    void onSaafUnavailable();

    /**
     * Called when a general network error occurs whilst running the speed test
     * @param errorCode The network error code
     * @param errorMessage The network error message
     */
    void onNetworkError(String errorCode, String errorMessage);

    void onUnknownState();

    /**
     * Called on a fixed-line connection for response codes 1001 to 2016, before any other result
     * handling.
     */
    void onHubAccessDenied();

    /**
     * Called when the token is invalid or expired
     * @param tokenActivity The current activity
     * @param tokenContext The current context
     */
    void onTokenInvalid(Activity tokenActivity, Context tokenContext);

}
