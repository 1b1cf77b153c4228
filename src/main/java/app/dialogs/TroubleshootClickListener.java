/*
 * Tracks a troubleshoot action under the caller's tag, then opens the troubleshooter page looked
 * up by a fixed content key.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.common.ButtonType;
import app.tracking.ActionEvent;
import common.util.BillingUtils;

public final class TroubleshootClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;
    /**
     * Joined with ":troubleshoot" to form the tracked action name.
     */
    public final String tag;

    public TroubleshootClickListener(SpeedTestFragment fragment2, String str) {
        this.fragment = fragment2;
        this.tag = str;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        String str = this.tag;
        BillingUtils.trackAction(new ActionEvent.Builder(BillingUtils.concat(str, ":troubleshoot")), fragment2.tracker);
        // Uses the literal key "aws_troubleshooter" instead of a string resource, so the content
        // must hold an entry under exactly that name.
        fragment2.activity.openUrlPage(fragment2.contentManager.getUrl("aws_troubleshooter"), null, fragment2, ScreenType.TROUBLESHOOTER, true, ButtonType.BUTTON, null);
    }
}
