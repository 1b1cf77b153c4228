/*
 * Hosts the onboarding and walkthrough pager, choosing its content by the "onboarding" intent
 * extra. If the extra is absent, onCreate routes on at once. Otherwise it picks a JSON section of
 * ContentManager.appConfig for that type and parses it through the reporter's
 * OnboardingJsonParser, falling back to the bundled onboarding_config.json. It then passes the
 * built screen list to one of four show methods, each of which creates an OnboardingPagerView at
 * the restored position and attaches the page and button listeners. Any exception on that path
 * reports "<type>:contentexception" and routes on. routeToNextScreen chooses the next activity by
 * type and always finishes this one. The current page survives recreation through the
 * "onboardingScreenPosition" saved-state key.
 */
package com.bt.btserviceapp.onboarding;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.onboarding.AccessControlDoneListener;
import app.onboarding.AccountDoneListener;
import app.onboarding.AccountPageListener;
import app.onboarding.AcceptClickListener;
import app.onboarding.AnalyticsReporter;
import app.onboarding.AnalyticsTarget;
import app.onboarding.CancelClickListener;
import app.onboarding.DeclineClickListener;
import app.onboarding.FinishClickListener;
import app.onboarding.OnboardingCloseListener;
import app.onboarding.OnboardingDoneListener;
import app.onboarding.OnboardingHost;
import app.onboarding.OnboardingJsonParser;
import app.onboarding.OnboardingPageListener;
import app.onboarding.OnboardingPagerView;
import app.onboarding.OnboardingScreen;
import app.onboarding.RejectClickListener;
import app.onboarding.ServiceCloseListener;
import app.onboarding.ServiceDoneListener;
import app.onboarding.SkipClickListener;
import app.onboarding.TextPageListener;
import app.onboarding.WalkThroughViewModel;
import app.onboarding.WalkthroughDoneListener;
import app.onboarding.WalkthroughPageListener;
import app.solranor.AppUtils;
import common.util.BillingUtils;

import com.adobe.marketing.mobile.MobileCore;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.login.TwoStateAuthActivity;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnboardingActivity extends AppCompatActivity implements OnboardingHost {
    public static final String TAG = OnboardingActivity.class.getSimpleName();

    /**
     * Set by whichever show method runs; its currentPosition is what onSaveInstanceState stores.
     */
    public OnboardingPagerView screenAdapter = null;
    /**
     * Value of the "onboarding" extra, or null without one. It selects the content section, the
     * show method and the next activity.
     */
    public String onboardingType;
    public Button prevButton;
    public Button closeButton;
    public Button nextButton;
    /**
     * Page index the pager opens at; it is 0 unless restored from saved state. The != 0 checks
     * below compare it through unboxing.
     */
    public Integer screenPosition = 0;
    public ConstraintLayout accountManagerTiles;
    public ConstraintLayout serviceManagerTiles;
    /**
     * Taken from a ViewModelProvider bound to this activity, so the same instance is returned
     * after a configuration change.
     */
    public WalkThroughViewModel viewModel;

    /**
     * Always an AnalyticsReporter once onCreate has run; the casts in the show methods depend on
     * this.
     */
    public AnalyticsTarget presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.onboarding_main_layout);

        viewModel = new ViewModelProvider(this).get(WalkThroughViewModel.class);
        if (!getResources().getBoolean(R.bool.isTablet)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // These views come from onboarding_main_layout. showAccessControlScreens swaps the layout
        // and looks up its own close button instead.
        prevButton = findViewById(R.id.onboarding_prev_btn);
        closeButton = findViewById(R.id.onboarding_close_btn);
        nextButton = findViewById(R.id.onboarding_next_btn);
        accountManagerTiles = findViewById(R.id.bt_mobile_account_manager_tiles);
        serviceManagerTiles = findViewById(R.id.bt_mobile_service_manager_tiles);

        Intent intent = getIntent();
        onboardingType = intent.getStringExtra("onboarding");

        // Restores the page after recreation. For example, an activity recreated while on page 2
        // reopens the pager at page 2.
        if (savedInstanceState != null) {
            // Adaptable screen position
            if (savedInstanceState.containsKey("onboardingScreenPosition")) {
                screenPosition = savedInstanceState.getInt("onboardingScreenPosition");
                BillingUtils.newBuilder("Previous screen position: ").append(screenPosition).toString();
            }
        }

        // The casts of host to OnboardingActivity below assume the reporter's host is this
        // activity.
        presenter = new AnalyticsReporter(this, new OnboardingJsonParser());
        AnalyticsReporter analytics = (AnalyticsReporter) presenter;
        boolean hasOnboarding = intent.hasExtra("onboarding");
        // Without the extra, onboardingType is null, so routeToNextScreen skips its switch and
        // only finishes.
        if (!hasOnboarding) {
            ((OnboardingActivity) analytics.host).routeToNextScreen();
        }
        else {
            OnboardingActivity host = (OnboardingActivity) analytics.host;
            AnalyticsReporter reporter = (AnalyticsReporter) host.presenter;
            String type = host.onboardingType;
            boolean isTablet = host.getResources().getBoolean(R.bool.isTablet);
            // Covers content lookup, parsing, screen building and the show call. Only an exception
            // reaches the content-error reporting after this block.
            try {
                // A failure to get the content manager is reported as a content error
                ContentManager.getInstance();

                // Screens from the loaded content; any failure leaves them null
                JSONArray screens;
                try {
                    JSONObject screensJson;
                    try {
                        // A null type (extra present but not a string) makes this switch throw;
                        // the catch then leaves screensJson null.
                        switch (type) {
                            case "account_manager":
                                // optJSONObject returns null for a missing key, so a missing outer
                                // section makes the chained call throw, and the catch below sets
                                // screensJson to null.
                                screensJson = ContentManager.appConfig.optJSONObject("bt_mobile_walkthrough_screens")
                                        .optJSONObject("account_manager_holder_user");
                                break;
                            case "service_manager":
                                screensJson = ContentManager.appConfig.optJSONObject("bt_mobile_walkthrough_screens")
                                        .optJSONObject("service_manager_user");
                                break;
                            case "accesscontrol":
                            // Both access-control types read the same section.
                            case "moreaccesscontrol":
                                screensJson = ContentManager.appConfig.optJSONObject("access_controls_walkthrough_screens");
                                break;
                            // Every other type, such as "onboarding" or "walkthrough", reads
                            // onboarding_screens.
                            default:
                                screensJson = ContentManager.appConfig.optJSONObject("onboarding_screens");
                                break;
                        }
                    } catch (Exception e) {
                        e.getStackTrace().toString();
                        screensJson = null;
                    }
                    // A null screensJson makes toString throw; the outer catch sets screens to
                    // null, which triggers the bundled-file fallback.
                    screens = reporter.parser.parseScreens(type, isTablet, screensJson.toString());
                } catch (Exception e) {
                    screens = null;
                }

                // Without content screens the bundled config is used
                ArrayList<OnboardingScreen> screenList = reporter.buildScreens(type,
                        screens == null ? reporter.parser.parseScreens(type, isTablet, AppUtils.readJsonFile("onboarding_config.json")) : screens);
                // Maps types to show methods the same way the content switch maps them to
                // sections. Each branch returns, so the reporting below runs only after a caught
                // exception.
                switch (type) {
                    case "account_manager":
                        ((OnboardingActivity) reporter.host).showAccountManagerScreens(screenList);
                        return;
                    case "service_manager":
                        ((OnboardingActivity) reporter.host).showServiceManagerScreens(screenList);
                        return;
                    case "accesscontrol":
                    case "moreaccesscontrol":
                        ((OnboardingActivity) reporter.host).showAccessControlScreens(screenList);
                        return;
                    default:
                        ((OnboardingActivity) reporter.host).showGenericScreens(screenList);
                        return;
                }
            } catch (Exception e) {
                // Reported as a content error below
            }
            // For example, a failing "service_manager" load reports
            // "service_manager:contentexception" before routing on. An empty screen list also ends
            // here, through the show methods' get(size() - 1).
            reporter.reportState(type + ":contentexception");
            ((OnboardingActivity) reporter.host).routeToNextScreen();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Read back into screenPosition in onCreate when the activity is recreated.
        savedInstanceState.putInt("onboardingScreenPosition", screenAdapter.currentPosition);
    }

    /**
     * "accesscontrol" and "walkthrough" open NavigationActivity, and "onboarding" opens
     * TwoStateAuthActivity. Any other value, including null, "account_manager", "service_manager"
     * and "moreaccesscontrol", starts nothing and only finishes, revealing the activity
     * underneath.
     */
    public void routeToNextScreen() {
        if (onboardingType != null) {
            switch (onboardingType) {
                case "accesscontrol":
                case "walkthrough":  // Conjoined to the above
                    Intent nextScreen = new Intent(this, NavigationActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the existing task, so back cannot return to
                    // onboarding or earlier screens.
                    nextScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(nextScreen);
                    break;
                case "onboarding":
                    Intent intentTwoStep = new Intent(this, TwoStateAuthActivity.class);
                    startActivity(intentTwoStep);
                    // Marks the first run as done and stores a fixed VERSION_CODE value. These are
                    // two separate edits, each written asynchronously by apply().
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isFirst", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("VERSION_CODE", 283).apply();
                    break;
            }
        }
        // Runs on every path, so this activity never stays on the back stack after routing.
        finish();
    }

    /**
     * super is never called, so the system back action neither closes the screen nor pages back.
     */
    @Override
    public void onBackPressed() {
        // Deliberate no-op
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike the logout screen, pausing does not finish this activity.
        MobileCore.lifecyclePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // TAG is the simple class name, so the screen is reported as "ONBOARDINGACTIVITY".
        String screenName = TAG.toUpperCase();
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BTServiceApp.getAppContext());
        Intrinsics.checkNotNull(firebaseAnalytics);
        firebaseAnalytics.setCurrentScreen(this, screenName, null);

        // Hand the application to Adobe Mobile Core and resume lifecycle tracking
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }

    /**
     * Precondition: the list is non-empty, because the tiles come from its last screen. With an
     * empty list, get(-1) throws, and onCreate's catch turns that into a content error.
     */
    public void showAccountManagerScreens(ArrayList<OnboardingScreen> contentManager) {
        screenAdapter = new OnboardingPagerView(findViewById(R.id.onboarding_root_view), contentManager, getApplicationContext(), screenPosition);
        // The page suffix is the pager's currentPosition, so a pager opened at page 2 reports a
        // state ending in "2".
        String accountOnboarding = this.getString(R.string.bt_mobile_walk_through) + this.getString(R.string.account) + this.getString(R.string.page) + screenAdapter.currentPosition;
        ((AnalyticsReporter) presenter).reportState(accountOnboarding);

        screenAdapter.pageListener = new AccountPageListener(this, contentManager);

        // Each view takes one tile by index (0 to 3) from the last screen's tiles.
        viewModel.bindTileView(findViewById(R.id.view_your_latest_bill), 0, contentManager.get(contentManager.size() - 1).getTiles());
        viewModel.bindTileView(findViewById(R.id.view_your_mobile_usage), 1, contentManager.get(contentManager.size() - 1).getTiles());
        viewModel.bindTileView(findViewById(R.id.manage_your_products), 2, contentManager.get(contentManager.size() - 1).getTiles());
        viewModel.bindTileView(findViewById(R.id.manage_your_data_roaming), 3, contentManager.get(contentManager.size() - 1).getTiles());

        prevButton.setOnClickListener(new AcceptClickListener(this));
        if(screenPosition != 0) {
            prevButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(new WalkthroughDoneListener(this));
        ImageView closeOnboardingIcon = findViewById(R.id.onboarding_close_icon);

        closeOnboardingIcon.setOnClickListener(new AccountDoneListener(this));

        nextButton.setOnClickListener(new RejectClickListener(this));

        // With four screens restored at position 3, the last page shows the close button and
        // account tiles instead of the next button. Position 0 keeps the layout's defaults.
        if (screenPosition != 0) {
            prevButton.setVisibility(View.VISIBLE);
            if(screenPosition == screenAdapter.getContentCount() - 1) {
                nextButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                accountManagerTiles.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reports the state as onboardingType plus the page label and index, for example "onboarding"
     * and the page text followed by "0". This variant binds no tiles.
     */
    public void showGenericScreens(ArrayList<OnboardingScreen> contentManager) {
        screenAdapter = new OnboardingPagerView(findViewById(R.id.onboarding_root_view), contentManager, getApplicationContext(), screenPosition);
        String onboardingScreen = onboardingType + this.getString(R.string.page) + screenAdapter.currentPosition;
        ((AnalyticsReporter) presenter).reportState(onboardingScreen);

        screenAdapter.pageListener = new OnboardingPageListener(this, contentManager);

        prevButton.setOnClickListener(new SkipClickListener(this));
        if(screenPosition != 0) {
            prevButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(new OnboardingDoneListener(this));
        ImageView closeOnboardingIcon = findViewById(R.id.onboarding_close_icon);
        closeOnboardingIcon.setOnClickListener(new OnboardingCloseListener(this));

        nextButton.setOnClickListener(new DeclineClickListener(this));

        // On a restored last page, next is hidden and close is shown; no tile block is revealed.
        if (screenPosition != 0) {
            prevButton.setVisibility(View.VISIBLE);
            if (screenPosition == screenAdapter.getContentCount() - 1) {
                nextButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same flow as the account variant, but only two tiles are bound, both looked up inside
     * serviceManagerTiles.
     */
    public void showServiceManagerScreens(ArrayList<OnboardingScreen> contentManager) {
        String serviceOnboarding;

        screenAdapter = new OnboardingPagerView(findViewById(R.id.onboarding_root_view), contentManager, getApplicationContext(), screenPosition);
        serviceOnboarding = this.getString(R.string.bt_mobile_walk_through) + this.getString(R.string.service) + this.getString(R.string.page) + screenAdapter.currentPosition;
        ((AnalyticsReporter) presenter).reportState(serviceOnboarding);

        screenAdapter.pageListener = new WalkthroughPageListener(this, contentManager);

        // Tiles 0 and 1 of the last screen fill the two service tile views, so the list must be
        // non-empty.
        viewModel.bindTileView(serviceManagerTiles.findViewById(R.id.service_manager_view_your_mobile_usage), 0, contentManager.get(contentManager.size() - 1).getTiles());
        viewModel.bindTileView(serviceManagerTiles.findViewById(R.id.get_help_with_your_products), 1, contentManager.get(contentManager.size() - 1).getTiles());

        prevButton.setOnClickListener(new FinishClickListener(this));
        if(screenPosition != 0) {
            prevButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(new ServiceCloseListener(this));
        ImageView closeOnboardingIcon = findViewById(R.id.onboarding_close_icon);

        closeOnboardingIcon.setOnClickListener(new ServiceDoneListener(this));

        nextButton.setOnClickListener(new CancelClickListener(this));

        if (screenPosition != 0) {
            prevButton.setVisibility(View.VISIBLE);
            // The service tiles appear only when a restored position is the last page.
            if(screenPosition == screenAdapter.getContentCount() - 1) {
                nextButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                serviceManagerTiles.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the whole layout, so the prev, next and tile fields from onCreate no longer refer
     * to views on screen. No state is reported for this variant.
     */
    public void showAccessControlScreens(ArrayList<OnboardingScreen> contentManager) {
        setContentView(R.layout.access_control_main_layout);

        TextView closeButton = findViewById(R.id.onboarding_close_btn);

        screenAdapter = new OnboardingPagerView(findViewById(R.id.access_control_root_view), contentManager, getApplicationContext(), screenPosition);
        // The page listener is given the close button together with the screen list.
        screenAdapter.pageListener = new TextPageListener(contentManager, closeButton);

        // Close is made visible here only when a non-zero restored position is the last page.
        if (screenPosition != 0) {
            if(screenPosition == screenAdapter.getContentCount() - 1) {
                closeButton.setVisibility(View.VISIBLE);
            }
        }

        closeButton.setOnClickListener(new AccessControlDoneListener(this));
    }

}
