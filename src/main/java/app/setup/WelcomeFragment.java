/*
 * First setup screen, built from the welcome setup step. Its primary button begins setup, and an
 * optional secondary button reports that the hub is already set up. Each sends a WelcomeChoice to
 * the router.
 */
package app.setup;

import app.ui.BaseFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hub.ui.ContentPageFragment;
import app.hub.setup.SetupStep;

public class WelcomeFragment extends ContentPageFragment {

	public enum WelcomeChoice {
		BEGIN_SETUP, HUB_ALREADY_SETUP
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The secondary button text is used only when the arguments hold "show_shortcut" as true;
		// otherwise 0 is passed in place of a resource.
		int secondaryRes = getArguments() != null && getArguments().getBoolean("show_shortcut") ? getSecondaryButtonRes(SetupStep.HUB_SETUP_WELCOME_PAGE) : 0;
		SetupStep step = SetupStep.HUB_SETUP_WELCOME_PAGE;
		setPageContent(getTitleRes(step), 0, getIconRes(step), getButtonTextRes(step), secondaryRes);
		setDescription(getString(getDescriptionRes(step)));
		return rootView;
	}

	@Override
	public void onPrimaryButtonClick(View view) {
		Bundle bundle = new Bundle();
		// The router reads this choice under the shared action key to pick the next step.
		bundle.putSerializable(BaseFragment.ACTION_KEY, WelcomeChoice.BEGIN_SETUP);
		router.navigateWithBundle(this, bundle);
	}

	@Override
	public void onSecondaryButtonClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BaseFragment.ACTION_KEY, WelcomeChoice.HUB_ALREADY_SETUP);
		router.navigateWithBundle(this, bundle);
	}

	@NonNull
	@Override
	public String getRouteName() {
		return "Welcome";
	}
}
