/*
 * Click handler that saves the optimise wifi title in shared preferences under the help FAQ title
 * key, then opens the optimise speed page as an in-app help FAQ screen.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.common.ButtonType;

import com.bt.btserviceapp.R;

public final class OptimiseWifiClickListener2 implements View.OnClickListener {

    public final SpeedTestFragment fragment;

    public OptimiseWifiClickListener2(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the page opened next can already read the title.
        fragment.preferences.edit().putString(fragment.getString(R.string.help_faq_title),
                fragment.getString(R.string.optimise_wifi)).apply();
        // Unlike the troubleshooter listeners, this passes false and no extra data.
        fragment.activity.openUrlPage(fragment.contentManager.getUrl(fragment.getString(R.string.optimize_speed_url_tag)),
                null, fragment, ScreenType.HELP_FAQ, false, ButtonType.BUTTON, null);
    }
}
