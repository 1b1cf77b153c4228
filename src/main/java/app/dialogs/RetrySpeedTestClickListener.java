/*
 * Re-runs the speed test with a three-minute timeout, resetting the connection state to PRE_RUN
 * before starting.
 */
package app.dialogs;

import android.view.View;

import app.common.ConnectionState;

public final class RetrySpeedTestClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;

    public RetrySpeedTestClickListener(SpeedTestFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        // 180000 ms is 3 minutes; set before startSpeedTest so the new run uses it.
        fragment2.timeoutMillis = 180000;
        fragment2.state = ConnectionState.PRE_RUN;
        fragment2.startSpeedTest();
    }
}
