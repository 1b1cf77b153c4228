/*
 * Takes speed test results in bytes, stores megabit values in the view model's resultData
 * (download in noiseMargin, upload in errorRate), then forwards the original byte values to the
 * view model's callbacks.
 */
package app.error;

import app.hub.reboot.SpeedUpdateListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives speed test results in bytes, stores them in megabits and passes them on.
 */
public final class SpeedResultListener implements SpeedUpdateListener {

    public final SpeedTestViewModel owner;

    public SpeedResultListener(SpeedTestViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onSpeedUpdate(double downloadSpeed, double uploadSpeed) {
        // Only when both are -1, the failure value SpeedTestController sends, are both stored as
        // -1; if just one is -1, it is scaled to -8e-06.
        boolean noSpeed = (downloadSpeed == (-1)) && (uploadSpeed == (-1));
        if(noSpeed) {
            // resultData must be set before a result arrives, or checkNotNull throws
            // NullPointerException.
            Intrinsics.checkNotNull(owner.resultData);
            owner.resultData.noiseMargin = -1.0;
            Intrinsics.checkNotNull(owner.resultData);
            owner.resultData.errorRate = -1.0;
        } else {
            Intrinsics.checkNotNull(owner.resultData);
            // 8e-06 converts bytes to megabits (8 bits per byte over one million), so 12,500,000
            // bytes gives 100.0.
            owner.resultData.noiseMargin = downloadSpeed * 8e-06;
            Intrinsics.checkNotNull(owner.resultData);
            owner.resultData.errorRate = 8e-06 * uploadSpeed;
        }
        Intrinsics.checkNotNull(owner.resultData);
        Intrinsics.checkNotNull(owner.resultData);
        owner.getCallbacks();
        // The unscaled byte values are forwarded, not the megabit values just stored.
        owner.getCallbacks().onSpeedUpdated(downloadSpeed, uploadSpeed);
    }
}
