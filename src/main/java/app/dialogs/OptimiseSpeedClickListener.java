/*
 * Tracks an "optimise" button action for the speed test, stores the broadband title for the help
 * screen, and opens the optimise-speed article as a help article page.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.common.ButtonType;
import app.tracking.ActionEvent;
import common.util.BillingUtils;

import com.bt.btserviceapp.R;

public final class OptimiseSpeedClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;
    /**
     * Tag supplied by the caller; it is joined onto "speedtest" to form the tracked action name.
     */
    public final String speedTestTag;

    public OptimiseSpeedClickListener(SpeedTestFragment fragment2, String str) {
        this.fragment = fragment2;
        this.speedTestTag = str;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        String speedTestTag2 = this.speedTestTag;
        // The action name comes from BillingUtils.concat of "speedtest" and the tag, with the
        // optimise string as suffix.
        ActionEvent.Builder event = new ActionEvent.Builder(BillingUtils.concat("speedtest", speedTestTag2));
        ButtonType type = ButtonType.BUTTON;
        event.type = type;
        event.suffix = fragment2.getString(R.string.optimise);
        BillingUtils.trackAction(event, fragment2.tracker);
        // Written before opening so the help article screen can pick up the broadband title.
        fragment2.preferences.edit().putString(fragment2.getString(R.string.help_faq_title), fragment2.getString(R.string.broadband)).apply();
        // The same BUTTON type used for tracking is passed on to the page opener.
        fragment2.activity.openUrlPage(fragment2.contentManager.getUrl(fragment2.getString(R.string.optimize_speed_url_tag)), null, fragment2, ScreenType.HELP_ARTICLE, false, type, null);
    }
}
