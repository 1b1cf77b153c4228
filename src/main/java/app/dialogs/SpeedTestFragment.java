/*
 * Runs the speed test screen as a state machine over ConnectionState. updateInterface reads the
 * state field and shows the matching section: it starts a run on PRE_RUN, and fills the landing
 * text, results, error or troubleshooter views in the other states. A run goes either through an
 * AWS task on the thread pool or through a hub-details task whose listener calls startSpeedTest.
 * speedTestCallback receives the task's outcomes and moves the state on or asks for hub info.
 * Shared state lives in this fragment's fields, in the current account's LineInfo held by
 * AppSession, and in global AppConfig flags; lifecycle methods carry state and the remaining
 * timeout across recreation.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountSwitchViewModel;
import app.billing.overview.ArticleNavigator;
import app.solranor.AppUtils;
import app.solranor.ScreenType;
import app.solranor.TaskType;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;
import app.broadband.status.ConnectionType2;
import app.broadband.status.LineDiagnosis;
import app.broadband.status.LineInfo;
import app.chop.viewmodel.ChopFailOverViewModel;
import app.common.AppConfig;
import app.base.BaseFragment;
import app.common.ConnectionState;
import app.databinding.SpeedTestBaseBinding;
import app.error.ErrorAction;
import app.error.SpeedTestViewModel;
import app.network.wifi.WifiNetworkState;
import app.hub.reboot.HubDetailsFragment;
import app.hub.reboot.HubDetailsListener;
import app.hub.reboot.RebootResult;
import app.hub.reboot.SpeedTestView;
import app.splash.PollState;
import app.tracking.ActionEvent;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Speed test screen: shows the landing text, runs the speed test and displays the results.
 */
public class SpeedTestFragment extends BaseFragment implements SpeedTestCompletionEvents, HubDetailsListener {

    public static final String TAG = SpeedTestFragment.class.getSimpleName();
    /**
     * Three minutes (180000 ms): the full budget a run gets before the timeout runnable posted in
     * PRE_RUN fires; the retry paths reset timeoutMillis to this value.
     */
    private static final long REMAINING_TIMEOUT = 180000;

    public String errorInfo;
    public String errorMessage;
    public boolean canRetry;
    public int resultBgColour;
    public int resultImage;
    public int barImage;
    public float resultHeight;
    public int resultTextColour;
    public String resultTextHeader;
    public String resultTextBody;
    /**
     * Wall-clock time at which the current run's timeout was posted; onSaveInstanceState measures
     * from it to find how much of timeoutMillis is left.
     */
    public long timeoutStartMillis;
    public Dialog pendingDialog;
    public Dialog ratingDialog;
    public String analyticsTag;
    /**
     * Partial wake lock taken in PRE_RUN with a 120000 ms (two minute) automatic release;
     * stopSpeedTest releases it earlier if it is still held.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Main-looper handler that animateProgress replaces on each call; onDestroy clears its queued
     * ticks so the self-reposting animation stops.
     */
    public Handler uiHandler;
    public TextView statusMessage;
    /**
     * Delay before the rating prompt runnable, set in onCreateView from the configured
     * pause_seconds times 1000, or 4000 when that value can't be read.
     */
    public int pauseMillis;
    /**
     * Lets scheduleRun post the rating prompt even while another screen is active; scheduleRun
     * clears it once used.
     */
    public boolean pendingStart;
    public ChopFailOverViewModel chopViewModel;
    public SpeedTestViewModel speedTestViewModel;
    public SharedPreferences preferences;
    public NavigationActivity activity;
    public ProgressBar progressBar;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;
    /**
     * Presenter created in onCreateView, which most code casts to SpeedTestPresenterImpl. The
     * result callbacks treat null as a signal to ignore late results, and onDestroy sets it to
     * null in AWS mode.
     */
    public ResultHandler resultHandler;
    public Runnable delayedRunnable;
    /**
     * Holds the timeout runnable that PRE_RUN posts on postHandler, so stopSpeedTest and onDestroy
     * can cancel it; delayedRunnable is removed from mainHandler in the same places.
     */
    public Runnable tryAgainRunnable;
    public View rootView;
    public View troubleshooterView;
    public View landingView;
    public View preRunView;
    public View errorView;
    public View completeView;
    /**
     * Current screen state that updateInterface switches on; onSaveInstanceState stores it as a
     * Serializable and onCreateView restores it on recreation.
     */
    public ConnectionState state;
    public String errorTitle;
    public final ContentManager contentManager = ContentManager.getInstance();
    /**
     * Both handlers use the no-argument constructor, so they bind to the looper of the thread that
     * builds the fragment.
     */
    public final Handler mainHandler = new Handler();
    public final Handler postHandler = new Handler();
    public boolean ratedVersion = false;
    public boolean deferredRun = false;
    public boolean immediateRun = false;
    /**
     * Set true in onSaveInstanceState and back to false in onResume; while it is true, onDestroy
     * leaves the run going instead of clearing speedTestActive and stopping the task.
     */
    public boolean destroyedViaOrientationChange = false;
    public boolean resultShowing = false;
    /**
     * Time left on the run timeout; it starts at REMAINING_TIMEOUT and, after recreation, holds
     * the remainder that onSaveInstanceState worked out.
     */
    public long timeoutMillis = REMAINING_TIMEOUT;
    /**
     * Set by stopSpeedTest when a run ends while another screen is active and the complete dialog
     * was not dismissed; the result states then offer the action dialog.
     */
    public boolean dialogShowing = false;
    public boolean completeDialogDismissed = false;
    /**
     * shouldShowPopUp and speedTestComplete are only filled from the saved bundle; when both are
     * true, onCreateView schedules the rating prompt with no delay.
     */
    public boolean shouldShowPopUp = true;
    public boolean speedTestComplete = false;
    /**
     * Becomes true when a result or error state is drawn without the action dialog, which stops
     * later states from offering the dialog; it survives recreation through the bundle.
     */
    public boolean resultSeen = false;

    /**
     * Keys in the default shared preferences that onCreate reads on recreation to decide whether
     * the prompt that was on screen should be shown again straight away.
     */
    public String dismissedPrefKey = "pop_up_dismissed";
    public String inViewPrefKey = "pop_up_in_view";
    /**
     * Set in onCreate when the prompt is rescheduled after recreation, so scheduleRun uses a zero
     * delay.
     */
    public boolean skipDelay = false;

    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts a run from scratch: a full 180000 ms budget and PRE_RUN, whose branch in
            // updateInterface takes the wake lock, posts the timeout and launches the task.
            timeoutMillis = REMAINING_TIMEOUT;
            state = ConnectionState.PRE_RUN;
            updateInterface();
        }
    };

    /**
     * Callbacks from the speed test task; they move the screen on to the next state.
     */
    public final SpeedTestView speedTestCallback = new SpeedTestView() {

        // Like the other result callbacks, does nothing once resultHandler is null; otherwise it
        // ends on SPEED_TEST_COMPLETE through finishSpeedTest.
        @Override
        public void onCustomerNotAtHome() {
            if (resultHandler == null) {
                return;
            }
            finishSpeedTest();
        }

        @Override
        public void onSpeedUpdated(double percentage, double secondsRemaining) {
            if (resultHandler == null) {
                return;
            }
            // Pushes the progress bar toward the target for the device-test stage before the
            // screen moves on; animateProgress holds the per-stage targets.
            animateProgress(SpeedTestCompletionEvents.CompletionType.DEVICE_SPEED_TEST_COMPLETE);

            try {
                // Each of the three outcomes ends in SPEED_TEST_COMPLETE: a fibre line sets it
                // directly, a fixed-line connection goes through completeSpeedTest, and anything
                // else goes through finishSpeedTest. If the session, account or LineInfo is
                // missing, nothing changes. A NullPointerException raised inside this chain also
                // finishes the test.
                if (AppSession.getInstance() != null &&
                        AppSession.getInstance().getCurrentBroadband() != null &&
                        AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
                    if (AppSession.getInstance().getCurrentBroadband().lineInfo.hasFibre) {
                        state = ConnectionState.SPEED_TEST_COMPLETE;
                        updateInterface();
                    } else if (AppSession.getInstance().getCurrentBroadband().lineInfo.isFixedLineConnected()) {
                        completeSpeedTest();
                    } else {
                        finishSpeedTest();
                    }
                }

            } catch (NullPointerException ex) {
                finishSpeedTest();
            }
        }

        @Override
        public void onAppError(String text, String logInfo) {
            // Counts the error in the global tally and tracks it, then stores a marker text in the
            // line's routerMac field and shows the retryable network error. lineInfo is read
            // without a null check, so the current account must have one.
            AppConfig.speedTestErrors++;
            LineInfo lineInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
            Tracker2 fragmentTracker = tracker;
            ErrorEvent.Builder builder = new ErrorEvent.Builder("speedtest:awserrors:unexpectederror:triggeredby:awssdk:appinternalerror");
            fragmentTracker.trackState(new ErrorEvent(builder));
            lineInfo.routerMac = "App Internal error";
            showErrorState(contentManager.getErrorMessage(getString(R.string.speed_test_network_error)), null, null, true);
        }

        @Override
        public void onUnknownState() {
            // This and onLoadingComplete both advance the bar to the customer-at-home stage and
            // then ask the view model to run its hub info task.
            animateProgress(SpeedTestCompletionEvents.CompletionType.CUSTOMER_AT_HOME_COMPLETE);
            speedTestViewModel.hubInfoTask();
        }

        @Override
        public void onCustomerAtHome() {
            if (resultHandler == null) {
                return;
            }
            completeSpeedTest();
        }

        @Override
        public void onLoadingComplete() {
            animateProgress(SpeedTestCompletionEvents.CompletionType.CUSTOMER_AT_HOME_COMPLETE);
            speedTestViewModel.hubInfoTask();
        }

        @Override
        public void onHubAccessDenied() {
            // Shows ERROR without filling the error fields; the ERROR branch draws from the error
            // code and timestamp stored in preferences.
            ResultHandler handler = resultHandler;
            if (handler == null) {
                return;
            }
            state = ConnectionState.ERROR;
            updateInterface();
        }

        // This and the callbacks below have empty bodies, so those outcomes leave the state and
        // views as they are.
        @Override
        public void onHubNeverSupported() {
        }

        @Override
        public void onNetworkError(String text, String logInfo) {
        }

        @Override
        public void onHubOffline() {
        }

        @Override
        public void onDeviceNotFound() {
        }

        @Override
        public void onLastContactTooOld() {
        }

        @Override
        public void onNokiaError(String text, String logInfo) {
        }

        @Override
        public void onExecuteTimeout() {
        }

        @Override
        public void onExecuteFailed() {
        }

        @Override
        public void onCrFailed() {
        }

        @Override
        public void onTokenInvalid(Activity activity, Context context) {
        }

        @Override
        public void onApplicationUnavailable() {
        }

        @Override
        public void onSaafUnavailable() {
        }

        @Override
        public void onVordelError(String text, String logInfo) {
        }

        @Override
        public void onHubNotSupportedYet() {
        }
    };

    /**
     * Each argument is a View visibility constant for one section view found in onCreateView.
     * Those views are only assigned when no maintenance view was returned, so this needs the
     * normal layout.
     */
    public void setSectionVisibility(int landingVisibility, int preRunVisibility, int unusedVisibility, int errorVisibility, int troubleshooterVisibility, int completeVisibility) {
        landingView.setVisibility((landingVisibility));
        preRunView.setVisibility((preRunVisibility));
        errorView.setVisibility((errorVisibility));
        troubleshooterView.setVisibility((troubleshooterVisibility));
        completeView.setVisibility((completeVisibility));
    }

    /**
     * gfastError serves as the visibility of the summary text; the GFAST_COMPLETE branch passes
     * View.VISIBLE.
     */
    public void showSummaryText(String resultText, int gfastError) {
        TextView tvSummaryText = (TextView) completeView.findViewById(R.id.speed_summary_text);
        tvSummaryText.setText(resultText);
        tvSummaryText.setVisibility(gfastError);
    }

    /**
     * When the speed test screen is active, or pendingStart asks for it, this posts the rating
     * prompt runnable; otherwise deferredRun records that it is still owed. The delay is 0 if
     * immediateRun or skipDelay is set, else pauseMillis, for example 4000 ms with the 4-second
     * default. A new Handler is made on the calling thread, and any exception just drops the
     * prompt.
     */
    public void scheduleRun() {
        if (isTypeActive(ScreenType.SPEED_TEST) || pendingStart) {
            pendingStart = false;
            int pause = immediateRun ? 0 : pauseMillis;

            pause = (skipDelay) ? 0 : pause;

            try {
                new Handler().postDelayed(new RatingPromptRunnable(this), pause);
            } catch (Exception ex) {
                // no rating prompt then
            }

            immediateRun = false;
            deferredRun = false;
        } else {
            deferredRun = true;
        }
    }

    /**
     * Builds a dialog with an empty title and messageText through ArticleNavigator and hides its
     * title view. The positive button starts a new test, the close button cancels, and a listener
     * reacts to dismissal. The dialog is kept in pendingDialog so onPause can dismiss it.
     */
    public final void showActionDialog(String messageText, String positiveText) {
        pendingDialog = ArticleNavigator.createDialog(
                "", messageText, getContext());

        Button speedTestButton = (Button) pendingDialog.findViewById(R.id.ok_button);
        Button closeButton = (Button) pendingDialog.findViewById(R.id.cancel_button);
        TextView titleView = (TextView) pendingDialog.findViewById(R.id.dialog_title);

        titleView.setVisibility(View.GONE);

        speedTestButton.setText(positiveText);
        speedTestButton.setOnClickListener(new NewSpeedTestClickListener(this));
        closeButton.setOnClickListener(new CancelClickListener(this));
        pendingDialog.setOnDismissListener(new DismissFlagListener(this));

        pendingDialog.show();
    }

    /**
     * Does nothing once the fragment is no longer added. errorInfo is cleared and errorLogInfo
     * goes into errorMessage. These fields go into the saved bundle, while the ERROR branch draws
     * the screen from preferences.
     */
    public void showErrorState(String message, String maxRetriesMessage, String errorLogInfo, boolean canRetry) {
        if (isAdded()) {
            errorTitle = message;
            errorInfo = null;
            errorMessage = errorLogInfo;
            this.canRetry = canRetry;
            state = ConnectionState.ERROR;
            updateInterface();
        }
    }

    /**
     * Reached from the hub details listener. An empty account number gives the motive error and a
     * lost connection gives the network error; both are retryable and tracked with their labels.
     * Otherwise the speed test task starts. accountNumber must be non-null because equals is
     * called on it.
     */
    public void startSpeedTest() {
        if (isAdded()) {
            BroadbandAccount currentBroadband = AppSession.getInstance().getCurrentBroadband();
            boolean isRbsIdEmpty = currentBroadband.accountNumber.equals("");

            if (isRbsIdEmpty) {
                ((SpeedTestPresenterImpl) resultHandler).trackLabelledEvent(getString(R.string.speed_test_error_no_rbsid_or_service_id), analyticsTag);
                showErrorState(contentManager.getErrorMessage(getString(R.string.speed_test_motive_error)), null, null, true);

            } else if (isNetworkConnected()) {
                startTask(new app.hub.reboot.SpeedTestFragment(), TaskType.SPEED_TEST_TASK);

            } else {
                ((SpeedTestPresenterImpl) resultHandler).trackLabelledEvent(getString(R.string.speed_test_no_internet_connection_tag), analyticsTag);
                showErrorState(contentManager.getErrorMessage(getString(R.string.speed_test_network_error)), null, null, true);
            }
        }
    }

    /** The hub's details are in (or could not be had: the location stays unknown): the speed test goes on. */
    @Override
    public void onHubDetailsLoaded() {
        startSpeedTest();
    }

    @Override
    public void onHubDetailsFailed() {
        startSpeedTest();
    }

    public void stopSpeedTest() {
        // The result states call this before checking dialogShowing, so a run that ends while
        // another screen is in front marks the dialog as owed here, unless the complete dialog was
        // dismissed before.
        if (!isTypeActive(ScreenType.SPEED_TEST)) {
            if (!completeDialogDismissed) {
                dialogShowing = true;
            }
        }

        // The wake lock carries its own two-minute timeout and may already have let go; the isHeld
        // check avoids calling release on a lock that is no longer held, which would throw.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // Cancels the pending timeout and delayed runnables so none fires after the run has ended.
        mainHandler.removeCallbacks(delayedRunnable);
        postHandler.removeCallbacks(tryAgainRunnable);
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        stopTask(TaskType.SPEED_TEST_TASK);
    }

    /**
     * Nothing is sent once the fragment is detached. With showError and log info, a full
     * ErrorEvent with description and scode goes through the presenter's tracker. With showError
     * alone, a labelled event uses the raw result. Without showError, the fragment's tracker gets
     * speedtest plus the result, e.g. speedtest:good for :good.
     */
    public void trackResult(String result, boolean showError, String errorLogInfo) {
        if (isAdded()) {
            String trackingTagText = "speedtest".concat(result);
            if (showError) {
                if (errorLogInfo != null) {
                    SpeedTestPresenterImpl presenter = (SpeedTestPresenterImpl) resultHandler;
                    String tag = analyticsTag;
                    String description = "speedtest".concat(result);
                    Tracker2 presenterTracker = presenter.tracker;
                    ErrorEvent.Builder builder = new ErrorEvent.Builder(description);
                    builder.errorDescription = errorLogInfo;
                    builder.scode = tag;
                    presenterTracker.trackState(new ErrorEvent(builder));
                } else {
                    ((SpeedTestPresenterImpl) resultHandler).trackLabelledEvent(result, analyticsTag);
                }
            } else {
                ErrorEvent.Builder builder = new ErrorEvent.Builder(trackingTagText);
                builder.scode = analyticsTag;
                tracker.trackState(new ErrorEvent(builder));
            }
        }
    }

    /**
     * One branch per ConnectionState, and unlisted states do nothing. Branches reach the presenter
     * by casting resultHandler and come back to this fragment through presenter.view, so
     * onCreateView must have set resultHandler before any call.
     */
    public final void updateInterface() {
        switch (state) {
            case INITIAL: {
                SpeedTestPresenterImpl presenter = (SpeedTestPresenterImpl) resultHandler;
                presenter.updateStepVisibility(ConnectionState.INITIAL);
                // The landing header stays empty if the content key can't be read.
                String landingHeader = "";
                try {
                    landingHeader = presenter.contentManager.getString("speed_test_landing_header");
                } catch (Exception ignore) {
                }
                SpeedTestFragment fragment = (SpeedTestFragment) presenter.view;
                ((TextView) fragment.rootView.findViewById(R.id.speed_test_landing_title)).setText(landingHeader);

                String part1Header = presenter.contentManager.getString("speed_test_landing_body_part1_header");
                String part1Body = presenter.contentManager.getString("speed_test_landing_body_part1_body");
                LinearLayout contentView = (LinearLayout) fragment.landingView.findViewById(R.id.speed_test_landing_content);
                View item = ((LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.speed_test_landing_text_block, null);
                TextView numberTextView = (TextView) item.findViewById(R.id.speed_test_landing_first_header_number);
                TextView headerTextView = (TextView) item.findViewById(R.id.speed_test_landing_first_header_text);
                TextView bodyTextView = (TextView) item.findViewById(R.id.speed_test_landing_first_text_body);
                // the hub lights sentence in the first block is a link
                SpannableString body = new SpannableString(part1Body);
                // The span covers the 37 characters of that sentence from where it is found, so
                // the body content must contain it; indexOf gives -1 otherwise and setSpan rejects
                // a negative range.
                body.setSpan(new HubInfoClickableSpan(fragment), part1Body.indexOf("Find out about the lights on your hub"),
                        part1Body.indexOf("Find out about the lights on your hub") + 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Block 1 is built inline rather than through addLandingBlock because its body
                // needs the clickable span and LinkMovementMethod so that taps on the link
                // register.
                numberTextView.setText("1.");
                headerTextView.setText(part1Header);
                bodyTextView.setText(body);
                bodyTextView.setLinkTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.bt_purple));
                bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.addView(item);

                String part2Header = presenter.contentManager.getString("speed_test_landing_body_part2_header");
                String part2Body = presenter.contentManager.getString("speed_test_landing_body_part2_body");
                ((SpeedTestFragment) presenter.view).addLandingBlock("2.", part2Header, part2Body);
                String part3Header = presenter.contentManager.getString("speed_test_landing_body_part3_header");
                String part3Body = presenter.contentManager.getString("speed_test_landing_body_part3_body");
                ((SpeedTestFragment) presenter.view).addLandingBlock("3.", part3Header, part3Body);
                // The fourth block is added only for fibre lines; lineInfo is read here without a
                // null check.
                if (AppSession.getInstance().getCurrentBroadband().lineInfo.hasFibre) {
                    String part4Header = presenter.contentManager.getString("speed_test_landing_body_part4_header");
                    String part4Body = presenter.contentManager.getString("speed_test_landing_body_part4_body");
                    ((SpeedTestFragment) presenter.view).addLandingBlock("4.", part4Header, part4Body);
                }
                ((Button) landingView.findViewById(R.id.speed_test_button)).setOnClickListener(retryClickListener);
                break;
            }
            case PRE_RUN: {
                SpeedTestPresenterImpl presenter = (SpeedTestPresenterImpl) resultHandler;
                presenter.updateStepVisibility(ConnectionState.PRE_RUN);
                presenter.showInProgressHeader();
                presenter.startProgressAnimation();
                LineInfo lineInfo;
                // Uses the session's LineInfo when there is one, otherwise a fresh object seen by
                // nobody else, so the resets below would then only touch that copy.
                if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
                    lineInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
                } else {
                    lineInfo = new LineInfo();
                }
                // clear the previous results
                lineInfo.pingTime = -1.0;
                // -1 marks a value as absent: the UNKNOWN diagnosis reads a negative uploadSpeed
                // as no sync speed, and showSpeedResults formats negatives through its last
                // branch.
                lineInfo.jitter = -1.0;
                lineInfo.uploadSpeed = -1.0;
                lineInfo.attempts = -1;
                lineInfo.packetLoss = -1.0;
                lineInfo.snrMargin = -1.0;
                lineInfo.routerMac = null;
                presenter.tracker.trackState(new ErrorEvent(new ErrorEvent.Builder("speedtest".concat(":loading"))));
                SpeedTestFragment fragment = (SpeedTestFragment) presenter.view;
                // Moving to RUNNING here means a second PRE_RUN render of the same run does not
                // start another task; the RUNNING view itself is not drawn by this call.
                if (fragment.state.equals(ConnectionState.PRE_RUN)) {
                    fragment.state = ConnectionState.RUNNING;
                    AppConfig.speedTestActive = true;
                    SpeedTestFragment runner = (SpeedTestFragment) ((SpeedTestPresenterImpl) fragment.resultHandler).view;
                    // With a connection, the run takes a partial wake lock for at most 120000 ms
                    // and restarts the 180000 ms budget. It then posts the timeout runnable on
                    // postHandler and keeps it in tryAgainRunnable so it can be cancelled.
                    if (runner.isNetworkConnected()) {
                        (runner.wakeLock = ((PowerManager) runner.getContext().getSystemService(Context.POWER_SERVICE))
                                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My wakelock")).acquire(120000L);
                        runner.timeoutMillis = REMAINING_TIMEOUT;
                        runner.timeoutStartMillis = System.currentTimeMillis();
                        SpeedTestTimeoutRunnable timeout = new SpeedTestTimeoutRunnable(runner);
                        runner.tryAgainRunnable = timeout;
                        runner.postHandler.postDelayed(timeout, runner.timeoutMillis);
                        // In AWS mode, the AWS task runs only when updateAwsEnabled confirms a
                        // fibre line and the fragment is attached to an activity. The task gets a
                        // WifiNetworkState built from the app context's Wi-Fi and connectivity
                        // services, runs on the shared thread-pool executor, and reports through
                        // speedTestCallback. If those checks fail, only the timeout is left
                        // running.
                        if (AppConfig.awsEnabled) {
                            if (runner.getActivity() != null && runner.updateAwsEnabled() && runner.isAdded()) {
                                Tracker2 runnerTracker = runner.tracker;
                                runnerTracker.trackState(new ErrorEvent(new ErrorEvent.Builder("speedtest:aws:runtest")));
                                AppConfig.speedTestActive = true;
                                SpeedTestViewModel viewModel = runner.speedTestViewModel;
                                Activity hostActivity = runner.getActivity();
                                SpeedTestView callbacks = runner.speedTestCallback;
                                viewModel.activity = hostActivity;
                                WifiNetworkState networkState = new WifiNetworkState();
                                networkState.setWifiManager((WifiManager) hostActivity.getApplicationContext()
                                        .getSystemService(Context.WIFI_SERVICE));
                                networkState.setConnectivityManager((ConnectivityManager) hostActivity.getApplicationContext()
                                        .getSystemService(Context.CONNECTIVITY_SERVICE));
                                SpeedTestViewModel.AwsSpeedTestTask task = viewModel.new AwsSpeedTestTask(networkState, callbacks);
                                viewModel.speedTestTask = task;
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                            }
                        } else {
                            // Outside AWS mode, the hub details task runs first, and its listener
                            // then calls startSpeedTest.
                            runner.startTask(new HubDetailsFragment(), TaskType.HUB_DETAILS_TASK);
                        }
                    } else {
                        ((SpeedTestPresenterImpl) runner.resultHandler).trackLabelledEvent(
                                runner.getString(R.string.speed_test_no_internet_connection_tag), runner.analyticsTag);
                        // Without a connection, the run ends at once in ERROR with the network
                        // message and no wake lock is taken; the AWS-specific event is sent only
                        // in AWS mode.
                        if (AppConfig.awsEnabled) {
                            Tracker2 runnerTracker = runner.tracker;
                            runnerTracker.trackState(new ErrorEvent(new ErrorEvent.Builder(
                                    "speedtest:awserrors:unexpectederror:triggeredby:awssdk:appnoconnection")));
                        }
                        runner.showErrorState(runner.contentManager.getErrorMessage(runner.getString(R.string.speed_test_network_error)), null,
                                null, true);
                    }
                }
                // resultShowing goes false on every PRE_RUN render, whether or not a task was
                // started.
                resultShowing = false;
                break;
            }
            // Redraws the in-progress view only, for instance when a saved RUNNING state is
            // restored; nothing is started from here.
            case RUNNING: {
                SpeedTestPresenterImpl presenter = (SpeedTestPresenterImpl) resultHandler;
                presenter.updateStepVisibility(ConnectionState.RUNNING);
                presenter.showInProgressHeader();
                presenter.startProgressAnimation();
                break;
            }
            case SUCCESS: {
                SpeedTestPresenterImpl presenter = (SpeedTestPresenterImpl) resultHandler;
                presenter.updateStepVisibility(ConnectionState.SUCCESS);
                presenter.startSpinner();
                LineInfo lineInfo;
                if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
                    lineInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
                } else {
                    lineInfo = new LineInfo();
                }
                String footerHeader;
                String restartBody;
                String troubleshooterBody;
                // optimiseBody keeps its empty default unless every key loads; on any failure the
                // other three texts are blanked together in the catch.
                String optimiseBody = "";
                try {
                    footerHeader = presenter.contentManager.getString("speed_test_footer_header");
                    restartBody = presenter.contentManager.getString("speed_test_footer_restart_hub_body");
                    String defaultOptimiseBody = presenter.contentManager.getString("speed_test_footer_optimise_speed_body_default");
                    troubleshooterBody = presenter.contentManager.getString("speed_test_footer_broadband_troubleshooter_body");
                    optimiseBody = defaultOptimiseBody;
                } catch (Exception e) {
                    footerHeader = "";
                    restartBody = "";
                    troubleshooterBody = "";
                }

                // classify the line: sync speed against the point-of-sale speed, throughput against the sync speed
                Boolean throughputGood = Boolean.FALSE;
                // The inputs as computed here: the downloadSpeed field is the point-of-sale
                // figure, uploadSpeed times 1000 is the sync speed, and jitter times 1000 is the
                // measured throughput. A point-of-sale or sync value at zero or below, or a null
                // userAgent, gives UNKNOWN.
                double pointOfSaleSpeed = lineInfo.downloadSpeed;
                double syncSpeed = lineInfo.uploadSpeed * 1000.0;
                double downloadSpeed = lineInfo.jitter * 1000.0;
                if (pointOfSaleSpeed <= 0.0) {
                    lineInfo.diagnosis = LineDiagnosis.UNKNOWN;
                } else if (syncSpeed <= 0.0) {
                    lineInfo.diagnosis = LineDiagnosis.UNKNOWN;
                } else if (lineInfo.userAgent == null) {
                    lineInfo.diagnosis = LineDiagnosis.UNKNOWN;
                } else {
                    Boolean syncGood;
                    // Sync counts as good at 70% of the point-of-sale speed or more. For example,
                    // a point-of-sale speed of 50000 and an uploadSpeed of 40 give a sync of 40000
                    // against a 35000 threshold, so sync is good.
                    if (syncSpeed >= 0.7 * pointOfSaleSpeed) {
                        syncGood = Boolean.TRUE;
                    } else {
                        syncGood = Boolean.FALSE;
                    }
                    ConnectionType2 connectionType = lineInfo.technology;
                    // Throughput rules by technology. FIBRE with sync above 56000 needs 70% of
                    // sync or more than 40000; FIBRE at or below 56000 needs 70% or more than
                    // 20000. GFAST needs 70%, DSL and VDSL need 50%, and any other type stays not
                    // good. With sync 40000 on FIBRE and jitter 25, 25000 is under 28000 but over
                    // 20000, so throughput is good.
                    if (connectionType == ConnectionType2.FIBRE) {
                        if (syncSpeed > 56000.0) {
                            if (downloadSpeed >= syncSpeed * 0.7 || downloadSpeed > 40000.0) {
                                throughputGood = Boolean.TRUE;
                            }
                        } else if (downloadSpeed >= syncSpeed * 0.7 || downloadSpeed > 20000.0) {
                            throughputGood = Boolean.TRUE;
                        }
                    } else if (connectionType != ConnectionType2.DSL && connectionType != ConnectionType2.VDSL) {
                        if (connectionType == ConnectionType2.GFAST && downloadSpeed >= syncSpeed * 0.7) {
                            throughputGood = Boolean.TRUE;
                        }
                    } else if (downloadSpeed >= syncSpeed * 0.5) {
                        throughputGood = Boolean.TRUE;
                    }
                    // The two flags give four diagnoses: neither good is ALL_BAD, throughput alone
                    // is SYNC_SPEED_BAD, sync alone is THROUGHPUT_BAD, and both good is ALL_OK.
                    if (!syncGood && !throughputGood) {
                        lineInfo.diagnosis = LineDiagnosis.ALL_BAD;
                    } else if (!syncGood && throughputGood) {
                        lineInfo.diagnosis = LineDiagnosis.SYNC_SPEED_BAD;
                    } else if (syncGood && !throughputGood) {
                        lineInfo.diagnosis = LineDiagnosis.THROUGHPUT_BAD;
                    } else if (syncGood && throughputGood) {
                        lineInfo.diagnosis = LineDiagnosis.ALL_OK;
                    } else {
                        lineInfo.diagnosis = LineDiagnosis.UNKNOWN;
                    }
                }
                ((SpeedTestFragment) presenter.view).showSpeedResults(lineInfo.jitter, lineInfo.pingTime);
                // Each diagnosis picks header colours and icons, the next-steps heading, footer
                // rows and an analytics suffix. THROUGHPUT_BAD and ALL_BAD show all three footer
                // rows, SYNC_SPEED_BAD hides the middle optimise row, and ALL_OK and UNKNOWN show
                // only that middle row.
                LineDiagnosis diagnosis = lineInfo.diagnosis;
                String trackingSuffix = ":good";
                // A good line gets the alternative footer heading and the default optimise text,
                // instead of the alternative optimise text used on poor results.
                if (diagnosis == LineDiagnosis.ALL_OK) {
                    String altFooterHeader = presenter.contentManager.getString("speed_test_footer_header_alt");
                    trackResult(":good", false, null);
                    String passHeader = presenter.contentManager.getString("speed_test_pass_header");
                    ((SpeedTestFragment) presenter.view).setResultHeader(passHeader, R.color.white,
                            R.drawable.confirmation_white_48, R.color.green, R.drawable.confirmation_black_24);
                    ((SpeedTestFragment) presenter.view).setNextStepsText(altFooterHeader, View.GONE, View.VISIBLE);
                    ((SpeedTestFragment) presenter.view).setFooterVisibility(View.GONE, View.VISIBLE, View.GONE);
                    ((SpeedTestFragment) presenter.view).setMiddleFooter(optimiseBody, "speedtest:good");
                } else if (diagnosis == LineDiagnosis.THROUGHPUT_BAD) {
                    String altOptimiseBody = presenter.contentManager.getString("speed_test_footer_optimise_speed_body_alt");
                    trackResult(":poor:throughput", false, null);
                    String failHeader = presenter.contentManager.getString("speed_test_fail_throughput_header");
                    ((SpeedTestFragment) presenter.view).setResultHeader(failHeader, R.color.dark_grey,
                            R.drawable.alert_black_48, R.color.yellow, R.drawable.alert_black_24);
                    ((SpeedTestFragment) presenter.view).setNextStepsText(footerHeader, View.GONE, View.VISIBLE);
                    ((SpeedTestFragment) presenter.view).setFooterVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                    ((SpeedTestFragment) presenter.view).setTopFooter(restartBody, "speedtest:poor:throughput");
                    ((SpeedTestFragment) presenter.view).setMiddleFooter(altOptimiseBody, "speedtest:poor:throughput");
                    ((SpeedTestFragment) presenter.view).setLowerFooter(troubleshooterBody, "speedtest:poor:throughput");
                } else if (diagnosis == LineDiagnosis.SYNC_SPEED_BAD) {
                    trackResult(":poor:sync", false, null);
                    String failHeader = presenter.contentManager.getString("speed_test_fail_sync_header");
                    ((SpeedTestFragment) presenter.view).setResultHeader(failHeader, R.color.dark_grey,
                            R.drawable.alert_black_48, R.color.yellow, R.drawable.alert_black_24);
                    ((SpeedTestFragment) presenter.view).setNextStepsText(footerHeader, View.GONE, View.VISIBLE);
                    ((SpeedTestFragment) presenter.view).setFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
                    ((SpeedTestFragment) presenter.view).setTopFooter(restartBody, "speedtest:poor:sync");
                    ((SpeedTestFragment) presenter.view).setLowerFooter(troubleshooterBody, "speedtest:poor:sync");
                } else if (diagnosis == LineDiagnosis.ALL_BAD) {
                    String altOptimiseBody = presenter.contentManager.getString("speed_test_footer_optimise_speed_body_alt");
                    trackResult(":poor:syncandthroughput", false, null);
                    String failHeader = presenter.contentManager.getString("speed_test_fail_both_header");
                    ((SpeedTestFragment) presenter.view).setResultHeader(failHeader, R.color.dark_grey,
                            R.drawable.alert_black_48, R.color.yellow, R.drawable.alert_black_24);
                    ((SpeedTestFragment) presenter.view).setNextStepsText(footerHeader, View.GONE, View.VISIBLE);
                    ((SpeedTestFragment) presenter.view).setFooterVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                    ((SpeedTestFragment) presenter.view).setTopFooter(restartBody, "speedtest:poor:syncandthroughput");
                    ((SpeedTestFragment) presenter.view).setMiddleFooter(altOptimiseBody, "speedtest:poor:syncandthroughput");
                    ((SpeedTestFragment) presenter.view).setLowerFooter(troubleshooterBody, "speedtest:poor:syncandthroughput");
                } else if (diagnosis == LineDiagnosis.UNKNOWN) {
                    // The suffix names the first missing input, checking a negative uploadSpeed,
                    // then a null userAgent, then a negative point-of-sale figure. If none
                    // applies, for example a point-of-sale figure of exactly 0, it stays :good.
                    if (lineInfo.uploadSpeed < 0.0) {
                        trackingSuffix = ":nosyncspeed";
                    } else if (lineInfo.userAgent == null) {
                        trackingSuffix = ":nooperationalmode";
                    } else if (lineInfo.downloadSpeed < 0.0) {
                        trackingSuffix = ":nopointofsalespeed";
                    }
                    trackResult(trackingSuffix, false, null);
                    String passHeader = presenter.contentManager.getString("speed_test_pass_no_pos_header");
                    ((SpeedTestFragment) presenter.view).setResultHeader(passHeader, R.color.white,
                            R.drawable.confirmation_white_48, R.color.green, R.drawable.confirmation_black_24);
                    ((SpeedTestFragment) presenter.view).setNextStepsText(footerHeader, View.GONE, View.VISIBLE);
                    ((SpeedTestFragment) presenter.view).setFooterVisibility(View.GONE, View.VISIBLE, View.GONE);
                    ((SpeedTestFragment) presenter.view).setMiddleFooter(optimiseBody, "speedtest" + trackingSuffix);
                }
                // resultShowing is set before stopSpeedTest, and the dialog check comes after it,
                // because stopSpeedTest is what sets dialogShowing when the screen is in the
                // background.
                resultShowing = true;
                stopSpeedTest();
                // The action dialog is offered only when another screen is active, a dialog is
                // owed and no result has been seen yet; otherwise this result now counts as seen.
                if (!isTypeActive(ScreenType.SPEED_TEST) && dialogShowing && !resultSeen) {
                    showActionDialog(getString(R.string.success_dialog_message), getString(R.string.success_dialog_button));
                } else {
                    resultSeen = true;
                }
                break;
            }
            case SPEED_TEST_COMPLETE: {
                SpeedTestPresenterImpl presenter = (SpeedTestPresenterImpl) resultHandler;
                presenter.updateStepVisibility(ConnectionState.SPEED_TEST_COMPLETE);
                presenter.startSpinner();
                // usingHub needs the session, account and LineInfo, a fixed-line connection, and
                // either a non-fibre line or AWS mode. For example, a fibre line with AWS mode off
                // gives false.
                boolean usingHub = AppSession.getInstance() != null &&
                        AppSession.getInstance().getCurrentBroadband() != null &&
                        AppSession.getInstance().getCurrentBroadband().lineInfo != null &&
                        (!AppSession.getInstance().getCurrentBroadband().lineInfo.hasFibre || AppConfig.awsEnabled) &&
                        AppSession.getInstance().getCurrentBroadband().lineInfo.isFixedLineConnected();

                presenter.showResults(usingHub);
                resultShowing = true;
                stopSpeedTest();
                if (!isTypeActive(ScreenType.SPEED_TEST) && dialogShowing && !resultSeen) {
                    showActionDialog(getString(R.string.success_dialog_message), getString(R.string.success_dialog_button));
                } else {
                    resultSeen = true;
                }
                break;
            }
            case ERROR: {
                // The error code and time come from default shared preferences with 0 as the
                // default, so an ERROR reached without a stored code is drawn for code 0.
                int errorCode = preferences.getInt("error_code", 0);
                Long timestamp = preferences.getLong("error_timestamp", 0L);

                ((SpeedTestPresenterImpl) resultHandler).updateStepVisibility(ConnectionState.ERROR);
                ResultHandler handler = resultHandler;
                long errorTimestamp = timestamp;
                // The mapper stays null when the asset can't be read or parsed; showError receives
                // it either way.
                JSONObject troubleshootMapper = null;
                try {
                    String mapperJson = AppUtils.readJsonFile("troubleshoot-mapper.json");
                    troubleshootMapper = new JSONObject(mapperJson);
                } catch (JSONException | IOException ignore) {
                }
                ((SpeedTestPresenterImpl) handler).showError(errorCode, errorTimestamp, troubleshootMapper);

                stopSpeedTest();

                // Same dialog rule as the result states, but with the error wording.
                if (!isTypeActive(ScreenType.SPEED_TEST) && dialogShowing && !resultSeen) {
                    showActionDialog(getString(R.string.error_dialog_message), getString(R.string.error_dialog_button));
                } else {
                    resultSeen = true;
                }
                break;
            }
            case GFAST_COMPLETE: {
                String pageShown = getString(R.string.speed_guarantee_customer_results_page_shown);
                SpeedTestPresenterImpl presenter = (SpeedTestPresenterImpl) resultHandler;
                Tracker2 presenterTracker = presenter.tracker;
                presenterTracker.trackState(new ErrorEvent(new ErrorEvent.Builder(pageShown)));
                presenter.updateStepVisibility(ConnectionState.GFAST_COMPLETE);
                presenter.startSpinner();
                LineInfo lineInfo;
                if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
                    lineInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
                } else {
                    lineInfo = new LineInfo();
                }
                // presenter.calculator must be a SpeedTestQueryBuilder, as onCreateView makes it.
                // The first check uses jitter, snrMargin and attenuation; the second uses
                // pingTime, packetLoss and outputPower.
                SpeedTestQueryBuilder queryBuilder = (SpeedTestQueryBuilder) presenter.calculator;
                SpeedTestResult downloadResult = queryBuilder.evaluatePassResult(lineInfo.jitter,
                        lineInfo.snrMargin, lineInfo.attenuation);
                SpeedTestResult uploadResult = queryBuilder.evaluateSpeedResult(lineInfo.pingTime,
                        lineInfo.packetLoss, lineInfo.outputPower);
                SpeedTestResult overallResult;
                // Both PASS gives PASS and any FAIL gives FAIL. Otherwise any FUZZY_PASS gives
                // FUZZY_PASS, and if neither check is FAIL or FUZZY_PASS the result is PASS. For
                // example, PASS with FUZZY_PASS gives FUZZY_PASS, and FUZZY_PASS with FAIL gives
                // FAIL.
                if (downloadResult != SpeedTestResult.PASS || uploadResult != SpeedTestResult.PASS) {
                    overallResult = SpeedTestResult.FAIL;
                    if (downloadResult != SpeedTestResult.FAIL && uploadResult != SpeedTestResult.FAIL) {
                        overallResult = SpeedTestResult.FUZZY_PASS;
                        if (downloadResult != SpeedTestResult.FUZZY_PASS && uploadResult != SpeedTestResult.FUZZY_PASS) {
                            overallResult = SpeedTestResult.PASS;
                        }
                    }
                } else {
                    overallResult = SpeedTestResult.PASS;
                }
                ((SpeedTestFragment) presenter.view).setNextStepsText("Next Steps", View.VISIBLE, View.GONE);
                presenter.contentManager.selectSection("gfast_troubleshooter");
                // The summary and footer are filled only when the customer is at home, or when the
                // location is unknown and the result is PASS; any other case leaves those views as
                // they were.
                LineInfo.LocationMatch location = lineInfo.locationMatch;
                if (location == LineInfo.LocationMatch.AT_HOME
                        || (location == LineInfo.LocationMatch.UNKNOWN && overallResult == SpeedTestResult.PASS)) {
                    switch (overallResult) {
                        case PASS:
                            // A pass resets the account's errorCount. The summary shows the
                            // guarantee text only at home; an unknown location gets the plain pass
                            // header.
                            AppSession.getInstance().getCurrentBroadband().errorCount = 0;
                            if (lineInfo.locationMatch == LineInfo.LocationMatch.AT_HOME) {
                                String summary = presenter.contentManager.getString("gfast_summary_guarantee_success");
                                ((SpeedTestFragment) presenter.view).showSummaryText(summary, View.VISIBLE);
                            } else {
                                String summary = presenter.contentManager.getString("speed_test_pass_header");
                                ((SpeedTestFragment) presenter.view).showSummaryText(summary, View.VISIBLE);
                            }
                            String goodFooter = presenter.contentManager.getString("gfast_suggestions_body_speed_good");
                            ((SpeedTestFragment) presenter.view).setFooterTopText(goodFooter);
                            break;
                        case FUZZY_PASS: {
                            // Each fuzzy pass counts against the account. While errorCount is at
                            // most maxRetries a retry is suggested; after that the
                            // too-many-retries text shows and a query string is built. With
                            // maxRetries 2, the first two fuzzy passes suggest a retry and the
                            // third does not.
                            AppSession.getInstance().getCurrentBroadband().errorCount++;
                            BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
                            if (account.maxRetries >= account.errorCount) {
                                String summary = presenter.contentManager.getString("gfast_summary_guarantee_other_devices");
                                ((SpeedTestFragment) presenter.view).showSummaryText(summary, View.VISIBLE);
                                String retryHeader = presenter.contentManager.getString("gfast_speed_test_retry_header");
                                ((SpeedTestFragment) presenter.view).setFooterTopText(retryHeader);
                                presenter.contentManager.getString("gfast_suggestions_cta_retry");
                            } else {
                                String summary = presenter.contentManager.getString("gfast_summary_guarantee_too_many_retries");
                                ((SpeedTestFragment) presenter.view).showSummaryText(summary, View.VISIBLE);
                                String tooManyRetriesFooter = presenter.contentManager.getString("gfast_footer_too_many_retries");
                                ((SpeedTestFragment) presenter.view).setFooterTopText(tooManyRetriesFooter);
                                SpeedTestCallback query = presenter.calculator;
                                String accountReference = AppSession.getInstance().getCurrentBroadband().accountNumber;
                                String contentId = presenter.contentManager.getSpeedTestSource();
                                ((SpeedTestQueryBuilder) query).buildQueryString(lineInfo, accountReference, true, contentId);
                            }
                            break;
                        }
                        case FAIL: {
                            // A fail resets errorCount and repeats both checks to pick a text.
                            // Download failing alone gives the download text and upload failing
                            // alone the upload text; both failing, or a fail next to a FUZZY_PASS,
                            // gives the general one.
                            AppSession.getInstance().getCurrentBroadband().errorCount = 0;
                            LineInfo failedInfo;
                            if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
                                failedInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
                            } else {
                                failedInfo = new LineInfo();
                            }
                            SpeedTestResult downloadCheck = ((SpeedTestQueryBuilder) presenter.calculator).evaluatePassResult(
                                    failedInfo.jitter, failedInfo.snrMargin, failedInfo.attenuation);
                            SpeedTestResult uploadCheck = ((SpeedTestQueryBuilder) presenter.calculator).evaluateSpeedResult(
                                    failedInfo.pingTime, failedInfo.packetLoss, failedInfo.outputPower);
                            if (downloadCheck == SpeedTestResult.FAIL && uploadCheck == SpeedTestResult.PASS) {
                                String summary = presenter.contentManager.getString("gfast_summary_guarantee_download_failed");
                                ((SpeedTestFragment) presenter.view).showSummaryText(summary, View.VISIBLE);
                            } else if (downloadCheck == SpeedTestResult.PASS && uploadCheck == SpeedTestResult.FAIL) {
                                String summary = presenter.contentManager.getString("gfast_summary_guarantee_upload_failed");
                                ((SpeedTestFragment) presenter.view).showSummaryText(summary, View.VISIBLE);
                            } else {
                                String summary = presenter.contentManager.getString("gfast_summary_guarantee_failed");
                                ((SpeedTestFragment) presenter.view).showSummaryText(summary, View.VISIBLE);
                            }
                            String failedFooter = presenter.contentManager.getString("gfast_footer_failed");
                            ((SpeedTestFragment) presenter.view).setFooterTopText(failedFooter);
                            SpeedTestCallback query = presenter.calculator;
                            String accountReference = AppSession.getInstance().getCurrentBroadband().accountNumber;
                            String contentId = presenter.contentManager.getSpeedTestSource();
                            ((SpeedTestQueryBuilder) query).buildQueryString(lineInfo, accountReference, true, contentId);
                            break;
                        }
                        default:
                            break;
                    }
                }
                ((SpeedTestFragment) presenter.view).setFooterVisibility(View.VISIBLE, View.GONE, View.GONE);

                // the speed values below are worked out but not shown
                LineInfo speedInfo;
                if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
                    speedInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
                } else {
                    speedInfo = new LineInfo();
                }
                double measuredDownload = speedInfo.jitter;
                if (measuredDownload < 1024.0) {
                    Math.round(measuredDownload);
                    Math.round(speedInfo.pingTime);
                } else {
                    AppUtils.formatMegabits(measuredDownload);
                    AppUtils.formatMegabits(speedInfo.pingTime);
                }
                LineInfo guaranteeInfo;
                if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
                    guaranteeInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
                } else {
                    guaranteeInfo = new LineInfo();
                }
                if (guaranteeInfo.locationMatch == LineInfo.LocationMatch.AT_HOME) {
                    double guaranteedDownload = guaranteeInfo.attenuation;
                    if (guaranteedDownload > 0.0) {
                        Math.round(guaranteedDownload);
                    }
                    if (guaranteeInfo.attenuation > 1024.0) {
                        AppUtils.formatMegabits(guaranteeInfo.attenuation);
                    }
                    double guaranteedUpload = guaranteeInfo.outputPower;
                    if (guaranteedUpload > 0.0) {
                        Math.round(guaranteedUpload);
                    }
                    if (guaranteeInfo.outputPower > 1024.0) {
                        AppUtils.formatMegabits(guaranteeInfo.outputPower);
                    }
                }
                resultShowing = true;
                stopSpeedTest();

                // Unlike the other result states, this check ignores resultSeen and never sets it.
                if (!isTypeActive(ScreenType.SPEED_TEST) && dialogShowing) {
                    showActionDialog(getString(R.string.success_dialog_message), getString(R.string.success_dialog_button));
                }
                break;
            }
            case CONNECTION_ERROR: {
                SpeedTestPresenterImpl presenter = (SpeedTestPresenterImpl) resultHandler;
                presenter.updateStepVisibility(ConnectionState.CONNECTION_ERROR);
                LineInfo lineInfo;
                if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
                    lineInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
                } else {
                    lineInfo = new LineInfo();
                }
                // The FTTP_OLDER_THAN_HUB_SIX diagnosis turns the error button into an upgrade-hub
                // action. Otherwise it becomes a retry that resets the timeout and goes to
                // PRE_RUN.
                if (lineInfo.diagnosis == LineDiagnosis.FTTP_OLDER_THAN_HUB_SIX) {
                    SpeedTestFragment fragment = (SpeedTestFragment) presenter.view;
                    Button button = (Button) fragment.errorView.findViewById(R.id.speed_test_button);
                    button.setVisibility(View.VISIBLE);
                    button.setText(R.string.speed_test_upgrade_hub);
                    button.setOnClickListener(new FttpUpgradeClickListener(fragment));
                } else {
                    SpeedTestFragment fragment = (SpeedTestFragment) presenter.view;
                    Button button = (Button) fragment.errorView.findViewById(R.id.speed_test_button);
                    button.setVisibility(View.VISIBLE);
                    button.setText(fragment.contentManager.getString(fragment.getString(R.string.gfast_suggestions_cta_retry)));
                    button.setOnClickListener(fragment.retryClickListener);
                }
                LineInfo networkInfo;
                if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
                    networkInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
                } else {
                    networkInfo = new LineInfo();
                }
                // Each of the three recognised connection types tracks its own event with a
                // formatted timestamp and shows its message as the error title; any other value
                // leaves the error texts untouched.
                RebootResult networkType = networkInfo.lineSpeed;
                if (networkType == RebootResult.BT_WIFI) {
                    ErrorEvent.Builder builder = new ErrorEvent.Builder("speedtestida:error:wifihotspot");
                    builder.timestamp = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    ((SpeedTestFragment) presenter.view).tracker.trackState(new ErrorEvent(builder));
                    String message = presenter.contentManager.getErrorMessage("speed_test_ida_bt_wifi_error");
                    ((SpeedTestFragment) presenter.view).showPreRunError(message);
                } else if (networkType == RebootResult.NO_CONNECTION) {
                    ErrorEvent.Builder builder = new ErrorEvent.Builder("speedtestida:error:noconnection");
                    builder.timestamp = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    ((SpeedTestFragment) presenter.view).tracker.trackState(new ErrorEvent(builder));
                    String message = presenter.contentManager.getErrorMessage("speed_test_ida_no_connection_error");
                    ((SpeedTestFragment) presenter.view).showPreRunError(message);
                } else if (networkType == RebootResult.MOBILE_DATA) {
                    ErrorEvent.Builder builder = new ErrorEvent.Builder("speedtestida:error:mobiledata");
                    builder.timestamp = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    ((SpeedTestFragment) presenter.view).tracker.trackState(new ErrorEvent(builder));
                    String message = presenter.contentManager.getErrorMessage("speed_test_ida_mobile_data_error");
                    ((SpeedTestFragment) presenter.view).showPreRunError(message);
                }
                stopSpeedTest();

                if (!isTypeActive(ScreenType.SPEED_TEST) && dialogShowing && !resultSeen) {
                    showActionDialog(getString(R.string.error_dialog_message), getString(R.string.error_dialog_button));
                } else {
                    resultSeen = true;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * speedResult selects the hub speed bar, otherwise the broadband bar. colour is compared with
     * colour resource ids and mapped to the matching bar drawable; any other id leaves the
     * background as it was.
     */
    public void setBarColour(int colour, boolean speedResult) {
        View bar;
        View completeView = this.completeView;

        if (speedResult) {
            bar = completeView.findViewById(R.id.hub_speed_bar);
        } else {
            bar = completeView.findViewById(R.id.broadband_bar);
        }

        switch (colour) {
            case R.color.speed_test_green:
                bar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.speed_test_green_bar));
                break;
            case R.color.blue:
                bar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.speed_test_blue_bar));
                break;
            case R.color.speed_test_red:
                bar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.speed_test_red_bar));
                break;
            default:
                break;
        }
    }

    @Override
    public ScreenType getScreen() {
        return ScreenType.SPEED_TEST;
    }

    /**
     * Inflates one numbered plain-text block without a parent, so the block root's layout params
     * from XML are not applied, then appends it to the landing content; each call adds another
     * block.
     */
    public void addLandingBlock(String number, String header, String body) {
        LinearLayout contentView = (LinearLayout) rootView.findViewById(R.id.speed_test_landing_content);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item = inflater.inflate(R.layout.speed_test_landing_text_block, null);

        TextView numberTextView = (TextView) item.findViewById(R.id.speed_test_landing_first_header_number);
        TextView headerTextView = (TextView) item.findViewById(R.id.speed_test_landing_first_header_text);
        TextView bodyTextView = (TextView) item.findViewById(R.id.speed_test_landing_first_text_body);

        numberTextView.setText(number);
        headerTextView.setText(header);
        bodyTextView.setText(body);

        contentView.addView(item);
    }

    public void animateProgress(final SpeedTestCompletionEvents.CompletionType event) {
        uiHandler = new Handler(Looper.getMainLooper());

        final double target;

        // Targets by the event's ordinal are 30, 60, 80 and 100 for ordinals 0 to 3, each used
        // only while the bar is still below it. Once the bar has reached it, the target is 0 and
        // no step happens. Ordinal 3 is skipped entirely in AWS mode.
        switch (event.ordinal()) {
            case 0:
                target = this.progressBar.getProgress() < 30 ? 30 : 0;
                break;
            case 1:
                target = this.progressBar.getProgress() < 60 ? 60 : 0;
                break;
            case 2:
                target = this.progressBar.getProgress() < 80 ? 80 : 0;
                break;
            case 3:
                if (AppConfig.awsEnabled) {
                    return; // not animated for the AWS speed test
                }
                target = this.progressBar.getProgress() < 100 ? 100 : 0;
                break;
            default:
                target = 0;
                break;
        }
        // The percentage label sits in the pre-run view and is updated in step with the bar.
        final TextView percentText = (TextView) preRunView.findViewById(R.id.speed_test_spinner_percentage);

        String logMessage = event + " - animating progress bar to " + target + "%";

        // The loop never ends by itself: each tick adds 1 while the bar is below the target, then
        // posts itself again. Going from 20 to 60 takes 40 ticks, roughly 400 ms. onDestroy stops
        // it through uiHandler.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (progressBar.getProgress() < target) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    percentText.setText(progressBar.getProgress() + "%");
                }
                // we update the progress bar every 10ms
                uiHandler.postDelayed(this, 10);
            }
        };
        // the first progress bar update is immediate
        uiHandler.postDelayed(r, 0);
    }

    /**
     * On a mobile connection, as the presenter reports it, the summary box is hidden instead of
     * filled. backgroundColour and textColour are colour resource ids resolved through the
     * context.
     */
    public void updateSummary(String text, int backgroundColour, int textColour, int image) {
        if (((SpeedTestPresenterImpl) resultHandler).isMobileConnection()) {
            hideSummaryBox();
        } else {
            View summaryBox = completeView.findViewById(R.id.speed_summary_box);
            summaryBox.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColour));

            TextView summaryText = (TextView) completeView.findViewById(R.id.speed_summary_text);
            summaryText.setText(text);
            summaryText.setTextColor(ContextCompat.getColor(getContext(), textColour));

            ImageView summaryImage = (ImageView) completeView.findViewById(R.id.summary_image);
            summaryImage.setImageResource(image);
        }
    }

    /**
     * Writes the global AppConfig.awsEnabled: true only for a line with fibre, and false
     * otherwise, including when LineInfo is missing. onCreate and the PRE_RUN branch both call it,
     * so the mode follows the current account's line.
     */
    public boolean updateAwsEnabled() {
        LineInfo lineInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;

        if (lineInfo != null && lineInfo.hasFibre) {
            AppConfig.awsEnabled = true;
            return true;
        }
        AppConfig.awsEnabled = false;
        return false;
    }

    /**
     * Hides the box, text and icon, and shows the bottom border of the hub speed container in
     * their place.
     */
    public void hideSummaryBox() {
        View summaryBox = completeView.findViewById(R.id.speed_summary_box);
        TextView summaryText = (TextView) completeView.findViewById(R.id.speed_summary_text);
        ImageView summaryImage = (ImageView) completeView.findViewById(R.id.summary_image);
        View containerBottom = completeView.findViewById(R.id.hub_speed_container_bottom_border);

        summaryBox.setVisibility(View.GONE);
        summaryText.setVisibility(View.GONE);
        summaryImage.setVisibility(View.GONE);
        containerBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Has the same effect as finishSpeedTest: set SPEED_TEST_COMPLETE and redraw.
     */
    public void completeSpeedTest() {
        state = ConnectionState.SPEED_TEST_COMPLETE;
        updateInterface();
    }

    public void finishSpeedTest() {
        state = ConnectionState.SPEED_TEST_COMPLETE;
        updateInterface();
    }

    /**
     * Tracks analyticsTag and ends any live AWS subscription, ignoring failures such as a missing
     * call. It then fills the troubleshooter view and sets its one button by action. Any action
     * other than TROUBLESHOOT, RESTART, HOME or SPEEDTEST_AGAIN keeps the button's previous text
     * and listener.
     */
    public void showTroubleshooterError(String title, String subtitle, String content, ErrorAction action, final String analyticsTag, String support) {
        tracker.trackState(new ErrorEvent(new ErrorEvent.Builder(analyticsTag)));

        SpeedTestViewModel viewModel = speedTestViewModel;
        try {
            viewModel.subscriptionCall.cancel();
            AWSAppSyncClientHolder.clear(viewModel);
        } catch (Exception ignore) {
        }
        TextView troubleshooterTitle = (TextView) troubleshooterView.findViewById(R.id.error_view_header);
        TextView textMessage = (TextView) troubleshooterView.findViewById(R.id.result_body_header);

        textMessage.setText(contentManager.getString(getString(R.string.next_steps)));

        TextView troubleshooterTextView = (TextView) troubleshooterView.findViewById(R.id.result_body_subheader);
        TextView troubleshooterContentTextView = (TextView) troubleshooterView.findViewById(R.id.result_body_message);
        TextView exceededText = (TextView) troubleshooterView.findViewById(R.id.result_body_header);

        ((ImageView) troubleshooterView.findViewById(R.id.error_view_image)).setImageResource(R.drawable.ic_info);

        exceededText.setVisibility(View.GONE);
        troubleshooterTitle.setText(title);
        troubleshooterTextView.setText(subtitle);
        troubleshooterContentTextView.setText(content);

        Button extendHelp = (Button) troubleshooterView.findViewById(R.id.error_screen_troubleshooter_button);

        if (action == ErrorAction.TROUBLESHOOT) {
            extendHelp.setOnClickListener(
                    new TroubleshootClickListener(this, analyticsTag));
            extendHelp.setText("Broadband troubleshooter");
        } else if (action == ErrorAction.RESTART) {
            extendHelp.setOnClickListener(
                    new RestartHubClickListener(this, analyticsTag));
            extendHelp.setText("Restart your hub");
        } else if (action == ErrorAction.HOME) {
            extendHelp.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigates home through the activity-scoped AccountSwitchViewModel,
                            // handing it the cached NavigationActivity, then tracks the
                            // :returnhome action.
                            AccountSwitchViewModel viewModel = new ViewModelProvider(getActivity()).get(AccountSwitchViewModel.class);
                            NavigationActivity navigationActivity = activity;
                            viewModel.parentActivity = navigationActivity;
                            viewModel.navigateToPage(ScreenType.HOME);
                            Tracker2 fragmentTracker = tracker;
                            fragmentTracker.trackAction(new ActionEvent(new ActionEvent.Builder(analyticsTag + ":returnhome")));
                        }
                    }
            );
            extendHelp.setText("Return to Home");
        } else if (action == ErrorAction.SPEEDTEST_AGAIN) {
            extendHelp.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker2 fragmentTracker = tracker;
                            fragmentTracker.trackAction(new ActionEvent(new ActionEvent.Builder(analyticsTag + ":testmyspeed")));
                            // Same restart as retryClickListener, plus a :testmyspeed action event
                            // first.
                            timeoutMillis = REMAINING_TIMEOUT;
                            state = ConnectionState.PRE_RUN;
                            updateInterface();
                        }
                    }
            );
            extendHelp.setText("Test my speed");
        }
    }

    /**
     * Caches the host as a NavigationActivity, so hosting this fragment in any other activity type
     * fails here with a ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        activity = (NavigationActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // On recreation, a prompt that was in view and not dismissed, with navigation ready, is
        // rescheduled at once. The in-view flag is then cleared so this happens only once.
        if (savedInstanceState != null) {
            boolean dismissed = preferences.getBoolean(dismissedPrefKey, false);
            boolean inView = preferences.getBoolean(inViewPrefKey, false);

            if (!dismissed && inView && AppUtils.isNavigationReady(activity)) {
                skipDelay = true;
                scheduleRun();

                preferences.edit().
                        putBoolean(inViewPrefKey, false)
                        .apply();
            }
        }

        // Restores the dismissed-dialog flag and resultSeen, so a recreated fragment does not
        // offer the action dialog again for a result already seen.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("hasSpeedTestCompleteDialogBeenDismissed", false)) {
                if (!savedInstanceState.getBoolean("hasSpeedTestCompleteDialogBeenDismissed")) {
                    return;
                }
                completeDialogDismissed = true;
            }

            resultSeen = savedInstanceState.getBoolean("hasSpeedTestResultBeenSeen", false);
        }

        if (getActivity() != null) {
            // The view model is scoped to the activity, so fragments of the same activity share
            // it; onCreateView binds it to the layout.
            chopViewModel = new ViewModelProvider(getActivity()).get(ChopFailOverViewModel.class);
        }

        // Sets the AWS mode before onCreateView reads it.
        updateAwsEnabled();
        speedTestViewModel =
                new ViewModelProvider(this).get(SpeedTestViewModel.class);
        // A non-null message from the view model counts as an error, is kept in routerMac, and
        // shows the network error. Posting null afterwards marks it handled, and that null is
        // ignored when it arrives.
        speedTestViewModel.resultMessages.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    AppConfig.speedTestErrors++;
                    AppSession.getInstance().getCurrentBroadband().lineInfo.routerMac = s;
                    showErrorState(contentManager.getErrorMessage(getString(R.string.speed_test_network_error)), null, null, true);
                    speedTestViewModel.resultMessages.postValue(null);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SpeedTestBaseBinding fragmentSpeedTestBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_speed_test_constraint, container, false);

        fragmentSpeedTestBinding.setLifecycleOwner(this);
        fragmentSpeedTestBinding.setViewModel(chopViewModel);

        rootView = fragmentSpeedTestBinding.getRoot();

        // Maintenance windows are cached by fragment tag and apply only strictly between their
        // start and end times. In a window the maintenance view is returned early, leaving the
        // section views and presenter unset; the tag must be non-null.
        PollState pollState = AppUtils.maintenanceCache.get(getTag().toString());
        long timestamp = Calendar.getInstance().getTimeInMillis();

        // during maintenance the maintenance view is shown instead of the speed test
        if (pollState != null && timestamp > pollState.timestampStart && timestamp < pollState.timestampEnd) {
            Tracker2 gAnalytics = tracker;
            ErrorEvent.Builder builder = new ErrorEvent.Builder("speedtest");
            builder.scode = analyticsTag;
            gAnalytics.trackState(new ErrorEvent(builder));
            return AppUtils.inflateMaintenanceView(inflater, container, pollState);
        }

        landingView = rootView.findViewById(R.id.speed_test_landing);
        preRunView = rootView.findViewById(R.id.speed_test_pre_run);
        errorView = rootView.findViewById(R.id.speed_test_error);
        troubleshooterView = rootView.findViewById(R.id.speed_test_troubleshooter);
        completeView = rootView.findViewById(R.id.speed_test_complete);

        statusMessage = (TextView) preRunView.findViewById(R.id.speed_test_status_message);
        // The presenter gets this fragment as its view, which is what presenter.view points back
        // to throughout updateInterface.
        resultHandler = new SpeedTestPresenterImpl(this, new SpeedTestQueryBuilder(), ContentManager.getInstance());
        state = ConnectionState.INITIAL;
        try {
            ratedVersion = preferences.getBoolean("RATED_VERSION_8.50.0", false);
        } catch (Exception ignore) {
        }

        AppSession appSession = AppSession.getInstance();

        analyticsTag = null;

        SpeedTestPresenterImpl presenter = (SpeedTestPresenterImpl) resultHandler;
        // The rating pause is 4 seconds unless the configuration gives
        // app_store_rating.Android.pause_seconds; for example, 6 gives a pauseMillis of 6000.
        int pauseSeconds = 4;
        try {
            pauseSeconds = ContentManager.appConfig.optJSONObject("app_store_rating").optJSONObject("Android").getInt("pause_seconds");
        } catch (JSONException ignore) {
        }
        SpeedTestFragment fragment = (SpeedTestFragment) presenter.view;
        fragment.pauseMillis = pauseSeconds * 1000;
        // The stored successful-test count goes up by one each time this view is created.
        int speedTestCount = fragment.preferences.getInt("successful_speed_test_counts", 0) + 1;
        fragment.preferences.edit().putInt("successful_speed_test_counts", speedTestCount).apply();

        // rating prompt dialog, shown later by the rating prompt runnable
        String ratingHeader = fragment.getString(R.string.rate_app_header_txt);
        String ratingMessage = fragment.getString(R.string.rate_app_msgone);
        Context context = fragment.getContext();
        // The untitled dialog is kept in ratingDialog. The no-thanks and rate buttons both receive
        // the dialog so they can act on it, and the rate button also gets the signature text.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_bt_feedback_dialog);
        TextView ratingHeaderView = (TextView) dialog.findViewById(R.id.rate_app_text_header);
        TextView ratingMessageView = (TextView) dialog.findViewById(R.id.rate_app_text_message);
        ratingHeaderView.setText(ratingHeader);
        ratingMessageView.setText(ratingMessage);
        String ratingSignature = fragment.getString(R.string.rate_this_app_signature);
        Button rateButton = (Button) dialog.findViewById(R.id.btn_rate_us);
        Button noThanksButton = (Button) dialog.findViewById(R.id.btn_rate_app_no_thanks);
        rateButton.setText(R.string.rate_app_btn_txt);
        noThanksButton.setText(R.string.rate_app_close_btn_txt);
        noThanksButton.setOnClickListener(new RatingDialogClickListener(fragment, dialog));
        rateButton.setOnClickListener(new RateAppClickListener(fragment, ratingSignature, dialog));
        fragment.ratingDialog = dialog;

        resultHandler.toString();
        if (analyticsTag == null) {
            analyticsTag = "";
        }

        // A fresh start tracks the screen view and draws INITIAL. A recreation restores the saved
        // fields, including state and the remaining timeout, and redraws that state.
        if (savedInstanceState == null) {
            ErrorEvent.Builder builder = new ErrorEvent.Builder("speedtest");
            builder.scode = analyticsTag;
            tracker.trackState(new ErrorEvent(builder));
            updateInterface();

        } else {
            shouldShowPopUp = savedInstanceState.getBoolean("should_show_pop_up");
            speedTestComplete = savedInstanceState.getBoolean("speed_test_complete_key");
            state = (ConnectionState) savedInstanceState.getSerializable("state");
            errorTitle = savedInstanceState.getString("error_title");
            errorMessage = savedInstanceState.getString("error_message");
            errorInfo = savedInstanceState.getString("error_info");
            canRetry = savedInstanceState.getBoolean("can_retry");
            resultBgColour = savedInstanceState.getInt("result_bg_colour");
            resultImage = savedInstanceState.getInt("result_image");
            barImage = savedInstanceState.getInt("bar_image");
            resultHeight = savedInstanceState.getFloat("result_height");
            resultTextColour = savedInstanceState.getInt("result_text_colour");
            resultBgColour = savedInstanceState.getInt("result_bg_colour");
            resultTextHeader = savedInstanceState.getString("result_text_header");
            resultTextBody = savedInstanceState.getString("result_text_body");
            resultShowing = savedInstanceState.getBoolean("result_showing");
            timeoutMillis = savedInstanceState.getLong("remaining_timeout");
            dialogShowing = savedInstanceState.getBoolean("dialog_showing");
            destroyedViaOrientationChange = savedInstanceState.getBoolean("destroyed_via_orientation_change");

            ((SpeedTestPresenterImpl) resultHandler).firstRun = !shouldShowPopUp;

            // If the prompt should still show and a test had completed, it is scheduled with no
            // delay.
            if (shouldShowPopUp && speedTestComplete) {
                immediateRun = true;
                scheduleRun();
            }

            updateInterface();
        }

        // The banner's close icon hides it and its find-out-more link gets its own click handler.
        View v = completeView.findViewById(R.id.chop_banner);
        ImageView helpIcon = (ImageView) v.findViewById(R.id.close_icon);
        TextView findOutMore = (TextView) v.findViewById(R.id.find_out_more_button);

        helpIcon.setOnClickListener(new HideViewClickListener(this));
        findOutMore.setOnClickListener(new SpeedTestRunClickListener(this));

        speedTestCallback.hashCode();

        // In AWS mode the view model is given speedTestCallback, so AWS results reach this
        // fragment's state machine.
        if (AppConfig.awsEnabled) {
            Tracker2 gAnalytics1 = tracker;
            gAnalytics1.trackState(new ErrorEvent(new ErrorEvent.Builder("speedtest:awstestmyspeed")));

            speedTestViewModel.callbacks = speedTestCallback;
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mainHandler.removeCallbacks(delayedRunnable);
        postHandler.removeCallbacks(tryAgainRunnable);

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        // stops the progress bar animation loop
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        // A real destroy, as opposed to one after onSaveInstanceState, clears the global active
        // flag and stops the run; a recreation leaves the run going.
        if (!destroyedViaOrientationChange) {
            AppConfig.speedTestActive = false;
            stopSpeedTest();
        }

        // Dropping resultHandler in AWS mode makes later callbacks from the AWS task return early.
        if (AppConfig.awsEnabled) {
            resultHandler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the recreation flag once the fragment is back in the foreground, so a later real
        // destroy stops the run.
        destroyedViaOrientationChange = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the action dialog when leaving the screen so it is not left attached to a paused
        // window.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("should_show_pop_up", shouldShowPopUp);
        outState.putBoolean("speed_test_complete_key", speedTestComplete);
        outState.putSerializable("state", state);
        outState.putString("error_title", errorTitle);
        outState.putString("error_info", errorInfo);
        outState.putString("error_message", errorMessage);
        outState.putBoolean("can_retry", canRetry);
        outState.putInt("result_bg_colour", resultBgColour);
        outState.putInt("result_image", resultImage);
        outState.putInt("bar_image", barImage);
        outState.putFloat("result_height", resultHeight);
        outState.putInt("result_text_colour", resultTextColour);
        outState.putString("result_text_header", resultTextHeader);
        outState.putString("result_text_body", resultTextBody);
        outState.putBoolean("result_showing", resultShowing);
        outState.putBoolean("hasSpeedTestCompleteDialogBeenDismissed", completeDialogDismissed);
        outState.putBoolean("hasSpeedTestResultBeenSeen", resultSeen);

        // Stores the time still left rather than the full budget. For example, started at 1000
        // with 180000 ms and saved at 61000, 120000 ms remain; once past the end it is 0.
        // timeoutMillis itself is overwritten with that remainder.
        if (System.currentTimeMillis() < (timeoutStartMillis + timeoutMillis)) {
            timeoutMillis = (timeoutStartMillis + timeoutMillis) - System.currentTimeMillis();
        } else {
            timeoutMillis = 0;
        }

        outState.putLong("remaining_timeout", timeoutMillis);
        outState.putBoolean("dialog_showing", dialogShowing);
        // Marks the coming destroy as a recreation so onDestroy leaves the run going.
        destroyedViaOrientationChange = true;
        outState.putBoolean("destroyed_via_orientation_change", true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Chooses the text and button for the result state by its ordinal. Ordinals 0 to 3 and 17 use
     * the speed_test_non_sg or fttp content with one button. Ordinals 4 to 9 use the speed_test_sg
     * content, and 5 also sets the second button. Ordinals 15 and 16 hide the single row and show
     * the second one with a help action. Ordinals 10 to 14 and any others change nothing.
     */
    public void updateNonSgCallToAction(SpeedTestPresenterImpl.ResultState resultState) {
        resultState.toString();
        TextView callToActionTextView = (TextView) completeView.findViewById(R.id.non_sg_call_to_action_text);
        Button callToActionButton = (Button) completeView.findViewById(R.id.non_sg_call_to_action_button);

        int ordinal = resultState.ordinal();
        switch (ordinal) {
            case 0:
                callToActionTextView.setText(contentManager.getString("speed_test_non_sg_suggestions_green_body"));
                callToActionButton.setText(R.string.call_to_action_btn_optimise_wifi);
                callToActionButton.setOnClickListener(new OptimiseWifiClickListener2(this));
                break;
            case 1:
                callToActionTextView.setText(contentManager.getString("speed_test_non_sg_suggestions_yellow_body"));
                callToActionButton.setText(R.string.call_to_action_btn_run_test_again);
                callToActionButton.setOnClickListener(new RunSpeedTestClickListener(this));
                break;
            case 2:
                callToActionTextView.setText(contentManager.getString("speed_test_non_sg_suggestions_red_body"));
                callToActionButton.setText(R.string.call_to_action_btn_run_more_tests);
                callToActionButton.setOnClickListener(new ExtendTimeoutClickListener(this));
                break;
            case 3:
                callToActionTextView.setText(contentManager.getString("speed_test_non_sg_suggestions_blue_body"));
                callToActionButton.setText(R.string.call_to_action_btn_bb_help);
                callToActionButton.setOnClickListener(new BroadbandHelpClickListener(this));
                break;
            case 4:
                callToActionTextView.setText(contentManager.getString("speed_test_sg_suggestions_green_body"));
                // Stores the broadband FAQ title preference before wiring the optimise button.
                preferences.edit().putString(getString(R.string.help_faq_title), getString(R.string.broadband)).apply();
                callToActionButton.setText(R.string.call_to_action_btn_optimise_wifi);
                callToActionButton.setOnClickListener(new OptimiseWifiClickListener(this));
                break;
            case 5: {
                callToActionTextView.setText(contentManager.getString("speed_test_sg_suggestions_yellow_body"));
                callToActionButton.setText(R.string.call_to_action_btn_run_test_again);
                callToActionButton.setOnClickListener(new RunSpeedTestClickListener(this));

                Button continueButton = (Button) completeView.findViewById(R.id.sg_call_to_action_button);
                continueButton.setText(R.string.call_to_action_btn_run_more_tests);
                continueButton.setOnClickListener(new SpeedTestRunClickListener(this));
                break;
            }
            case 6:
                callToActionTextView.setText(contentManager.getString("speed_test_sg_suggestions_red_body_disconnect_other_devices"));
                callToActionButton.setText(R.string.call_to_action_btn_run_test_again);
                callToActionButton.setOnClickListener(new RetrySpeedTestClickListener(this));
                break;
            case 7:
            case 8:
            case 9:
                callToActionTextView.setText(contentManager.getString("speed_test_sg_suggestions_red_body"));
                callToActionButton.setText(R.string.call_to_action_btn_run_more_tests);
                callToActionButton.setOnClickListener(new ExtendTimeoutClickListener(this));
                break;
            case 15:
            case 16: {
                callToActionButton.setVisibility(View.GONE);
                callToActionTextView.setVisibility(View.GONE);

                TextView multipleChoiceTextView = (TextView) completeView.findViewById(R.id.sg_call_to_action_text);
                Button multipleChoiceButton = (Button) completeView.findViewById(R.id.sg_call_to_action_button);

                multipleChoiceTextView.setText(contentManager.getString("speed_test_cop_second_suggestion_body"));
                multipleChoiceButton.setText(getString(R.string.get_help));
                multipleChoiceButton.setOnClickListener(new TroubleshooterHelpClickListener(this));

                multipleChoiceTextView.setVisibility(View.VISIBLE);
                multipleChoiceButton.setVisibility(View.VISIBLE);
                break;
            }
            case 17:
                callToActionTextView.setText(contentManager.getString("speed_test_fttp_suggestion"));
                callToActionButton.setText(getString(R.string.get_help));
                callToActionButton.setOnClickListener(new GfastTroubleshooterClickListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * Each argument sets one footer row, text and button together: top, middle and lower.
     */
    public void setFooterVisibility(int footer1, int footer2, int footer3) {
        View completeView = this.completeView;

        TextView firstFooter = (TextView) completeView.findViewById(R.id.speed_test_footer_top_text_view);
        Button firstButton = (Button) completeView.findViewById(R.id.speed_test_footer_top_button);

        TextView secondFooter = (TextView) completeView.findViewById(R.id.speed_test_footer_middle_text_view);
        Button secondButton = (Button) completeView.findViewById(R.id.speed_test_footer_middle_button);

        TextView thirdFooter = (TextView) completeView.findViewById(R.id.speed_test_footer_lower_text);
        Button thirdButton = (Button) completeView.findViewById(R.id.speed_test_footer_lower_button);

        firstFooter.setVisibility(footer1);
        firstButton.setVisibility(footer1);
        secondFooter.setVisibility(footer2);
        secondButton.setVisibility(footer2);
        thirdFooter.setVisibility(footer3);
        thirdButton.setVisibility(footer3);
    }

    /**
     * The lower row always carries the broadband troubleshooter button; only its text comes from
     * footerText3.
     */
    public void setLowerFooter(String footerText3, String analyticsTag3) {
        View completeView = this.completeView;

        TextView thirdFooter = (TextView) completeView.findViewById(R.id.speed_test_footer_lower_text);
        Button thirdButton = (Button) completeView.findViewById(R.id.speed_test_footer_lower_button);

        thirdButton.setText(getString(R.string.broadband_troubleshooter));
        thirdFooter.setText(footerText3);
        thirdButton.setOnClickListener(new BroadbandTroubleshooterClickListener2(this));
    }

    /**
     * next_steps is the heading's visibility and one is its text.
     */
    public void setNextStepsText(String one, int next_steps, int two) {
        View completeView = this.completeView;

        TextView nextSteps = (TextView) completeView.findViewById(R.id.next_steps);
        nextSteps.setVisibility(next_steps);
        nextSteps.setText(one);
    }

    /**
     * The middle row is the optimise-my-speed button, whose listener carries analyticsTag1 for
     * tracking.
     */
    public void setMiddleFooter(String footerText1, String analyticsTag1) {
        View completeView = this.completeView;

        TextView secondFooter = (TextView) completeView.findViewById(R.id.speed_test_footer_middle_text_view);
        Button secondButton = (Button) completeView.findViewById(R.id.speed_test_footer_middle_button);

        secondButton.setText(getString(R.string.optimise_my_speed));
        secondFooter.setText(footerText1);
        secondButton.setOnClickListener(new OptimiseSpeedClickListener(this, analyticsTag1));
    }

    /**
     * The top row is the restart-hub button, whose listener carries analyticsTag2.
     */
    public void setTopFooter(String footerText2, String analyticsTag2) {
        View completeView = this.completeView;

        TextView firstFooter = (TextView) completeView.findViewById(R.id.speed_test_footer_top_text_view);
        Button firstButton = (Button) completeView.findViewById(R.id.speed_test_footer_top_button);

        firstFooter.setText(footerText2);
        firstButton.setText(getString(R.string.restart_hub));
        firstButton.setOnClickListener(new RestartHubDialogClickListener(this, analyticsTag2));
    }

    /**
     * As used: topFooter is the summary text and textColor its colour id; colour is the summary
     * image, colour1 the background of the summary box and the bar, and analyticsTag the bar
     * image. In SPEED_TEST_COMPLETE the bar is left alone and only the summary box changes.
     */
    public void setResultHeader(String topFooter, int textColor, int colour, int colour1, int analyticsTag) {
        View completeView = this.completeView;

        View summaryBox = completeView.findViewById(R.id.speed_summary_box);

        if (state != ConnectionState.SPEED_TEST_COMPLETE) {
            View bar = completeView.findViewById(R.id.broadband_bar);
            bar.setBackgroundColor(ContextCompat.getColor(getContext(), colour1));

            ImageView barImage = (ImageView) completeView.findViewById(R.id.bar_image);
            barImage.setImageResource(analyticsTag);
        }

        TextView summaryText = (TextView) completeView.findViewById(R.id.speed_summary_text);
        ImageView summaryImage = (ImageView) completeView.findViewById(R.id.summary_image);
        summaryBox.setBackgroundColor(ContextCompat.getColor(getContext(), colour1));
        summaryImage.setImageResource(colour);

        summaryText.setTextColor(ContextCompat.getColor(getContext(), textColor));

        summaryText.setText(topFooter);
    }

    /**
     * Puts the message in the error view's title and hides the info and message lines, so only the
     * title reads.
     */
    public void showPreRunError(String errorMessage) {
        TextView errorTitle = (TextView) errorView.findViewById(R.id.speed_test_pre_run_title);
        TextView errorText = (TextView) errorView.findViewById(R.id.speed_test_info);
        TextView message = (TextView) errorView.findViewById(R.id.speed_test_message);
        errorTitle.setVisibility(View.VISIBLE);
        errorTitle.setText(errorMessage);
        errorText.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
    }

    /**
     * Both arguments are View visibility constants for the troubleshooter view's two buttons.
     */
    public void setErrorButtonVisibility(int tryAgain, int troubleshooter) {

        Button tryAgainButton = (Button) troubleshooterView.findViewById(R.id.try_again_button);
        Button troubleshooterButton = (Button) troubleshooterView.findViewById(R.id.error_screen_troubleshooter_button);

        tryAgainButton.setVisibility(tryAgain);
        troubleshooterButton.setVisibility(troubleshooter);
    }

    public void setFooterTopText(String s) {
        TextView topFooter = (TextView) completeView.findViewById(R.id.speed_test_footer_top_text_view);
        topFooter.setText(s);
    }

    public void showSpeedResults(double download, double upload) {
        LineInfo lineInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
        boolean isMobile = ((SpeedTestPresenterImpl) resultHandler).isMobileConnection();
        Integer gone = View.GONE;
        Integer visible = View.VISIBLE;

        // On a mobile connection the shared ChopFailOverViewModel hides the result and sets the
        // next-steps and help texts. At home, the alternative call to action and the hidden
        // section show; elsewhere, the main call to action shows and the hidden section goes.
        if (isMobile) {
            ChopFailOverViewModel viewModel = chopViewModel;
            boolean atHome = lineInfo.locationMatch == LineInfo.LocationMatch.AT_HOME;
            MutableLiveData<Integer> resultVisibility = viewModel.getResultVisibility();
            Integer invisible = View.INVISIBLE;
            resultVisibility.setValue(invisible);
            viewModel.getNextStepsBodyText().setValue(contentManager.getString("chop_fail_over_next_steps_body_text"));
            viewModel.getHelpButtonText().setValue(contentManager.getString("chop_fail_over_help_btn_text"));

            if (atHome) {
                viewModel.getCtaVisibility().setValue(invisible);
                viewModel.getCtaAltVisibility().setValue(visible);
                viewModel.getHiddenVisibility().setValue(visible);
            } else {
                viewModel.getCtaVisibility().setValue(visible);
                viewModel.getCtaAltVisibility().setValue(invisible);
                viewModel.getHiddenVisibility().setValue(gone);
            }
        }

        // When noiseMargin and errorRate both hold the -1 marker, the hidden section is removed,
        // overriding the mobile branch.
        if (lineInfo != null && lineInfo.noiseMargin == -1.0 && lineInfo.errorRate == -1.0) {
            chopViewModel.getHiddenVisibility().setValue(gone);
        }

        // In AWS mode a finished result also ends the AWS subscription; failures there are ignored
        // and the success is tracked.
        if (AppConfig.awsEnabled) {
            SpeedTestViewModel viewModel = speedTestViewModel;
            try {
                viewModel.subscriptionCall.cancel();
                AWSAppSyncClientHolder.clear(viewModel);
            } catch (Exception ignore) {
            }

            tracker.trackState(new ErrorEvent(new ErrorEvent.Builder("speedtest:aws:success")));
        }

        View completeView = this.completeView;
        TextView hubDownload = (TextView) completeView.findViewById(R.id.hub_download_speed);
        TextView hubUpload = (TextView) completeView.findViewById(R.id.hub_upload_speed);

        // Formats by size. Above 1024 it uses formatMegabits, above 10 the whole-number resource
        // format, and exactly 0 gives 0Mb. Anything else, including the -1 marker, uses the
        // one-decimal format plus Mb, where a result of exactly 10.0 is cut to its first two
        // characters, 10.
        if (download > 1024) {
            hubDownload.setText(AppUtils.formatMegabits(download));
        } else if (download > 10) {
            hubDownload.setText(getString(R.string.speed_test_result_format_0_decimal_point, download));
        } else if (download == 0) {
            hubDownload.setText("0Mb");
        } else {
            String speed = getString(R.string.speed_test_result_format_1_decimal_point, download);
            speed = speed.equals("10.0") ? speed.substring(0, 2) : speed;
            hubDownload.setText(speed + "Mb");
        }

        // Upload follows the same formatting rules as download.
        if (upload > 1024) {
            hubUpload.setText(AppUtils.formatMegabits(upload));
        } else if (upload > 10) {
            hubUpload.setText(getString(R.string.speed_test_result_format_0_decimal_point, upload));
        } else if (upload == 0) {
            hubUpload.setText("0Mb");
        } else {
            String speed = getString(R.string.speed_test_result_format_1_decimal_point, upload);
            hubUpload.setText((speed.equals("10.0") ? speed.substring(0, 2) : speed) + "Mb");
        }
    }
}
