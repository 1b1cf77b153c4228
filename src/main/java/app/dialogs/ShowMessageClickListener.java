/*
 * Click handler that opens the string it was built with as an in-app troubleshooter page.
 */
package app.dialogs;

import android.view.View;

import app.common.ButtonType;
import app.solranor.ScreenType;

public final class ShowMessageClickListener implements View.OnClickListener {

    public final SpeedTestFragment fragment;
    public final String message;

    public ShowMessageClickListener(SpeedTestFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onClick(View it) {
        // The stored message goes in the address argument, where the other listeners pass a
        // content-manager URL; no extra data follows it.
        fragment.activity.openUrlPage(message, null, fragment, ScreenType.TROUBLESHOOTER, true, ButtonType.BUTTON, null);
    }
}
