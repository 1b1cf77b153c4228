/*
 * Opens the broadband help page on click, looking up the URL by the same help URL tag and passing
 * the troubleshooter screen type and button type to the activity's URL page opener.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.common.ButtonType;

import com.bt.btserviceapp.R;

public final class BroadbandTroubleshooterClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;

    public BroadbandTroubleshooterClickListener(SpeedTestFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        // The URL depends on content loaded into the content manager; the tag only selects the
        // entry.
        fragment2.activity.openUrlPage(fragment2.contentManager.getUrl(fragment2.getString(R.string.broadband_help_url_tag)), null, fragment2, ScreenType.TROUBLESHOOTER, true, ButtonType.BUTTON, null);
    }
}
