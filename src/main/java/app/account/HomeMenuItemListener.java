/*
 * Handles a tap on the home menu item. It optionally stops the home module and updates the static
 * homeOpened flag from the activity's launch counter. It then checks the item, replaces the
 * current fragment with a new HomeFragment and tracks the item's omniture tag.
 */
package app.account;

import android.view.MenuItem;

import app.common.AppConfig;
import app.accounts.switcher.HomeFragment;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

public final class HomeMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final MenuItem menuItem;
    public final NavigationItem item;
    public final NavigationActivity activity;

    public HomeMenuItemListener(NavigationActivity activity, MenuItem menuItem, NavigationItem item) {
        this.activity = activity;
        this.menuItem = menuItem;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem clicked) {
        if (AppConfig.stopHomeModule) {
            activity.stopMyHomeModule();
        }

        // Example: on the first tap the count is 0, so homeOpened becomes true and the count goes
        // to 1; every later tap sets it false.
        int homeLaunchCount = activity.homeLaunchCount;

        // only the first launch counts as the home screen being opened
        if (homeLaunchCount == 0) {
            NavigationActivity.homeOpened = true;
        } else {
            NavigationActivity.homeOpened = false;
        }

        activity.homeLaunchCount = homeLaunchCount + 1;

        menuItem.setChecked(true);

        activity.showFragment(
            activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container),
            new HomeFragment(),
            ScreenType.HOME, null);

        ((ScreenTracker) activity.tabBarController).trackScreen(item.getOmnitureTag());

        return true;
    }
}
