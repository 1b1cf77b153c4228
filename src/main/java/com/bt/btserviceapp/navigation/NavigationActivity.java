/*
 * Hosts the signed-in screens. onCreate builds the bottom tabs from the CMS navigation config and
 * records them in menuItemIds, which tab extras, deep links and the toolbar title look up;
 * showFragment swaps screens in one container with a back stack. Package, bill and outage results
 * arrive through view models and this activity's view callbacks and are passed on through LiveData
 * fields. onPause and onResume share AppConfig.lastLaunchTime to decide when to send the user to
 * the PIN screen, and any PIN result other than OK finishes the activity.
 */
package com.bt.btserviceapp.navigation;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.account.BackStackListener;
import app.account.BaseNavigationActivity;
import app.account.BillMenuItemListener;
import app.account.BillWalkthroughLauncher;
import app.account.HomeMenuItemListener;
import app.account.InterceptSetupRunnable;
import app.account.LiveDataRelay;
import app.account.LogoutClickListener;
import app.account.MarketingPreferencesLauncher;
import app.account.MedalliaFeedbackListener;
import app.account.MedalliaFormListener;
import app.account.MoreMenuItemListener;
import app.account.MyHomeConnectionFeatures;
import app.account.NavigationItem;
import app.account.NavigationPresenter;
import app.account.PackageMenuItemListener;
import app.account.PackageOverviewObserver;
import app.account.ScreenTracker;
import app.account.TrackingView;
import app.account.UsageMenuItemListener;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.billing.overview.ArticleNavigator;
import app.billing.overview.BillingOverviewFragment;
import app.billing.presenter.BillPresenter;
import app.billing.presenter.contract.BillView;
import app.broadband.status.BroadbandAccount;
import app.broadband.status.AppSession;
import app.cms.RootDetectionConfig;
import app.common.AppConfig;
import app.common.ButtonType;
import app.faults.FaultsView;
import app.model.product.Discovery;
import app.privacy.AnalyticsVendor;
import app.solranor.ScreenType;
import app.teldelin.TeldeLinSharedViewModel;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.Tracker2;
import app.webview.PaymentBridge;
import app.webview.WebViewFragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.login.PINLoginActivity;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;
import com.bt.btserviceapp.teldelin.state.LoadState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.medallia.digital.mobilesdk.MedalliaDigital;

import dialog.flags.ShownFlag;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's main screen, after sign-in: the bottom tabs from the CMS, the toolbar title, and the
 * screens shown in R.id.main_view_container. Back from the background after five minutes, it asks
 * for the PIN again.
 */
public class NavigationActivity extends BaseNavigationActivity implements TrackingView, FaultsView, BillView {
    /**
     * Also passed as the tag to BillPresenter in loadBillingState.
     */
    public static final String logTag = NavigationActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to pick out the PIN screen's result.
     */
    private static final int PIN_REQUEST = 1;
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final long PIN_TIMEOUT = 5 * 60 * 1000;

    public static boolean homeOpened;
    public static boolean openBillPaymentInSafari;
    public static boolean serviceGroupConfirmed;

    public ContentManager contentManager;
    public NavigationPresenter tabBarController;
    public Tracker2 analyticsTracker = new BaseTracker();
    public BottomNavigationView bottomNavigation;
    /**
     * Maps each tab's CMS guid to its menu item id; showItems fills it, and tab extras and deep
     * links look tabs up here.
     */
    public Map<String, Integer> menuItemIds = new HashMap<>();
    public int homeLaunchCount;
    /**
     * Set by openDeepLinkPage for every link it handles, whether or not a screen opens.
     */
    public boolean deepLinkPending;
    /**
     * Set by showFeedbackForm before the form is asked for.
     */
    public boolean feedbackFormPending;
    public SharedPreferences preferences;
    public GalveDexViewModel productsViewModel;
    /** The web pages' Google Pay bridge, made by the first page that asks for it. */
    public PaymentBridge paymentBridge;
    public MutableLiveData<LoadState> apiStateLiveData = new MutableLiveData<>();
    public MutableLiveData<Discovery> productStateLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> serviceProblemLiveData = new MutableLiveData<>();
    /** The account's balance, once its bill summary is in. */
    public MutableLiveData<Double> amountLiveData = new MutableLiveData<>();
    /** The account's notices: whether a major service outage was found, once the faults check is done. */
    public MutableLiveData<Boolean> statusLiveData = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        contentManager = ContentManager.getInstance();
        // The same object is used by trackScreen, which casts tabBarController back to
        // ScreenTracker.
        tabBarController = new ScreenTracker(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Scoped to this activity, so each ViewModelProvider(this) lookup gets the same instance,
        // and it survives a rotation.
        productsViewModel = new ViewModelProvider(this).get(GalveDexViewModel.class);
        // Observed with this activity as lifecycle owner, so updates reach the observer only while
        // the activity is started, and the observer is removed when it is destroyed.
        productsViewModel.getLoadState().observe(this, new PackageOverviewObserver(this));
        productsViewModel.getPageStateLiveData().observe(this, new LiveDataRelay(this));
        MedalliaDigital.setFormListener(new MedalliaFormListener(this));
        MedalliaDigital.setFeedbackListener(new MedalliaFeedbackListener(this));
        bottomNavigation = findViewById(R.id.bottom_navigation);
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
        // ContentManager.appConfig must already hold navigation.tab_bar here; the order of that
        // array becomes the tab order.
        NavigationItem[] items = new Gson().fromJson(ContentManager.appConfig.optJSONObject("navigation")
                .optJSONArray("tab_bar").toString(), NavigationItem[].class);
        // Has to run before the intent extras below are handled, since those look tabs up in
        // menuItemIds.
        showItems(Arrays.asList(items));
        AnalyticsVendor.initialize();
        // The marketing preferences screen is offered only when neither the vendor's "_mpKey" flag
        // nor the privacyPreferencesMaybeLater flag is set.
        if (!AnalyticsVendor.getPreferences().getBoolean(AnalyticsVendor.getVendorKey() + "_mpKey", false)
                && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.privacyPreferencesMaybeLater), false)) {
            // Posted to the main looper so it runs after onCreate returns, once the activity is
            // set up.
            new Handler(Looper.getMainLooper()).post(new MarketingPreferencesLauncher(this));
        }
        // Posted the same way, after any marketing launcher posted above, because the main looper
        // runs posts in order.
        new Handler(Looper.getMainLooper()).post(new InterceptSetupRunnable(this));
        loadPackageData();
        // Only on a fresh start: after recreation the fragment manager restores the shown screen,
        // and handling the extras again would stack a second one on top.
        if (savedInstanceState == null) {
            String deepLink = getIntent().getStringExtra(getString(R.string.deep_linking_key));
            String tab = getIntent().getStringExtra("tab");
            String url = getIntent().getStringExtra("url");
            // Precedence is a known tab extra, then a url, then a deep link, else the first tab;
            // an unknown tab name falls through to the other cases.
            if (tab != null && menuItemIds.containsKey(tab)) {
                bottomNavigation.setSelectedItemId(menuItemIds.get(tab));
            } else if (url != null) {
                // Opened as a WEBVIEW screen with the session cookie. Being the first screen, it
                // is committed without a back stack entry.
                openUrlPage(url, null, null, ScreenType.WEBVIEW, true, null, null);
            } else if (deepLink != null) {
                openDeepLinkPage(deepLink, null);
            } else if (bottomNavigation.getMenu().size() > 0) {
                // With no extras, the first tab is selected; an empty tab bar leaves the container
                // empty.
                bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(0).getItemId());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stamped on pause so onResume can measure the time spent in the background.
        AppConfig.lastLaunchTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zero means no pause has been stamped yet, so the first resume never asks for the PIN.
        // Example: paused at 1,000,000 ms and resumed at 1,301,000 ms gives 301,000 > 300,000, so
        // the PIN screen opens.
        if (AppConfig.lastLaunchTime != 0 && System.currentTimeMillis() - AppConfig.lastLaunchTime > PIN_TIMEOUT) {
            Intent intent = new Intent(this, PINLoginActivity.class);
            // Tells the PIN screen this is a return from the background, with getProfile set to
            // false.
            intent.putExtra(getString(R.string.fromPause), true);
            intent.putExtra(getString(R.string.getProfile), false);
            startActivityForResult(intent, PIN_REQUEST);
        }
        // Reset on every resume, including the one that just started the PIN screen, so the next
        // check measures from now.
        AppConfig.lastLaunchTime = System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including backing out of the PIN screen
        // (RESULT_CANCELED), closes this activity so it isn't left open without the PIN.
        if (requestCode == PIN_REQUEST && resultCode != RESULT_OK) {
            finish();
        }
    }

    /** Shows a screen in place of the one shown, tagged with its tag or else its type; back returns to the one before. */
    public void showFragment(@Nullable Fragment current, Fragment fragment, ScreenType screenType, @Nullable String tag) {
        FragmentManager manager = getSupportFragmentManager();
        // The same tag names the back stack entry, so findFragmentByTag and popping by name use
        // one value.
        String fragmentTag = tag != null ? tag : screenType.toString();
        // The first screen is committed at once with no back stack entry, so back from it leaves
        // the activity instead of showing an empty container.
        if (manager.findFragmentById(R.id.main_view_container) == null) {
            manager.beginTransaction().replace(R.id.main_view_container, fragment, fragmentTag).commitNow();
        } else {
            manager.beginTransaction().replace(R.id.main_view_container, fragment, fragmentTag)
                    .addToBackStack(fragmentTag).commit();
            // Runs the queued transaction now, so the new screen is in place before the toolbar is
            // updated.
            manager.executePendingTransactions();
        }
        updateToolbarForTag(fragmentTag);
    }

    /** Opens a web page of the app's sites in the app, with the session cookie when the page needs it. */
    public void openUrlPage(String url, @Nullable String postData, @Nullable Fragment current, ScreenType screenType,
                            boolean needCookie, @Nullable ButtonType buttonType, @Nullable String omnitureTag) {
        // A tracking action is sent only when a tag is given, and the same tag then names the
        // screen.
        if (omnitureTag != null) {
            ActionEvent.Builder builder = new ActionEvent.Builder(omnitureTag);
            builder.type = buttonType;
            analyticsTracker.trackAction(new ActionEvent(builder));
        }
        Bundle arguments = new Bundle();
        arguments.putString(getString(R.string.url), url);
        arguments.putString(getString(R.string.data), postData);
        arguments.putBoolean("needCookie", needCookie);
        WebViewFragment page = new WebViewFragment();
        page.setArguments(arguments);
        showFragment(current, page, screenType, omnitureTag);
    }

    /** Opens the page a deep link names: the tab of that name (myco://<tab>), else the web page in the app. */
    public void openDeepLinkPage(String link, @Nullable Bundle arguments) {
        deepLinkPending = true;
        String page = link.startsWith("myco://") ? link.substring("myco://".length()) : link;
        if (menuItemIds.containsKey(page)) {
            bottomNavigation.setSelectedItemId(menuItemIds.get(page));
        } else if (!link.startsWith("myco://")) {
            openUrlPage(link, null, null, ScreenType.WEBVIEW, true, null, null);
        }
    }

    /** Loads the account's packages for the Package tab; when they're in, the next package APIs follow. */
    public void loadPackageData() {
        // With no current broadband account the page state isn't updated, but products are still
        // loaded.
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        if (account != null) {
            account.pageState.update(getProductCodesToLoad());
        }
        // The flag is set before loadProducts, so it is already in place when the results arrive.
        productsViewModel.setShouldLoadNextPackage(true);
        productsViewModel.loadProducts();
    }

    public void loadNextPackageApi() {
        // The shared view model is scoped to the activity, so every call reaches the same
        // instance.
        new ViewModelProvider(this).get(TeldeLinSharedViewModel.class).loadNextPackageApi();
    }

    public Set<String> getProductCodesToLoad() {
        return new ViewModelProvider(this).get(TeldeLinSharedViewModel.class).getProductCodesToLoad();
    }

    /** Loads the account's bill summary again, after a change to the account. */
    public void loadBillingState() {
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        if (account != null) {
            // The presenter reports back through this activity as its view, for example through
            // hideLoading.
            new BillPresenter(this, logTag).loadBillSummary(account.productCode);
        }
    }

    @Override
    public void hideLoading() {
        // Runs when the bill summary has loaded: the balance is read from the current account's
        // bucket and pushed to observers.
        amountLiveData.setValue(AppSession.getInstance().getCurrentBroadband().bucket.accountBalance);
    }

    @Override
    public void showError() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setMsoAvailable(boolean msoAvailable) {
        // setValue delivers to active observers at once and has to be called on the main thread.
        statusLiveData.setValue(msoAvailable);
    }

    @Override
    public void showFetchError() {
        // A failed check reports no outage, so observers get false instead of waiting for a value.
        statusLiveData.setValue(false);
    }

    /** Back to the tabs: the screens opened over them are closed. */
    public void resetNavigation() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving the first screen,
        // which was committed without one.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** The Medallia feedback form of that id. */
    public void showFeedbackForm(String formId) {
        feedbackFormPending = true;
        MedalliaDigital.showForm(formId, null);
    }

    /** The Bill tab's overview of the account's bills. */
    public void showBillingLanding() {
        // No tag is passed, so the screen is tagged with the name of ScreenType.BILLING_OVERVIEW.
        showFragment(null, new BillingOverviewFragment(), ScreenType.BILLING_OVERVIEW, null);
    }

    /** Shows the bill walkthrough, once for the account. */
    public void showBillPresenterWalkthrough() {
        // The flag is set on the account first, then the walkthrough is posted to run after this
        // call returns.
        AppSession.getInstance().getCurrentBroadband().usageWalkthroughSeen = true;
        new Handler(Looper.getMainLooper()).post(new BillWalkthroughLauncher(this));
    }

    /** Downloads a bill's PDF, except on a rooted device, where it says why it can't. */
    public void downloadBill(String url) {
        // The flag is read with false as its default, so the download goes ahead unless the flag
        // was set.
        if (ArticleNavigator.getBoolean(ShownFlag.rootedDialogShown, false)) {
            RootDetectionConfig content = contentManager.getAppConfigModel();
            ArticleNavigator.createInfoDialog(content.getGeneralTitle(), content.getPdfDownloadMessage(), this).show();
        } else {
            ArticleNavigator.downloadFile(this, url, "Bill.pdf");
        }
    }

    /** Opens the My Home (Wi-Fi hub) module, whose start-up journey finds the hub; it learns the account's products. */
    public void startMyHomeModule() {
        // Both flags are set to true in one chained assignment; stopMyHomeModule clears both.
        AppConfig.myHomeModuleActive = AppConfig.stopHomeModule = true;
        BroadbandAccount broadband = AppSession.getInstance().getCurrentBroadband();
        // The product flags are filled in before the screen is shown, so the module has them from
        // its start.
        HubManager.getInstance().productFlags.cho = broadband.hasChopProduct();
        HubManager.getInstance().productFlags.broadbandLine = broadband.hasBroadband();
        HubManager.getInstance().productFlags.connectionFeatures = new MyHomeConnectionFeatures(this);
        showFragment(null, new FragmentNavigator(), ScreenType.MY_HOME_WIFI, null);
    }

    public void stopMyHomeModule() {
        // Clears both flags and stops HubManager, undoing startMyHomeModule.
        AppConfig.myHomeModuleActive = AppConfig.stopHomeModule = false;
        HubManager.getInstance().stop();
    }

    public void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    /** The toolbar title for the screen of that tag: its tab's name, when a tab shows it. */
    public void updateToolbarForTag(String tag) {
        // Goes over every tab and takes the title from the one checked in the bottom bar; when
        // none is checked, the title stays as it was.
        for (Map.Entry<String, Integer> tab : menuItemIds.entrySet()) {
            MenuItem item = bottomNavigation.getMenu().findItem(tab.getValue());
            if (item != null && item.isChecked()) {
                setToolbarTitle(item.getTitle().toString());
            }
        }
    }

    public void showLogoutDialog() {
        // Example: a stored name "Sam" turns the placeholder into ", Sam"; with no name the
        // placeholder is removed, so no stray comma is left.
        String firstName = preferences.getString(getString(R.string.customer_friendly_name), "");
        Dialog dialog = ArticleNavigator.createDialog(contentManager.getString(getString(R.string.logout_confirmation_header)),
                contentManager.getString(getString(R.string.logout_confirmation_body)).replace(getString(R.string.first_name_replace),
                        firstName.isEmpty() ? "" : ", " + firstName), this);
        // OK logs out through LogoutClickListener, which is given the dialog too.
        dialog.findViewById(R.id.ok_button).setOnClickListener(new LogoutClickListener(dialog, this));
        dialog.show();
    }

    @Override
    public void showItems(List<NavigationItem> items) {
        Menu menu = bottomNavigation.getMenu();
        for (int i = 0; i < items.size(); i++) {
            NavigationItem item = items.get(i);
            // Item ids start at 1, so none equals Menu.NONE (0); the order argument i keeps the
            // CMS order.
            MenuItem menuItem = menu.add(Menu.NONE, i + 1, i, item.getItemName());
            // A duplicate guid overwrites the earlier id, so lookups then reach the later tab.
            menuItemIds.put(item.getGuid(), menuItem.getItemId());
            // Guids without a case here get no click listener.
            switch (item.getGuid()) {
                case "home":
                    menuItem.setOnMenuItemClickListener(new HomeMenuItemListener(this, menuItem, item));
                    break;
                case "5a424945-dce9-47f5-9917-6e0d97544067": // the Bill tab
                    menuItem.setOnMenuItemClickListener(new BillMenuItemListener(this, item, menuItem));
                    break;
                case "usage":
                    menuItem.setOnMenuItemClickListener(new UsageMenuItemListener(this, menuItem, item));
                    break;
                case "package":
                    menuItem.setOnMenuItemClickListener(new PackageMenuItemListener(this, menuItem, item));
                    break;
                case "more":
                    menuItem.setOnMenuItemClickListener(new MoreMenuItemListener(this, menuItem, item));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void trackEvent(String action, String category, String subsection, String desc, String offerCodes) {
        // The action name joins category and action with a colon: "bill" and "pay" give
        // "bill:pay".
        analyticsTracker.trackAction(new ActionEvent(new ActionEvent.Builder(category + ":" + action)));
    }

    @Override
    public void trackDetailedEvent(String part1, String part2, String section, String subsection, String eventName,
                                   String narrative) {
        // Likewise joins section and eventName, so "usage" and "view" give "usage:view".
        analyticsTracker.trackAction(new ActionEvent(new ActionEvent.Builder(section + ":" + eventName)));
    }

    @Override
    public void trackScreen(String screenTitle) {
        ((ScreenTracker) tabBarController).trackScreen(screenTitle);
    }

    @Override
    public void showError(String title, String error) {
        // Both error and confirmation dialogs are built by ArticleNavigator.createDialog and shown
        // at once.
        ArticleNavigator.createDialog(title, error, this).show();
    }

    @Override
    public void showHome() {
        // With an empty tab bar, nothing is selected and the screen stays as it is.
        if (bottomNavigation.getMenu().size() > 0) {
            bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(0).getItemId());
        }
    }

    @Override
    public void showDialog(String title, @Nullable String confirmationMessage) {
        ArticleNavigator.createDialog(title, confirmationMessage, this).show();
    }
}
