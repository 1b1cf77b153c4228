/*
 * Handles a tap on the bill menu item by choosing, from the current broadband account in
 * AppSession, which billing screen to show. The branches are tried in a fixed order:
 * bonus-eligible accounts, then service users and managers, then accounts before or after their
 * first bill, then chapter-flag accounts, and finally all others. An account matching several
 * conditions therefore gets the first branch it matches. Depending on the branch it opens a web
 * bill page, a billing delegate or error fragment, or the billing landing screen, and then tracks
 * the item's omniture tag.
 */
package app.account;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.tracking.PageEvent;
import app.tracking.Tracker2;
import app.billing.overview.BillingDelegateFragment;
import app.common.AppConfig;
import app.broadband.status.AccountRole;
import app.broadband.status.AppSession;
import app.solranor.ScreenType;
import app.solranor.SolraNorFragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.Objects;

public final class BillMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final NavigationActivity activity;
    public final NavigationItem item;
    public final MenuItem menuItem;

    public BillMenuItemListener(NavigationActivity activity, NavigationItem item, MenuItem menuItem) {
        this.activity = activity;
        this.item = item;
        this.menuItem = menuItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem ignored) {
        if (AppConfig.stopHomeModule) {
            activity.stopMyHomeModule();
        }

        // The item's payment flag is copied into a static on NavigationActivity on every tap,
        // before any branch is chosen.
        NavigationActivity.openBillPaymentInSafari = item.isMakeAPaymentOpenInternally();

        menuItem.setChecked(true);

        if (AppSession.getInstance().getCurrentBroadband().bonusEligible) {

            // Chapter-flag accounts get the billing URL from ContentManager, and other accounts
            // fall back to the item's own action URL.
            String billUrl = AppSession.getInstance().getCurrentBroadband().chapterFlag ?
                activity.contentManager.getUrl(activity.getString(R.string.bill_presenter_billing_url)) :
                item.getItemAction();

            Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
            // Throws NullPointerException if the main container holds no fragment, because
            // openUrlPage is given this fragment as the current screen.
            Objects.requireNonNull(current);

            activity.openUrlPage(
                billUrl,
                null,
                current,
                ScreenType.VIEW_MY_BILL,
                true,
                null,
                null);

        } else if (AppSession.getInstance().getCurrentBroadband().role == AccountRole.SERVICE_USER ||
            AppSession.getInstance().getCurrentBroadband().role == AccountRole.SERVICE_MANAGER) {

            // Service users and managers are sent to a delegate screen, and the page view is
            // tracked with the not-account-holder tag.
            activity.showFragment(
                null,
                new BillingDelegateFragment(),
                ScreenType.BILLING_DELEGATE, null);

            Tracker2 tracker = activity.analyticsTracker;
            tracker.trackPage(new PageEvent(
                new PageEvent.Builder(activity.getString(R.string.omnipage_billmvp_not_account_holder))));

        } else if (AppSession.getInstance().getCurrentBroadband().bucket.beforeFirstBill) {

            activity.showFragment(
                null,
                new SolraNorFragment(),
                ScreenType.BILLING_ERROR, null);

            Tracker2 tracker = activity.analyticsTracker;
            tracker.trackPage(new PageEvent(
                new PageEvent.Builder(activity.getString(R.string.omnipage_billmvp_before_first_bill))));

        } else if (AppSession.getInstance().getCurrentBroadband().bucket.afterFirstBill) {

            // After-first-bill accounts get the same error fragment, but unlike the
            // before-first-bill case no page view is tracked.
            activity.showFragment(
                null,
                new SolraNorFragment(),
                ScreenType.BILLING_ERROR, null);

        } else if (AppSession.getInstance().getCurrentBroadband().chapterFlag) {

            Objects.requireNonNull(ContentManager.getInstance());
            // MVP billing disabled
            if (!ContentManager.appConfig.optJSONObject("bill_presenter_mvp_strings").optBoolean("mvp_enabled")) {
                activity.showBillPresenterWalkthrough();

                String billUrl = AppSession.getInstance().getCurrentBroadband().chapterFlag ?
                    activity.contentManager.getUrl(activity.getString(R.string.bill_presenter_billing_url)) :
                    item.getItemAction();

                Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
                Objects.requireNonNull(current);

                activity.openUrlPage(
                    billUrl,
                    null,
                    current,
                    ScreenType.VIEW_MY_BILL,
                    true,
                    null,
                    null);

            } else {
                // MVP billing enabled
                activity.showBillingLanding();
            }
        } else {
            Objects.requireNonNull(ContentManager.getInstance());
            // Same MVP switch as the chapter-flag branch, but without the walkthrough and always
            // using the item's action URL.
            if (!ContentManager.appConfig.optJSONObject("bill_presenter_mvp_strings").optBoolean("mvp_enabled")) {

                String billUrl = item.getItemAction();

                Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
                Objects.requireNonNull(current);

                activity.openUrlPage(
                    billUrl,
                    null,
                    current,
                    ScreenType.VIEW_MY_BILL,
                    true,
                    null,
                    null);

            } else {
                // MVP Billing
                activity.showBillingLanding();
            }
        }

        ((ScreenTracker) activity.tabBarController).trackScreen(item.getOmnitureTag());

        // The tab bar controller must be a ScreenTracker or the cast above throws
        // ClassCastException; returning true marks the click as consumed.
        return true;
    }
}
