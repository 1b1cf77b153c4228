/*
 * Click handler that takes the user to the mobile page. It resets the host activity's navigation,
 * shows a new MobilePageFragment as the MOBILE_PAGE screen, checks the fourth bottom-navigation
 * item (index 3), and then records a fixed tracking action.
 */
package app.rennefen.ui;

import android.view.View;

import app.solranor.ScreenType;
import app.mobile.packageandaddons.MobilePageFragment;
import app.tracking.AnalyticsTracker;

public final class GoToMobileClickListener implements View.OnClickListener {
    public final UsageController controller;

    public GoToMobileClickListener(UsageController usageController) {
        this.controller = usageController;
    }

    @Override
    public final void onClick(View view) {
        UsageController usageController = this.controller;
        usageController.hostActivity.resetNavigation();
        usageController.hostActivity.showFragment(null, new MobilePageFragment(), ScreenType.MOBILE_PAGE, null);
        // highlight the matching bottom navigation item
        usageController.hostActivity.bottomNavigation.getMenu().getItem(3).setChecked(true);
        AnalyticsTracker.Tracker.trackAction("mybtapp:home:click:button:gotomobile");
    }
}
