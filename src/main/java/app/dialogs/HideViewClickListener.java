/*
 * Hides the speed test section by setting the view model's visibility value to View.GONE.
 */
package app.dialogs;

import android.view.View;

public final class HideViewClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;

    public HideViewClickListener(SpeedTestFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void onClick(View view) {
        // 8 is the value of View.GONE, so observers of this live value remove the view from
        // layout.
        this.fragment.chopViewModel.getSpeedTestVisibility().setValue(8);
    }
}
