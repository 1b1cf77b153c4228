/*
 * Handles a tap on the More menu item. It optionally stops the home module, clears the deep-link
 * flag and checks the item. It then shows a new MoreFragment in place of the current one and
 * tracks the item's tag.
 */
package app.account;

import android.view.MenuItem;

import app.more.menu.MoreFragment;
import app.common.AppConfig;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

public final class MoreMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final NavigationActivity activity;
    public final MenuItem menuItem;
    public final NavigationItem item;

    public MoreMenuItemListener(NavigationActivity activity, MenuItem menuItem, NavigationItem item) {
        this.activity = activity;
        this.menuItem = menuItem;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem clicked) {
        if (AppConfig.stopHomeModule) {
            activity.stopMyHomeModule();
        }

        // Among the tab listeners shown, only this one resets deepLinkPending.
        activity.deepLinkPending = false;
        menuItem.setChecked(true);

        activity.showFragment(
            activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container),
            new MoreFragment(),
            ScreenType.MORE_MENU, null);

        ((ScreenTracker) activity.tabBarController).trackScreen(item.getOmnitureTag());

        // Returning true tells the menu the click was handled.
        return true;
    }
}
