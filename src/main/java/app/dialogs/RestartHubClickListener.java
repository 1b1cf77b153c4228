/*
 * Tracks a "restart your hub" action under the caller's tag, then adds a restart hub fragment over
 * the main container and pushes it on the back stack.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.hub.RestartHubFragment;
import app.tracking.ActionEvent;
import common.util.BillingUtils;

import com.bt.btserviceapp.R;

public final class RestartHubClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;
    /**
     * Tag joined with ":restartyourhub" to form the tracked action name.
     */
    public final String tag;

    public RestartHubClickListener(SpeedTestFragment fragment2, String str) {
        this.fragment = fragment2;
        this.tag = str;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        // The builder is wrapped in an ActionEvent and handed straight to the tracker, with no
        // button type or suffix.
        fragment2.tracker.trackAction(new ActionEvent(new ActionEvent.Builder(BillingUtils.concat(this.tag, ":restartyourhub"))));
        RestartHubFragment restartHubFragment = new RestartHubFragment();
        // add rather than replace keeps the speed test fragment underneath, and the back-stack
        // entry named after RESTART_HUB lets Back return to it.
        fragment2.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_view_container, restartHubFragment, ScreenType.RESTART_HUB.toString()).addToBackStack(ScreenType.RESTART_HUB.toString()).commit();
    }
}
