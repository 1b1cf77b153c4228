package app.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hub.shared.core.ui.BaseFragment;
import app.hub.ui.ContentPageFragment;
import app.hub.ui.content.PageContent;

public class WelcomeFragment extends ContentPageFragment {

	public enum WelcomeChoice {
		BEGIN_SETUP, HUB_ALREADY_SETUP
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		int secondaryRes = getArguments() != null && getArguments().getBoolean("show_shortcut") ? getSecondaryButtonRes(PageContent.HUB_SETUP_WELCOME_PAGE) : 0;
		PageContent step = PageContent.HUB_SETUP_WELCOME_PAGE;
		setContentRes(getTitleRes(step), 0, getIconRes(step), getButtonTextRes(step), secondaryRes);
		setDescription(getString(getDescriptionRes(step)));
		return view;
	}

	@Override
	public void onPrimaryButtonClick(View view) {
		Bundle bundle = new Bundle();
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
