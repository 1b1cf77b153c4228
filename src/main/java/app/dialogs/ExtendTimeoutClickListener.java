/*
 * Click handler that gives the speed test a longer timeout and returns the fragment to its pre-run
 * state before redrawing.
 */
package app.dialogs;

import android.view.View;

import app.common.ConnectionState;

public final class ExtendTimeoutClickListener implements View.OnClickListener {

    public final SpeedTestFragment fragment;

    public ExtendTimeoutClickListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // 180000 ms is three minutes; both fields are set before updateInterface so the redraw
        // runs with them in place.
        fragment.timeoutMillis = 180000L;
        fragment.state = ConnectionState.PRE_RUN;
        fragment.updateInterface();
    }
}
