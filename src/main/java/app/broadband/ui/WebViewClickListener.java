/*
 * Handles a tap on the try-before-you-buy link in two steps. It first reports an analytics action
 * built from the shared view model's current tbybState. It then opens the URL held in the
 * broadband view model's detailsState as a WEBVIEW page through the parent NavigationActivity.
 * That page is opened over whichever fragment currently fills main_view_container.
 */
package app.broadband.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.Objects;

import app.solranor.ScreenType;
import app.info.model.NotificationType;
import app.info.model.TryBeforeYouBuyManager;
import app.info.model.TryBeforeYouBuyNotification;
import app.tracking.AnalyticsTracker;

public final class WebViewClickListener implements View.OnClickListener {
	public final BroadbandFragment fragment;

	@Override
	public final void onClick(View view) {
		String tbybAnalyticsAction = TryBeforeYouBuyManager.Companion.getNotificationMessage(fragment.productOverViewSharedViewModel.tbybState.getValue(), NotificationType.ACTION);
		// The text returned for the ACTION notification type is appended straight after the fixed
		// prefix, with no separator added here.
		tbybAnalyticsAction = "mybtapp:packageandaddons:broadband" + tbybAnalyticsAction;
		String logMessage = "broadband omniture action tag fired : " + tbybAnalyticsAction;
		AnalyticsTracker.Tracker.trackConfiguredAction(tbybAnalyticsAction, BroadbandFragment.analyticsContext);
		NavigationActivity parentActivity = fragment.parentActivity;
		TryBeforeYouBuyNotification details = fragment.viewModel.detailsState.getValue();
		String urlString = details == null ? null : details.getUrl();
		// Throws NullPointerException if detailsState holds no notification or its URL is null, so
		// the click stops before any page is opened.
		Objects.requireNonNull(urlString);
		Fragment currentFragment = fragment.parentActivity.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
		// Throws NullPointerException when main_view_container holds no fragment. Otherwise that
		// fragment is passed to openUrlPage as the screen being left.
		Objects.requireNonNull(currentFragment);
		parentActivity.openUrlPage(urlString, null, currentFragment, ScreenType.WEBVIEW, true, null, null);
	}
	
	public WebViewClickListener(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
