/*
 * Shows a screen that asks whether the hub is already set up. Green and red hub descriptions are
 * rendered from HTML strings beside matching tick and cross images. Each of the two buttons
 * records an analytics event, then passes a CheckHubChoice under the shared action key to the
 * router, which picks the next step.
 */
package app.setup;

import app.ui.BaseFragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.log.MisLog;
import app.settings.base.HubAwareFragment;
import app.analytics2.HubManager;
import app.hub.setup.SetupStep;

public class CheckHubFragment extends HubAwareFragment {

	/**
	 * Sent to the router as this screen's result: CONNECT_TO_HUB from the primary button,
	 * SETUP_HUB from the secondary.
	 */
	public enum CheckHubChoice {
		CONNECT_TO_HUB, SETUP_HUB
	}

	public static final int NO_FLAGS = 0;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_check_hub_setup, container, false);
		// Both buttons share one listener, which tells them apart by view id.
		view.findViewById(R.id.check_hub_primary_button).setOnClickListener(clickListener);
		view.findViewById(R.id.check_hub_secondary_button).setOnClickListener(clickListener);
		TextView hubConnectedInfoText = view.findViewById(R.id.green_hub_description);
		// The description strings are parsed as HTML, so any markup in them is rendered rather
		// than shown literally.
		hubConnectedInfoText.setText(Html.fromHtml(getResources().getString(R.string.check_hub_offline_green_description)));
		TextView hubNotConnectedInfoText  = view.findViewById(R.id.red_hub_description);
		hubNotConnectedInfoText.setText(Html.fromHtml(getResources().getString(R.string.check_hub_offline_red_description)));
		ImageView hubConnectedImageView = view.findViewById(R.id.check_hub_green_image);
		// The image resources come from the setup-step icon lookup, not from fixed drawables.
		hubConnectedImageView.setImageResource(getIconRes(SetupStep.HUB_IMAGE_GREEN_TICK));
		ImageView hubNotConnectedImageView = view.findViewById(R.id.check_hub_red_image);
		hubNotConnectedImageView.setImageResource(getIconRes(SetupStep.HUB_IMAGE_RED_X));
		return view;
	}

	@NonNull
	@Override
	public String getRouteName() {
		return "CheckHubBeforeSetup";
	}

	/**
	 * Created as a field initializer, so it already exists when onCreateView attaches it to the
	 * buttons.
	 */
	public final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.check_hub_primary_button) {
				// The event is recorded before navigating, so the tap is logged ahead of the route
				// change.
				HubManager.getInstance().recordEvent(MisLog.instance.platform, "HubAlreadySetup", "actionTag");
				Bundle bundle = new Bundle();
				bundle.putSerializable(BaseFragment.ACTION_KEY, CheckHubChoice.CONNECT_TO_HUB);
				router.navigateWithBundle(CheckHubFragment.this, bundle);
			} else if (view.getId() == R.id.check_hub_secondary_button) {
				// Same sequence as the primary button, but with a different event name and the
				// SETUP_HUB choice.
				HubManager.getInstance().recordEvent(MisLog.instance.platform, "HubNotSetup", "actionTag");
				Bundle bundle = new Bundle();
				bundle.putSerializable(BaseFragment.ACTION_KEY, CheckHubChoice.SETUP_HUB);
				router.navigateWithBundle(CheckHubFragment.this, bundle);
			}
		}
	};

}
