/*
 * Dispatches taps on More menu rows. It takes the tapped MoreItem from the row's view tag, which
 * MoreListAdapter sets. It then clears the item's "new" badge, drops focus from a visible WebView,
 * tracks the item's analytics tag and stops the my-home module if it is running. Finally it opens
 * one destination by testing itemAction and item.screen in a fixed order, where the first match
 * wins. It shares static flags with MoreFragment.
 */
package app.more.menu;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.about.AboutFragment;
import app.fingerprint.FingerprintSetupFragment;
import app.common.AppConfig;
import app.help.HelpArticlesFragment;
import app.privacy.MarketingPreferencesFragment;
import app.launcher.MoreAppsFragment;
import app.hub.RestartHubFragment;
import app.problem.ServiceCheckerFragment;
import app.dialogs.SpeedTestFragment;
import app.tracking.ActionEvent;
import app.solranor.AppUtils;
import app.solranor.ScreenType;
import app.webview.WebViewFragment;
import app.settings.HomePageFragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

import java.util.List;

public final class MoreItemClickListener implements AdapterView.OnItemClickListener {
    public final MoreFragment screen;
    public final List items;

    public MoreItemClickListener(MoreFragment ownerFragment, List ownerList) {
        this.screen = ownerFragment;
        this.items = ownerList;
    }

    private void handleItemClick(List list, AdapterView adapterView, View view, int position, long id) {
        // Matching on the display name is case-insensitive. The flag is set before dispatch and is
        // not reset here.
        if (((MoreItem)list.get(position)).itemName.equalsIgnoreCase("App feedback")) {
            MoreFragment.feedbackRequested = true;
        }
        // Header rows carry no tag, but the adapter disables them, so ListView delivers clicks
        // only for item rows.
        MoreItem item = (MoreItem) view.getTag();
        FragmentManager manager = this.screen.fragmentManager;
        Fragment fragment = manager.findFragmentById(R.id.main_view_container);

        if (item.newService) {
            String guid = item.guid;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.screen.getContext()).edit();
            // Storing -1 under the guid dismisses the badge. The adapter shows it only for values
            // above 0, and the loader leaves -1 untouched.
            editor.putLong(guid, -1L).apply();
            // Redraws the rows so the badge disappears at once.
            this.screen.adapter.notifyDataSetChanged();
        }

        if (fragment instanceof WebViewFragment) {
            WebView web = ((WebViewFragment) fragment).webView;
            if(web!=null) {
                web.clearFocus();
            }
        }

        // The event name is the item's omnitureTag.
        this.screen.tracker.trackAction(new ActionEvent(new ActionEvent.Builder(item.omnitureTag)));
        if (AppConfig.myHomeModuleActive) {
            this.screen.activity.stopMyHomeModule();
        }
        new StringBuilder("opening ").append(item.screen).toString();

        // Order matters here. An itemAction containing the home deep link wins over any screen
        // value, and the complete-wifi deep link is tested before the SPEED_TEST and later
        // screens.
        if (item.itemAction != null && item.itemAction.contains("app://home")) {
            this.screen.activity.showFragment(null, new HomePageFragment(), ScreenType.HOME, null);
        } else if (item.screen.equals(ScreenType.RESTART_HUB)) {
            this.screen.activity.showFragment(null, new RestartHubFragment(), ScreenType.RESTART_HUB, null);
        } else if (item.screen.equals(ScreenType.SERVICE_STATUS)) {
            this.screen.activity.showFragment(null, new ServiceCheckerFragment(), ScreenType.SERVICE_STATUS, null);
        } else if (item.screen.equals(ScreenType.SEE_ALL_HELP)) {
            // The help entry is registered under HELP_ARTICLE, not SEE_ALL_HELP.
            this.screen.activity.showFragment(null, new HelpArticlesFragment(), ScreenType.HELP_ARTICLE, null);
        } else if (item.itemAction != null && item.itemAction.contains(this.screen.getString(R.string.complete_wifi_deeplink))) {
            this.screen.activity.startMyHomeModule();
        } else if (item.screen.equals(ScreenType.SPEED_TEST)) {
            this.screen.activity.showFragment(null, new SpeedTestFragment(), ScreenType.SPEED_TEST, null);
        } else if (item.screen.equals(ScreenType.ABOUT_APP)) {
            this.screen.activity.showFragment(null, new AboutFragment(), ScreenType.ABOUT_APP, null);
        } else if (item.screen.equals(ScreenType.BIOMETRIC_SETUP)) {
            this.screen.activity.showFragment(null, new FingerprintSetupFragment(), ScreenType.BIOMETRIC_SETUP, null);
        } else if (item.screen.equals(ScreenType.MORE_APPS)) {
            this.screen.activity.showFragment(null, new MoreAppsFragment(), ScreenType.MORE_APPS, null);
        } else if (item.screen.equals(ScreenType.USAGE) || item.screen.equals(ScreenType.TRACK_FAULT) || item.screen.equals(ScreenType.VIEW_MY_BILL) || item.screen.equals(ScreenType.PAY_MY_BILL) || item.screen.equals(ScreenType.VIEW_PACKAGE) || item.screen.equals(ScreenType.HALO) || item.screen.equals(ScreenType.TRACK_ORDER) || item.screen.equals(ScreenType.CONTACT_US) || item.screen.equals(ScreenType.TRACK_FAULT_MORE_ID)) {
            // These screens load itemAction as a URL page inside the main container.
            this.screen.activity.openUrlPage(item.itemAction, null, this.screen.fragmentManager.findFragmentById(R.id.main_view_container), item.screen, true, null, null);
        } else if (item.itemAction != null && item.itemAction.contains("action://logout")) {
            // Logout needs the fragment to be active. The static flag lets MoreFragment restore
            // the dialog after recreation.
            if (this.screen.isActive) {
                MoreFragment.isLoggingOut = true;
                this.screen.activity.showLogoutDialog();
            }
        } else if (item.screen.equals(ScreenType.FEEDBACK)) {
            // The form opens only after an "App feedback" tap has set the flag, and only when the
            // form id is not "0".
            if (MoreFragment.feedbackRequested && !"0".equals(this.screen.contentManager.getMedalliaFormId())) {
                this.screen.activity.showFeedbackForm(this.screen.userId);
                AppUtils.trackEvent(BTServiceApp.getAppContext().getString(R.string.omni_tag_medalliafeedback));
            }
        } else if (item.screen.equals(ScreenType.MP_CONFIGURE_SETTING_PAGE) || (item.itemAction != null && item.itemAction.contains(this.screen.getString(R.string.marketing_preferences_deeplink)))) {
            this.screen.activity.showFragment(null, new MarketingPreferencesFragment(), ScreenType.MP_CONFIGURE_SETTING_PAGE, null);
        } else if (item.screen.equals(ScreenType.MP_WEB_PAGE) || item.screen.equals(ScreenType.NAYAN_FAQ)) {
            // These URLs are handed to AppUtils.openUrl instead of an in-app page.
            AppUtils.openUrl(item.itemAction, this.screen.activity);
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        List ownerList = this.items;
        handleItemClick(ownerList, adapterView, view, position, id);
    }

}
