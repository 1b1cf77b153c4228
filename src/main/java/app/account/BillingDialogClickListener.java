/*
 * Dialog button handler that opens the billing web page in the main view container, choosing the
 * URL by the current broadband's chapter flag, and then marks the matching bottom navigation item
 * as checked.
 */
package app.account;

import android.content.DialogInterface;
import android.view.Menu;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.navigation.NavigationActivity;

import app.solranor.ScreenType;
import app.broadband.status.AppSession;
import common.util.BillingUtils;

import java.util.Objects;

public final class BillingDialogClickListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    public BillingDialogClickListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        NavigationActivity navigationActivity = this.activity;
        Objects.requireNonNull(navigationActivity);
        ContentManager contentManager = navigationActivity.contentManager;
        // Defaults to the bill presenter URL; when chapterFlag is false the view-my-bill URL
        // resource is used instead.
        int urlResId = R.string.bill_presenter_billing_url;
        if (AppSession.getInstance().getCurrentBroadband().chapterFlag) {
            contentManager = navigationActivity.contentManager;
        } else {
            urlResId = R.string.view_my_bill_url;
        }
        // The resource string is passed through contentManager.getUrl to get the URL that is
        // opened.
        String url = contentManager.getUrl(navigationActivity.getString(urlResId));
        navigationActivity.openUrlPage(url, null, navigationActivity.getSupportFragmentManager().findFragmentById(R.id.main_view_container), ScreenType.VIEW_MY_BILL, true, null, null);
        Menu menu = navigationActivity.bottomNavigation.getMenu();
        // The menu item id is looked up in menuItemIds under a fixed key and that item is checked,
        // keeping the bottom bar in step with the opened page.
        BillingUtils.setMenuItemChecked(navigationActivity.menuItemIds.get("5a424945-dce9-47f5-9917-6e0d97544067"), menu, true);
    }
}
