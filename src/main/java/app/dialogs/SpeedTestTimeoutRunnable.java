package app.dialogs;

import app.common.AppConfig;
import app.tracking.ErrorEvent;
import app.tracking.Tracker;
import util.BillingUtils;

import com.bt.btserviceapp.R;

public final class SpeedTestTimeoutRunnable implements Runnable {
    public final SpeedTestFragment fragment;

    public SpeedTestTimeoutRunnable(SpeedTestFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void run() {
        SpeedTestFragment fragment2 = this.fragment;
        fragment2.resetState();
        ((DefaultResultHandler) fragment2.resultHandler).trackLabelledEvent(fragment2.getString(R.string.speed_test_no_internet_connection_tag), fragment2.errorSource);
        fragment2.showErrorState(fragment2.contentManager.getErrorMessage(fragment2.getString(R.string.speed_test_motive_error)), null, null, true);
        if (AppConfig.awsTrackingEnabled) {
            Tracker tracker = fragment2.tracker;
            ErrorEvent.Builder event = new ErrorEvent.Builder("speedtest:awserrors:unexpectederror:triggeredby:awssdk:apptimeouterror");
            BillingUtils.sendError(event, tracker);
        }
    }
}
