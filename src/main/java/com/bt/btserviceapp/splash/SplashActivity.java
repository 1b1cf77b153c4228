/*
 * Splash screen that plays the logo animation and starts two background loads, CMS content and a
 * planned-outage list, then runs a chain of launch checks. The chain is minimum OS, mandatory
 * update, upcoming OS minimum, update reminder and finally root detection. reload, the Reloadable
 * callback, runs the chain. Each check either shows a blocking dialog kept in activeDialog, whose
 * button listener takes over, or falls through to the next check. The last step,
 * navigateToNextScreen, picks the 2SA, PIN, fingerprint, onboarding or main screen from stored
 * login state, builds the choice into nextIntent and launches it after a fixed delay. retryLoading
 * survives recreation through the saved state so that a missing CMS load is retried only once
 * before an error dialog.
 */
package com.bt.btserviceapp.splash;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.common.AppConfig;
import app.content.tokens.Reloadable;
import dialog.flags.ShownFlag;
import app.billing.overview.ArticleNavigator;
import app.cms.RootDetectionConfig;
import app.splash.ContentPair;
import app.splash.DefaultContentMarker;
import app.splash.Displayable;
import app.splash.FinishListener;
import app.splash.LaunchRunnable;
import app.splash.ContinueListener;
import app.splash.ExitAppListener;
import app.splash.OpenUpdateUrlListener;
import app.splash.ProceedAnywayListener;
import app.splash.ProceedListener;
import app.splash.PollState;
import app.splash.RootWarningListener;
import app.splash.UpdateDialogListener;
import app.splash.update.UpdateChecker;
import app.splash.update.UpdateConfig;
import app.splash.update.UpdateDecision;
import app.splash.update.UpdateDialogContent;
import app.splash.update.UpdatePolicy;
import app.splash.update.VersionComparator;
import app.tracking.BaseTracker;
import app.tracking.ErrorEvent;
import app.tracking.TrackingType;
import app.solranor.AppUtils;
import app.solranor.OutagesConfig;

import com.adobe.marketing.mobile.MobileCore;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.QLog;
import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.login.FingerprintLoginActivity;
import com.bt.btserviceapp.login.PINLoginActivity;
import com.bt.btserviceapp.login.TwoStateAuthActivity;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.bt.btserviceapp.onboarding.OnboardingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements Reloadable, UpdateChecker, Displayable {
    /**
     * Holds this activity as its first element (set in onCreate); navigateToNextScreen reads it
     * back as the view it configures and launches from.
     */
    public ContentPair splashPresenter;
    /**
     * True means one more CMS load may be started when content is missing; reload clears it on use
     * and sets it again once content arrives.
     */
    public boolean retryLoading;
    public UpdateDecision versionChecker;
    public SharedPreferences sharedPreferences;
    /**
     * The dialog currently on screen, kept so onPause can dismiss it and onResume can show it
     * again.
     */
    public AlertDialog activeDialog;
    /**
     * Final and reused, so extras put on it by a navigation branch stay on it until
     * launchNextActivity sets its target class.
     */
    public final Intent nextIntent = new Intent();
    public Class nextActivity;

    public SplashActivity() {
        getSupportFragmentManager();
        // Starts true so the first missing-content reload gets one retry.
        retryLoading = true;
    }

    /**
     * Runs RootBeer checks in three tiers, and any positive result marks the device as rooted. A
     * warning dialog appears only when root detection is enabled in config, the device looks
     * rooted and the warning was not shown before; otherwise it goes straight on to navigation.
     */
    public void checkRootStatus() {
        boolean isRooted = false;
        RootBeer rootDetector = new RootBeer(this);
        rootDetector.setLogging(false);
        QLog.LOGGING_LEVEL = 0;
        RootDetectionConfig config = ContentManager.getInstance().getAppConfigModel();

        if (rootDetector.detectRootManagementApps()) {
            isRooted = true;
        } else {
            if (rootDetector.detectPotentiallyDangerousApps() || rootDetector.checkForBinary("su") || rootDetector.checkForDangerousProps()) {
                isRooted = true;
            } else {
                String buildTags = android.os.Build.TAGS;
                // && binds tighter than ||, so the null check guards only the contains call, and
                // the later checks still run when TAGS is null.
                if (buildTags != null && buildTags.contains("test-keys") || rootDetector.checkSuExists() || rootDetector.checkForRWPaths() || rootDetector.checkForBinary("magisk")) {
                    isRooted = true;
                }
            }
        }

        if (!config.isEnabled() || !isRooted) {
            // Default state
            ArticleNavigator.putBoolean(ShownFlag.rootedDialogShown, false);
            navigateToNextScreen();
            return;

        } else if (ArticleNavigator.getBoolean(ShownFlag.rootedDialogShown, false)) {
            // The warning has already been shown once, so later launches continue without it.
            navigateToNextScreen();
            return;

        } else {
            AppUtils.onRootedDeviceDetected();
            String title = config.getGeneralTitle();
            String message = config.getOnOpenMessage();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.ok_button), new RootWarningListener(this));

            AlertDialog alert = builder.create();
            // This overrides the builder's setCancelable(true), so only the OK button with
            // RootWarningListener can close the dialog and continue.
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            // Kept so the lifecycle methods can hide and re-show it across pause and resume.
            activeDialog = alert;
            activeDialog.show();
        }

    }

    @Nullable
    public final String getDeepLinkData() {
        Intent intent = getIntent();
        return intent.getDataString();
    }

    /**
     * Opens the app's store page from a string resource formatted with the package name; if no app
     * can handle that URI, it falls back to the web store URL.
     */
    public final void openPlayStore() {
        Uri uri = Uri.parse(getString(R.string.play_store_app, getPackageName()));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of this task's back stack once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_url, getPackageName()))));
        }
    }

    /**
     * Picks the next screen in priority order: pending 2SA upgrade, then a four-character PIN
     * (main screen if within the timeout, else fingerprint or PIN login), then first-run
     * onboarding, else the 2SA login. It must run after onCreate, which sets sharedPreferences and
     * splashPresenter.
     */
    public void navigateToNextScreen() {
        // Decide which screen to navigate to
        final boolean is4Secure = AppUtils.getSecureValue("LoginPIN").length() == 4;
        // A PIN counts as set up when either the secure or the plain store holds exactly four
        // characters.
        final boolean is4Unsecure = AppUtils.getValue("LoginPIN").length() == 4;
        final boolean is4 = is4Secure || is4Unsecure;
        // Defaults to true, so a fresh install with no stored value goes to onboarding.
        final boolean isFirst = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isFirst", true);
        final boolean isFP = (sharedPreferences.getBoolean(getString(R.string.fingerprint_enabled), false) && AppUtils.isFingerprintAvailable(this));
        // 5 * 60 * 1000 = 300000 ms. If 200000 ms have passed since AppConfig.lastLaunchTime,
        // isTimeout is false and a PIN user goes straight to NavigationActivity.
        final boolean isTimeout = (System.currentTimeMillis() - AppConfig.lastLaunchTime) > (5 * 60 * 1000);
        ContentPair presenter = splashPresenter;

        // Stored legacy values are cleared and send the user through the 2SA upgrade
        String storedSem = AppUtils.getValue("sem");
        String storedSpw = AppUtils.getValue("spw");
        final boolean is2SA;
        // Legacy credentials count only when both values are non-empty; removing them here means a
        // later launch sees them empty and no longer forces the upgrade.
        if (storedSem.length() > 0 && storedSpw.length() > 0) {
            AppUtils.removeValue("sem");
            AppUtils.removeValue("spw");
            AppUtils.removeSecureValue("sat");
            AppUtils.removeSecureValue("srt");
            is2SA = true;
        } else {
            is2SA = false;
        }

        SplashActivity view = (SplashActivity) presenter.first;
        // The upgrade screen is chosen only while the performed-upgrade flag is unset; once it is
        // set, these users fall through to the PIN checks.
        if (is2SA && !ArticleNavigator.getBoolean(ShownFlag.performed2SAUpgrade, false)) {
            // Go to 2SA upgrade app(s)
            view.nextActivity = TwoStateAuthActivity.class;
            view.launchNextActivity();
        } else if (is4) {
            if (!isTimeout) {
                // Go to other app screen
                view.nextIntent.putExtra(view.getString(R.string.deep_linking_key), view.getDeepLinkData());
                // Only the direct-to-main path clears activities above the target and starts a new
                // task; the login paths add the profile extra instead.
                view.nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                view.nextActivity = NavigationActivity.class;
                view.launchNextActivity();
            } else if (isFP) {
                // Go to fingerprint login screen
                view.nextIntent.putExtra(view.getString(R.string.deep_linking_key), view.getDeepLinkData());
                view.nextIntent.putExtra(view.getResources().getString(R.string.getProfile), true);
                view.nextActivity = FingerprintLoginActivity.class;
                view.launchNextActivity();
            } else {
                // Go to PIN login screen
                view.nextIntent.putExtra(view.getString(R.string.deep_linking_key), view.getDeepLinkData());
                view.nextIntent.putExtra(view.getResources().getString(R.string.getProfile), true);
                view.nextActivity = PINLoginActivity.class;
                view.launchNextActivity();
            }
        } else if (isFirst) {
            // Go to get started
            view.nextActivity = OnboardingActivity.class;
            view.nextIntent.putExtra("onboarding", "onboarding");
            // The first-run flag is cleared before launching, so onboarding is chosen only once;
            // apply writes it asynchronously.
            PreferenceManager.getDefaultSharedPreferences(view).edit().putBoolean("isFirst", false).apply();
            view.launchNextActivity();
        } else {
            // Go to B2C login screen
            view.nextActivity = TwoStateAuthActivity.class;
            view.launchNextActivity();
        }
    }

    public final void launchNextActivity() {
        // nextActivity must already be set by the caller; the extras added earlier stay on the
        // same nextIntent.
        nextIntent.setClass(this, nextActivity);

        Handler handler = new Handler();
        // A no-argument Handler posts to the calling thread's looper, here the main thread. The
        // splash therefore stays visible for 2500 ms after the decision before LaunchRunnable
        // starts the screen.
        handler.postDelayed(new LaunchRunnable(this, nextIntent), 2500L);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate, because the presenter and update policy
        // both wrap this activity and later steps read them.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        splashPresenter = new ContentPair(this, new DefaultContentMarker());
        versionChecker = new UpdatePolicy(this, new VersionComparator());

        // Remove the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove system status bar and use custom colour
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bt_indigo));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Phones are locked to portrait; tablets keep free rotation.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LottieAnimationView animationView = findViewById(R.id.bt_logo_image_view);
        animationView.playAnimation();
        // The outage list loads on a background thread in parallel with the CMS load and fills a
        // shared cache.
        new MaintenanceLoader().execute(null, null);
        // Prepare CMS content
        if (savedInstanceState == null) {
            // Activity was freshly opened, track the screen state and load CMS
            ErrorEvent.Builder trackingBuilder = new ErrorEvent.Builder("splash");
            ErrorEvent trackingState = new ErrorEvent(trackingBuilder);
            BaseTracker.TrackingTask trackTask = new BaseTracker.TrackingTask(TrackingType.STATE, trackingState.tag, trackingState.metaData);
            BaseTracker.ExecutorHolder.executor.submit(trackTask);
            ContentManager contentManager = new ContentManager(this);
            contentManager.execute();
        } else if (savedInstanceState.getBoolean("orientationChanged")) {
            // Orientation change, reload CMS references
            retryLoading = savedInstanceState.getBoolean("retryLoadingCMS", true);
            reload();
        }
		boolean environmentFlag = AppConfig.environmentFlag;
		FirebaseCrashlytics.getInstance().setCustomKey("Environment", "Sample Service");
    }

    /**
     * Dismissing the dialog avoids leaking its window while paused; the reference is kept so
     * onResume can show it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
        if (activeDialog != null) {
            activeDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        // The simple class name upper-cased gives the screen name "SPLASHACTIVITY" for analytics.
        String screenName = SplashActivity.class.getSimpleName().toUpperCase();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(BTServiceApp.getAppContext());
        analytics.setCurrentScreen(this, screenName, null);
        if (activeDialog != null) {
            // Re-shows whichever check dialog was open before the pause, so the user still has to
            // answer it.
            activeDialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the saved state so onCreate can tell recreation from a fresh launch, along with
        // the current retry flag.
        outState.putBoolean("orientationChanged", true);
        outState.putBoolean("retryLoadingCMS", retryLoading);
    }

    @Override
    public void reload() {
        if (ContentManager.appConfig == null) {
            // CMS content is missing
            if (retryLoading) {
                // CMS load retry required
                retryLoading = false;
                ContentManager contentManager = new ContentManager(this);
                contentManager.execute();
            } else {
                // CMS retry strategy exhausted, inform the user
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.error_retry_later_dialog_title);
                builder.setMessage(R.string.error_retry_later_dialog_message);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.error_retry_later_dialog_button, new FinishListener(this));

                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        } else {
            // Content fetched, reset retry flag
            retryLoading = true;

            UpdatePolicy policyChecker = ((UpdatePolicy) versionChecker);
            ContentManager contentManager = ContentManager.getInstance();
            // OS support check
            String minOSSupport = ContentManager.versionCheckerConfig.optJSONObject("android").optString("minOSSupport");
            int sdkVersion = Build.VERSION.SDK_INT;
            // A non-numeric or empty minOSSupport skips the OS check instead of throwing.
            boolean isNumber = false;
            try {
                Integer.parseInt(minOSSupport);
                isNumber = true;
            } catch (NumberFormatException e) {}
            // Example: minOSSupport "26" on SDK 24 shows the OS dialog, whose only button runs
            // ExitAppListener.
            if (isNumber && sdkVersion < Integer.parseInt(minOSSupport)) {
                String message = contentManager.getString("version_checker_os_deprecated_mandatory");
                // The policy was built with this activity, so the cast returns this same instance.
                SplashActivity activity = (SplashActivity) policyChecker.checker;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("OS Update");
                builder.setMessage(message);
                builder.setCancelable(true);
                builder.setPositiveButton(activity.getString(R.string.ok_button), new ExitAppListener(activity));

                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                activity.activeDialog = alert;
                alert.show();
            } else {
                // Check if a mandatory update is needed
                String updateMandatory = ContentManager.versionCheckerConfig.optJSONObject("android").optString("updateMandatory");
                // The configured mandatory version and the literal "8.50.0" are passed to
                // isNewerVersion; a true result shows a dialog whose only button runs
                // ProceedListener.
                if (((VersionComparator) policyChecker.rule).isNewerVersion(updateMandatory, "8.50.0")) {
                    String message = contentManager.getString("version_checker_update_mandatory");
                    SplashActivity activity = (SplashActivity) policyChecker.checker;
                    // No dialog is built when the activity is already finishing, because showing
                    // one would fail on a closing window.
                    if (!activity.isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Sample Service Update");
                        builder.setMessage(message);
                        builder.setCancelable(true);
                        builder.setPositiveButton(activity.getString(R.string.ok_button), new ProceedListener(activity));

                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        activity.activeDialog = alert;
                        alert.show();
                    }
                } else {
                    // If there is no forced update, check for upcoming OS change
                    UpdateConfig upcomingConfig = new UpdateConfig();
                    Gson gson = new Gson();
                    try {
                        // Gson maps the upcomingOSMinimum object into UpdateConfig; if the key is
                        // missing, the default-constructed config from the line above is used.
                        upcomingConfig = gson.fromJson(ContentManager.versionCheckerConfig.getJSONObject("android")
                                .getJSONObject("upcomingOSMinimum").toString(), UpdateConfig.class);
                    } catch (JSONException e) {
                        String error = "Failed to fetch upcomingOSMinimum from json file - " + e;
                    }
                    ShownFlag futureMinOSDialogShown = ShownFlag.futureMinOSDialogShown;
                    // Reads, under the flag's string key with default 0, the upcoming minimum for
                    // which this dialog was last recorded as shown.
                    int shownForMinimum = ArticleNavigator.getPreferences().getInt(futureMinOSDialogShown.getStringValue(), 0);
                    int upcomingMinimum = upcomingConfig.getVersion();
                    int currentSdk = Build.VERSION.SDK_INT;
                    // Example: upcoming minimum 29 on SDK 28 with stored 0 shows the dialog. A
                    // stored value of 29 suppresses it, but a later minimum of 30 would show it
                    // again.
                    if (currentSdk < upcomingMinimum && shownForMinimum < upcomingConfig.getVersion()) {
                        SplashActivity activity = (SplashActivity) policyChecker.checker;
                        int minimumSdk = upcomingConfig.getVersion();
                        UpdateDialogContent content = upcomingConfig.getUpdateDialog();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(content.title);
                        builder.setMessage(content.message);
                        // The three buttons open the update URL, run UpdateDialogListener with the
                        // minimum SDK, or continue through ContinueListener.
                        builder.setCancelable(false);
                        builder.setNegativeButton(content.updateButtonText, new OpenUpdateUrlListener(activity, content));
                        builder.setNeutralButton(content.updateNotPossibleButtonText, new UpdateDialogListener(activity, upcomingConfig, minimumSdk));
                        builder.setPositiveButton(content.dismissButtonText, new ContinueListener(activity));

                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        activity.activeDialog = alert;
                        alert.show();
                    } else {
                        // Check if an update reminder is needed
                        String updateReminder = ContentManager.versionCheckerConfig.optJSONObject("android").optString("updateReminder");
                        // Same comparison as the mandatory check, but the reminder offers "next
                        // time" through ContinueListener and OK through ProceedAnywayListener.
                        if (((VersionComparator) policyChecker.rule).isNewerVersion(updateReminder, "8.50.0")) {
                            String message = contentManager.getString("version_checker_update_reminder");
                            SplashActivity activity = (SplashActivity) policyChecker.checker;
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Sample Service Update");
                            builder.setMessage(message);
                            builder.setCancelable(true);
                            builder.setNegativeButton(activity.getString(R.string.next_time_button),
                                    new ContinueListener(activity));
                            builder.setPositiveButton(activity.getString(R.string.ok_button),
                                    new ProceedAnywayListener(activity));

                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            activity.activeDialog = alert;
                            alert.show();
                        } else {
                            ((SplashActivity) policyChecker.checker).checkRootStatus();
                        }
                    }
                }
            }
        }
    }

    /**
     * Background task that rebuilds AppUtils.maintenanceCache from the fetched outage config, one
     * PollState per feature_maintenance entry, keyed by the parsed guid's string form.
     */
    public class MaintenanceLoader extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... strings) {
            try {
                // A new map replaces the old one before fetching, so a failure leaves the cache
                // empty or holding only the entries added before the error.
                AppUtils.maintenanceCache = new HashMap<>();
                int outagesPlanned = OutagesConfig.STATE_NONE;
                JSONObject maintenance = OutagesConfig.fetchOutagesConfig();
                JSONArray feature_maintenance = maintenance.getJSONArray("feature_maintenance");
                for (int x = 0; x < feature_maintenance.length(); x++) {
                    JSONObject obj = feature_maintenance.getJSONObject(x);
                    PollState e = new PollState();
                    obj.optString("guid");
                    // Start and end dates are converted to timestamps through AppUtils.parseDate;
                    // the header and body become the label and detail text.
                    e.timestampStart = AppUtils.parseDate(obj.optString("planned_outage_start_date"));
                    e.timestampEnd = AppUtils.parseDate(obj.optString("planned_outage_end_date"));
                    e.label = obj.optString("planned_outage_header");
                    e.detail = obj.optString("planned_outage_body");
                    // HashMap.put replaces any earlier entry, so of two entries with the same
                    // guid, the later one in the array is kept.
                    AppUtils.maintenanceCache.put(AppUtils.parseGuid(obj.optString("guid")).toString(), e);
                }
            } catch (Exception e) {}
            // Any exception during fetch or parsing ends the loop without reporting, and the task
            // returns no result either way.
            return null;
        }
    }

}
