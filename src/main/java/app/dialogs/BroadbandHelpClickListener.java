/*
 * Opens the broadband help page when clicked, reading the URL from the fragment's content manager
 * under the help URL tag and showing it as a troubleshooter screen with button tracking.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.common.ButtonType;

import com.bt.btserviceapp.R;

public final class BroadbandHelpClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;

    public BroadbandHelpClickListener(SpeedTestFragment speedTestFragment) {
        this.fragment = speedTestFragment;
    }

    public final void onClick(View view) {
        SpeedTestFragment speedTestFragment = this.fragment;
        // Reads activity, content manager and string resource through the held fragment at click
        // time, so the fragment must still be attached when clicked.
        speedTestFragment.activity.openUrlPage(speedTestFragment.contentManager.getUrl(speedTestFragment.getString(R.string.broadband_help_url_tag)), null, speedTestFragment, ScreenType.TROUBLESHOOTER, true, ButtonType.BUTTON, null);
    }
}
