/*
 * Shows the remove-old-hub setup step with its title, description, image and a next button, and
 * sets matching start and end margins on the description.
 */
package app.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.ui.ContentPageFragment;
import app.hub.setup.SetupStep;

public class RemoveOldHubFragment extends ContentPageFragment {

	public RemoveOldHubFragment() {
		// Works with the viewCreated check below so that a reused view is not set up a second
		// time.
		this.retainView = true;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// A view that was already built is returned as is, so the content and margins are applied
		// only once.
		if (viewCreated) {
			return rootView;
		}
		SetupStep step = SetupStep.REMOVE_YOUR_OLD_HUB;
		setPageContent(getTitleRes(step), 0, R.drawable.remove_old_hub, R.string.myh_next, 0);
		setDescription(getString(getDescriptionRes(step)));
		LinearLayout.LayoutParams contentLayout = (LinearLayout.LayoutParams) descriptionContainer.getLayoutParams();
		// The same dimension is used for both the start and end margins.
		int margin = (int) getResources().getDimension(R.dimen.smarthub_horizontal_margin);
		contentLayout.setMarginStart(margin);
		contentLayout.setMarginEnd(margin);
		return rootView;
	}

	@NonNull
	@Override
	public String getRouteName() {
		return "RemoveOldHub";
	}
}
