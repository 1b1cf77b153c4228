/*
 * Page-change handler for the service walkthrough. It reports each page as a state event and
 * toggles the prev, next and close buttons and the service tiles. Only the last page shows close
 * and the tiles.
 */
package app.onboarding;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.onboarding.OnboardingActivity;

import java.util.ArrayList;

import onboarding.gesture.OnPageChangeListener;

public final class WalkthroughPageListener implements OnPageChangeListener {
    public final OnboardingActivity activity;
    public final ArrayList pages;

    public WalkthroughPageListener(OnboardingActivity onboardingActivity, ArrayList arrayList) {
        this.activity = onboardingActivity;this.pages = arrayList;
    }

    /**
     * i2 is used as the new page index and i is not read. With 3 pages, i2=0 hides prev, and i2=2
     * hides next and shows close and tiles.
     */
    @Override
    public final void onPageChanged(int i, int i2) {
        OnboardingActivity activity = this.activity;
        ArrayList pages = this.pages;
        AnalyticsTarget presenter = activity.presenter;
        String state = activity.getString(R.string.bt_mobile_walk_through) + activity.getString(R.string.service)
                + activity.getString(R.string.page) + activity.screenAdapter.currentPosition;
        ((AnalyticsReporter) presenter).reportState(state);
        // Both branches hide the tiles, so only the last-page branch below can show them.
        if (i2 == 0) {
            activity.prevButton.setVisibility(8);
            activity.serviceManagerTiles.setVisibility(8);
        } else {
            activity.prevButton.setVisibility(0);
            activity.serviceManagerTiles.setVisibility(8);
        }
        // An empty list makes size()-1 equal -1, so any index lands here. A single page is both
        // first and last.
        if (i2 >= pages.size() - 1) {
            activity.nextButton.setVisibility(8);
            activity.closeButton.setVisibility(0);
            activity.serviceManagerTiles.setVisibility(0);
            return;
        }
        activity.nextButton.setVisibility(0);
        activity.closeButton.setVisibility(8);
        activity.serviceManagerTiles.setVisibility(8);
    }
}
