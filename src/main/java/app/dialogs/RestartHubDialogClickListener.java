/*
 * Same navigation to the restart hub screen as the other restart listener, but tracks the action
 * with the caller's tag as the name, BUTTON type and the restart-hub string as suffix.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.common.ButtonType;
import app.hub.RestartHubFragment;
import app.tracking.ActionEvent;

import com.bt.btserviceapp.R;

public final class RestartHubDialogClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;
    /**
     * Used unchanged as the tracked action name.
     */
    public final String tag;

    public RestartHubDialogClickListener(SpeedTestFragment fragment2, String str) {
        this.fragment = fragment2;
        this.tag = str;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        // Unlike the other restart listener, nothing is appended to the tag; the restart-hub label
        // goes in the suffix.
        ActionEvent.Builder event = new ActionEvent.Builder(this.tag);
        ButtonType type = ButtonType.BUTTON;
        event.type = type;
        event.suffix = fragment2.getString(R.string.restart_hub_tag);
        fragment2.tracker.trackAction(new ActionEvent(event));
        RestartHubFragment restartHubFragment = new RestartHubFragment();
        // The fragment is added on top and recorded on the back stack, so Back returns to the
        // speed test screen.
        fragment2.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_view_container, restartHubFragment, ScreenType.RESTART_HUB.toString()).addToBackStack(ScreenType.RESTART_HUB.toString()).commit();
    }
}
