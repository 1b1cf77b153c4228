/*
 * Handles a tap on the package menu item: it checks the item, shows a new GalveDexFragment in
 * place of the current fragment and tracks the item's tag.
 */
package app.account;

import android.view.MenuItem;

import app.products.overview.GalveDexFragment;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

public final class PackageMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final NavigationActivity activity;
    public final MenuItem menuItem;
    public final NavigationItem item;

    public PackageMenuItemListener(NavigationActivity activity, MenuItem menuItem, NavigationItem item) {
        this.activity = activity;
        this.menuItem = menuItem;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem clicked) {
        // Unlike the home, more and bill listeners, it neither stops the home module nor changes
        // other navigation flags first.
        menuItem.setChecked(true);

        activity.showFragment(
            activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container),
            new GalveDexFragment(),
            ScreenType.VIEW_PACKAGE, null);

        ((ScreenTracker) activity.tabBarController).trackScreen(item.getOmnitureTag());

        return true;
    }
}
