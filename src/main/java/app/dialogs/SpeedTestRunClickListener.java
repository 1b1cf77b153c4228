/*
 * Tracks a speed test button action whose suffix comes from the view model's tracking tag, then
 * opens the view model's call-to-action URL through AppUtils with the fragment's activity.
 */
package app.dialogs;

import android.view.View;

import app.solranor.AppUtils;
import app.common.ButtonType;
import app.tracking.ActionEvent;
import app.tracking.Tracker2;
import common.util.BillingUtils;

public final class SpeedTestRunClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;

    public SpeedTestRunClickListener(SpeedTestFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        Tracker2 tracker = fragment2.tracker;
        ActionEvent.Builder event = new ActionEvent.Builder("speedtest");
        event.type = ButtonType.BUTTON;
        // The suffix is read from the view model on each click, so it reflects the current state.
        event.suffix = fragment2.chopViewModel.getSpeedTestOmnitureTag();
        BillingUtils.trackAction(event, tracker);
        // Both the URL and the activity are read at click time; getActivity() is only non-null
        // while the fragment is attached.
        AppUtils.openUrl(fragment2.chopViewModel.getCtaUrl(), fragment2.getActivity());
    }
}
