/*
 * Chooses the screen to open from AppSession. With an open fault it opens the track-a-fault web
 * page over the current fragment and checks the matching bottom-navigation item. Otherwise it
 * shows the home fragment.
 */
package app.account;

import android.view.Menu;

import app.accounts.switcher.HomeFragment;
import app.broadband.status.AppSession;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.navigation.NavigationActivity;

public final class FaultOrHomeRunnable implements Runnable {
    public final NavigationActivity activity;

    public FaultOrHomeRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Get the appropriate page based on open fault status
        if (AppSession.getInstance().hasOpenFault()) {
            // openUrlPage gets false here, whereas the bill pages pass true.
            activity.openUrlPage(
                ContentManager.getInstance().getUrl(BTServiceApp.getAppContext().getString(R.string.track_a_fault_url)),
                null,
                activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container),
                ScreenType.TRACK_FAULT,
                false,
                null,
                null);

            // The item to check is found through activity.menuItemIds using a fixed guid key, so
            // the menu must already have been built with that guid registered.
            Menu       menu = activity.bottomNavigation.getMenu();
            menu.findItem(activity.menuItemIds.get("de9f6c81-be80-493b-9253-e64ccbe4d45e")).setChecked(true);
        } else {
            // otherwise open the home page
            activity.showFragment(
                null,
                new HomeFragment(),
                ScreenType.HOME, null);
        }
    }
}
