/*
 * Handles a speed test timeout: stops the test, tracks a "no internet connection" event with the
 * fragment's analytics tag, and shows the timeout error state. When AWS is enabled in app config
 * it also tracks a dedicated app-timeout error event.
 */
package app.dialogs;

import app.common.AppConfig;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;
import common.util.BillingUtils;

import com.bt.btserviceapp.R;

public final class SpeedTestTimeoutRunnable implements Runnable {
    public final SpeedTestFragment fragment;

    public SpeedTestTimeoutRunnable(SpeedTestFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void run() {
        SpeedTestFragment fragment2 = this.fragment;
        // Stopped first so the running test cannot report results after the error state is shown.
        fragment2.stopSpeedTest();
        ((SpeedTestPresenterImpl) fragment2.resultHandler).trackLabelledEvent(fragment2.getString(R.string.speed_test_no_internet_connection_tag), fragment2.analyticsTag);
        // The error text is resolved through the content manager from the error string resource.
        fragment2.showErrorState(fragment2.contentManager.getErrorMessage(fragment2.getString(R.string.speed_test_motive_error)), null, null, true);
        // The extra error event is sent only when the global AWS flag is set.
        if (AppConfig.awsEnabled) {
            Tracker2 tracker = fragment2.tracker;
            ErrorEvent.Builder event = new ErrorEvent.Builder("speedtest:awserrors:unexpectederror:triggeredby:awssdk:apptimeouterror");
            BillingUtils.trackEvent(event, tracker);
        }
    }
}
