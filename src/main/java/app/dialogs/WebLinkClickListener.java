/*
 * Opens a troubleshooter page from two URLs fixed when the listener is built, with no
 * content-manager lookup.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.common.ButtonType;

public final class WebLinkClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;
    /**
     * Passed as the page opener's first URL.
     */
    public final String primaryUrl;
    /**
     * Passed as the second URL; other listeners pass null here.
     */
    public final String secondaryUrl;

    public WebLinkClickListener(SpeedTestFragment speedTestFragment, String str, String str2) {
        this.fragment = speedTestFragment;
        this.primaryUrl = str;
        this.secondaryUrl = str2;
    }

    public final void onClick(View view) {
        SpeedTestFragment speedTestFragment = this.fragment;
        speedTestFragment.activity.openUrlPage(this.primaryUrl, this.secondaryUrl, speedTestFragment, ScreenType.TROUBLESHOOTER, true, ButtonType.BUTTON, null);
    }
}
