/*
 * Handles a tap on the usage menu item. It stops the my-home module if active, checks the item and
 * opens the usage page in the main container, first showing the bill walkthrough if the usage
 * walkthrough has not been seen. It then tracks the screen under the item's tracking tag.
 */
package app.account;

import android.view.MenuItem;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

import app.solranor.ScreenType;
import app.broadband.status.AppSession;
import app.common.AppConfig;

import java.util.Objects;

public final class UsageMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final NavigationActivity activity;
    public final MenuItem menuItem;
    public final NavigationItem urlSource;

    public final boolean onMenuItemClick(MenuItem item) {
        String str;
        NavigationActivity navigationActivity = this.activity;
        MenuItem menuItem = this.menuItem;
        NavigationItem navigationItem = this.urlSource;
        Objects.requireNonNull(navigationActivity);
        if (AppConfig.myHomeModuleActive) {
            navigationActivity.stopMyHomeModule();
        }
        menuItem.setChecked(true);
        // Both branches open the same URL; the only difference is that an unseen walkthrough is
        // shown first.
        if (AppSession.getInstance().getCurrentBroadband().usageWalkthroughSeen) {
            // chapterFlag is unboxed here, so a null flag throws; true resolves the bill presenter
            // usage URL through contentManager, false uses the item's own action URL.
            if (AppSession.getInstance().getCurrentBroadband().chapterFlag.booleanValue()) {
                str = navigationActivity.contentManager.getUrl(navigationActivity.getString(R.string.bill_presenter_usage_url));
            } else {
                str = navigationItem.getItemAction();
            }
            navigationActivity.openUrlPage(str, null, navigationActivity.getSupportFragmentManager().findFragmentById(R.id.main_view_container), ScreenType.USAGE, true, null, null);
        } else {
            navigationActivity.showBillPresenterWalkthrough();
            if (AppSession.getInstance().getCurrentBroadband().chapterFlag.booleanValue()) {
                str = navigationActivity.contentManager.getUrl(navigationActivity.getString(R.string.bill_presenter_usage_url));
            } else {
                str = navigationItem.getItemAction();
            }
            navigationActivity.openUrlPage(str, null, navigationActivity.getSupportFragmentManager().findFragmentById(R.id.main_view_container), ScreenType.USAGE, true, null, null);
        }
        // tabBarController must also be a ScreenTracker, or the cast below throws
        // ClassCastException.
        NavigationPresenter tabBarController = navigationActivity.tabBarController;
        String omnitureTag = navigationItem.getOmnitureTag();
        ((ScreenTracker) tabBarController).trackScreen(omnitureTag);
        // Returning true marks the click as consumed.
        return true;
    }
    public UsageMenuItemListener(NavigationActivity navigationActivity, MenuItem menuItem, NavigationItem navigationItem) {
        this.activity = navigationActivity;
        this.menuItem = menuItem;
        this.urlSource = navigationItem;
    }
}
