/*
 * Opens the optimise-speed page as a help FAQ screen, first saving the "optimise wifi" string as
 * the FAQ title preference.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.common.ButtonType;

import com.bt.btserviceapp.R;

public final class OptimiseWifiClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;

    public OptimiseWifiClickListener(SpeedTestFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        // Stores a different title from the optimise-speed listener, though both open the same URL
        // tag.
        fragment2.preferences.edit().putString(fragment2.getString(R.string.help_faq_title), fragment2.getString(R.string.optimise_wifi)).apply();
        fragment2.activity.openUrlPage(fragment2.contentManager.getUrl(fragment2.getString(R.string.optimize_speed_url_tag)), null, fragment2, ScreenType.HELP_FAQ, false, ButtonType.BUTTON, null);
    }
}
