/*
 * Drives the speed test screen: it turns measured line figures into pass, fuzzy-pass or fail
 * verdicts, picks the summary text, colours, bars and call-to-action to match, shows error screens
 * and sends tracking events. The UI methods cast view to SpeedTestFragment and work directly on
 * its views, handlers and preferences. The query-string work casts calculator to
 * SpeedTestQueryBuilder. Results enter through showResults: with a hub they go to
 * evaluateHubResults, which grades hub and device speeds and builds an SGTS event code; without
 * one a LineDiagnosis is derived from the line figures and the screen branches on it. Both paths
 * write their verdicts onto the session's LineInfo and set hasDeviceResult, which then decides
 * between the device-speed layout and the broadband layout. startProgressAnimation stores the
 * runnable that startSpinner cancels before it posts the spinner and, after a short delay, the
 * results.
 */
package app.dialogs;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.solranor.AppUtils;
import app.broadband.status.AppSession;
import app.broadband.status.LineDiagnosis;
import app.broadband.status.LineInfo;
import app.broadband.status.Outcome2;
import app.common.AppConfig;
import app.common.ButtonType;
import app.common.ConnectionState;
import app.error.ErrorPresenter;
import app.splash.PollState;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;
import common.util.BillingUtils;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter for the SpeedTest screen
 */
public class SpeedTestPresenterImpl implements ResultHandler {
    /**
     * At run time this must be a SpeedTestFragment, because nearly every method here casts it to
     * that class. Any other implementation of the interface fails with a ClassCastException on the
     * first UI call.
     */
    public SpeedTestCompletionEvents view;

    /**
     * Provides logic for determining queries and results
     */
    public SpeedTestCallback calculator;

    /**
     * Guards the one-time fragment.scheduleRun() call made when a download-ordinal-0 hub result or
     * a diagnosis-ordinal-0 result is shown. It is cleared at that point and is never set back to
     * true anywhere in this class.
     */
    public boolean firstRun = true;

    /**
     * Supplies, by key, the error and summary texts and the URLs shown here. showError,
     * evaluateHubResults and showResults call it without a null check.
     */
    public ContentManager contentManager;

    /**
     * Tracker to send events through
     */
    public Tracker2 tracker = new BaseTracker();

    /**
     * Prefix to add to result tag
     */
    public String resultPrefix = "";

    /**
     * Has device speed
     */
    public boolean hasDeviceResult = false;

    /**
     * Enum representing the possible result states
     * Facilitates switching on the result state
     */
    public enum ResultState {
        /** Non SG 'green' results */
        NON_SG_ALL_OK,
        /**
         * Passed to updateNonSgCallToAction by showResults in the diagnosis-ordinal-14 branch,
         * alongside a yellow summary text drawn in red.
         */
        NON_SG_FUZZY_PASS,
        /**
         * Passed by showResults in the diagnosis-ordinal-1 branch, together with the red summary
         * text and red bars.
         */
        NON_SG_THROUGHPUT_BAD,
        /**
         * Passed by showResults in the diagnosis-ordinal-15 branch, where the summary box is
         * hidden and the bars turn blue.
         */
        NON_SG_SYNC_SPEED_MISSING,
        /**
         * Chosen by evaluateHubResults when both hub download and hub upload grade at ordinal 0.
         * It gives the green summary and the confirmation icon.
         */
        THROUGHPUT_PASS,
        /**
         * Chosen when download grades 0 and upload grades 1, or when download grades 1 and upload
         * grades 0 or 1. It is the only state that turns on the service-guarantee call-to-action
         * button.
         */
        THROUGHPUT_FUZZY_PASS,
        /**
         * Chosen when download grades 1 and upload grades 2. It shares the red summary text with
         * THROUGHPUT_BOTH_FAIL.
         */
        THROUGHPUT_FUZZY_PASS_UPLOAD_FAIL,
        /**
         * Set first whenever download grades 2, and left in place when upload grades 1, 2 or any
         * other ordinal. An upload grade of 0 replaces it.
         */
        THROUGHPUT_BOTH_FAIL,
        /**
         * Download graded 2 while upload graded 0. It uses its own download-failed summary text.
         */
        THROUGHPUT_DOWNLOAD_FAIL,
        /**
         * Download graded 0 while upload graded 2. It uses its own upload-failed summary text.
         */
        THROUGHPUT_UPLOAD_FAIL,
        /** Both download and upload speed to device are pass */
        DEVICE_SPEED_BOTH_PASS,
        /** Download speed to device only is pass */
        DEVICE_SPEED_DOWNLOAD_PASS_ONLY,
        /** Upload speed to device only is pass */
        DEVICE_SPEED_UPLOAD_PASS_ONLY,
        /** Both download and upload speed to device only fail */
        DEVICE_SPEED_BOTH_FAIL,
        /** device speeds not measured */
        DEVICE_SPEED_ERROR,
        /**
         * Passed by showResults in the diagnosis-ordinal-17 branch when hasDeviceResult is false.
         */
        CODE_OF_PRACTICE_CUSTOMER_NOT_AT_HOME,
        /**
         * Passed in the same diagnosis-ordinal-17 branch when hasDeviceResult is true.
         */
        CODE_OF_PRACTICE_CUSTOMER_AT_HOME,
        /**
         * Passed by showResults in the diagnosis-ordinal-18 branch, which hides the whole hub
         * speed box.
         */
        FTTP_PREMIUM_CUSTOMER
    }

    /**
     * Constructor, which takes the dependencies for the presenter
     * @param view The view
     * @param calculator The query builder
     * @param contentManager The content manager
     */
    public SpeedTestPresenterImpl(final SpeedTestCompletionEvents view, final SpeedTestCallback calculator,
                                  final ContentManager contentManager) {
        // Stores the collaborators exactly as given, without checks. Later methods cast view to
        // SpeedTestFragment and calculator to SpeedTestQueryBuilder, so both must be of those
        // classes for the presenter to work.
        this.view = view;
        this.calculator = calculator;
        this.contentManager = contentManager;
    }

    /**
     * Builds the troubleshooter url using the passed speed data
     *
     * @return The troubleshooter url, from the content file
     */
    public String buildTroubleshooterUrl() {
        // The cast on the return line requires calculator to be a SpeedTestQueryBuilder.
        SpeedTestCallback queryBuilder = this.calculator;
        LineInfo lineInfo;
        // Lazily creates the shared LineInfo singleton while holding the class lock, so concurrent
        // callers all receive the same instance and never create two. Unlike the other methods,
        // this one reads that singleton rather than the session's current line.
        synchronized (LineInfo.class) {
            if (LineInfo.instance == null) {
                LineInfo.instance = new LineInfo();
            }
            lineInfo = LineInfo.instance;
        }
        // The account number is read from the session's current broadband, so a current broadband
        // must be set before this is called.
        String subscriberId = AppSession.getInstance().getCurrentBroadband().accountNumber;
        String source = contentManager.getSpeedTestSource();
        // Returns whatever buildQueryString produces from the line, the account number, the fixed
        // false flag and the content's speed test source.
        return ((SpeedTestQueryBuilder) queryBuilder).buildQueryString(lineInfo, subscriberId, false, source);
    }

    /**
     * Scrolls the speed test results up to the top of the scrollview
     */
    public void scrollToTop() {
        // Looks the scroll view up on every call, so the fragment's completeView must already be
        // set when this runs.
        final ScrollView mainScrollView = (ScrollView) ((SpeedTestFragment) view).completeView
                .findViewById(R.id.speed_test_scrollview);
        mainScrollView.scrollTo(0, 0);
    }

    /**
     * Shows an error, based on the error code passed
     *
     * @param errorCode the error code. Can be over-ridden once an error for that line has been shown
     * in the last 24 hours
     * @param lastErrorTimestamp the timestamp (epoch time) attached to the error
     * @param errorMapping The server-side error mapping, obtained from the api
     */
    public void showError(final int errorCode, final long lastErrorTimestamp, final JSONObject errorMapping) {
        LineInfo lineInfo;

        // Prefers the session's current line. Otherwise a new LineInfo is used; it is not stored
        // in the session and only supplies its own field values to this call.
        if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
            lineInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
        } else {
            // reading the entries initialises AppUtils
            HashMap<String, PollState> entries = AppUtils.maintenanceCache;
            lineInfo = new LineInfo();
        }

        final String errorHeader;
        String errorSubheader = "";
        String errorBody;

        // When AppConfig.awsEnabled is set, the screen is chosen from the hub's error string
        // rather than from the error mapping. This block always ends in a return, so none of the
        // mapping and layout code below runs in that mode.
        if (AppConfig.awsEnabled) {
            final ErrorPresenter errorPresenter = new ErrorPresenter();
            final ContentManager content = contentManager;
            final SpeedTestCompletionEvents speedTestView = view;

            // The ErrorPresenter is given the line before routerMac is read. routerMac is then
            // treated as an error string made of a prefix and a suffix.
            errorPresenter.setHubConnection(lineInfo);
            String hubError = lineInfo.routerMac;
            // A null error string becomes empty so startsWith can be called on it. An empty string
            // matches none of the prefixes.
            if (hubError == null) {
                hubError = "";
            }
            // The prefixes are tested in order. The matched prefix and its dash are removed and
            // the remaining text is switched on; for example, 'MB-ExchangeToken-scope_invalid'
            // becomes 'scope_invalid'.
            if (hubError.startsWith("MB-ExchangeToken")) {
                // Every suffix under this prefix, listed or not, ends in the default error. Listed
                // suffixes return immediately; any other suffix breaks out to the call after the
                // switch.
                switch (hubError.replace("MB-ExchangeToken-", "")) {
                    case "invalid_data_error_occurred":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    case "method_not_allowed":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    case "AWS_Backend_Error":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    case "unplanned_service_outage":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    case "TOO_Many_requests":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    case "parameters_invalid":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    case "you are not allowed to perform this operation":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    case "scope_invalid":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    case "Failure":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    case "token_invalid_or_expired":
                        errorPresenter.showDefaultError(content, speedTestView);
                        return;
                    default:
                        break;
                }
                errorPresenter.showDefaultError(content, speedTestView);
            } else if (hubError.startsWith("MB-Subscription")) {
                // Every listed suffix except SPEEDTEST_INTERNAL_ERROR shows the retry error, and
                // that one shows the hub error. Suffixes not listed fall through to the default
                // error after the switch.
                switch (hubError.replace("MB-Subscription-", "")) {
                    case "SPEEDTEST_FAILED_RESULT_FETCH":
                        errorPresenter.showRetryError(content, speedTestView);
                        return;
                    case "SPEEDTEST_INTERNAL_ERROR":
                        errorPresenter.showHubError(content, speedTestView);
                        return;
                    case "INVALID_HUB_SPEED_TEST_RESULT":
                        errorPresenter.showRetryError(content, speedTestView);
                        return;
                    case "INVALID_TEST_REQUESTED":
                        errorPresenter.showRetryError(content, speedTestView);
                        return;
                    case "SPEEDTEST_ALREADY_RUNNING":
                        errorPresenter.showRetryError(content, speedTestView);
                        return;
                    case "INVALID_HUB_SPEED_TEST_ERROR":
                        errorPresenter.showRetryError(content, speedTestView);
                        return;
                    case "SPEEDTEST_FAILED_TIMEOUT":
                        errorPresenter.showRetryError(content, speedTestView);
                        return;
                    case "SPEEDTEST_FAILED_TRIGGER":
                        errorPresenter.showRetryError(content, speedTestView);
                        return;
                    default:
                        break;
                }
                errorPresenter.showDefaultError(content, speedTestView);
            } else if (hubError.startsWith("MB-Independent")) {
                // Any error under this prefix offers a retry, whatever follows the prefix.
                errorPresenter.showRetryError(content, speedTestView);
            } else if (hubError.startsWith("MB-Trigger")) {
                // For example, 'MB-Trigger-HUB_NOT_CONNECTED' shows the hub error,
                // 'MB-Trigger-AWS_Backend_Error' offers a retry, and any other suffix shows the
                // default error.
                switch (hubError.replace("MB-Trigger-", "")) {
                    case "HUB_NOT_FOUND_FOR_LINE":
                        errorPresenter.showHubError(content, speedTestView);
                        return;
                    case "HUB_NOT_CONNECTED":
                        errorPresenter.showHubError(content, speedTestView);
                        return;
                    case "AWS_Backend_Error":
                        errorPresenter.showRetryError(content, speedTestView);
                        return;
                    default:
                        break;
                }
                errorPresenter.showDefaultError(content, speedTestView);
            } else {
                // Error strings with none of the four prefixes, including the empty string that a
                // null routerMac becomes, get the default error.
                errorPresenter.showDefaultError(content, speedTestView);
            }
            return;
        }

        // The line's attempts value is the key looked up in the server mapping. The same value is
        // persisted and compared for the 24-hour repeat rule below.
        final int hdmErrorCode = lineInfo.attempts;
        // 5 is the error type used when no mapping applies; fibre lines fall back to 7
        int localErrorCode = 5;

        // With no mapping at all the type stays 5, even on a fibre line. The fibre fallback
        // applies only when a mapping exists but lacks the hdm_error_mapping object or the key,
        // because only then is a JSONException thrown.
        if (null != errorMapping) {
            try {
                final JSONObject jsonObject = errorMapping.getJSONObject("hdm_error_mapping");
                // Keys in hdm_error_mapping are the decimal attempts value written as text; for
                // example, attempts 12 is looked up under "12". A value that is missing or not an
                // int throws and goes to the catch.
                localErrorCode = jsonObject.getInt("" + hdmErrorCode);
            } catch (final JSONException e) {
                if (AppSession.getInstance().getCurrentBroadband().lineInfo.hasFibre) {
                    localErrorCode = 7;
                }
            }
        }

        // Only these three types take part in the repeat-error rule and write to preferences.
        // Every other type shows its screen without touching the stored values.
        if ((localErrorCode == SpeedTestErrorType.TYPE_TRY_AGAIN.getType()) || (localErrorCode == SpeedTestErrorType.TYPE_REBOOT.getType()) || (localErrorCode == SpeedTestErrorType.TYPE_NOT_AT_HOME.getType())) {
            // Current time in epoch milliseconds. It is used both for the elapsed-time check and
            // as the value stored below.
            final Long timestamp = new Date().getTime();
            // the same error again within 24 hours sends the user to the troubleshooter
            if (errorCode != 0 && errorCode == lineInfo.attempts && lastErrorTimestamp != 0L
                    && (timestamp - lastErrorTimestamp) / 1000 / 3600 <= 24) {
                // Integer division floors the elapsed time to whole hours, so anything under 25
                // hours still escalates: 89,999,999 ms gives 24 and escalates, while 90,000,000 ms
                // gives 25 and does not. A zero errorCode or a zero timestamp never escalates.
                localErrorCode = SpeedTestErrorType.TYPE_TROUBLE_SHOOTER.getType();
            }

            // Stores attempts under error_code and the current time under error_timestamp on every
            // pass through this block, escalated passes included. Each put is applied on its own.
            SharedPreferences.Editor editor = ((SpeedTestFragment) view).preferences.edit();
            editor.putInt("error_code", lineInfo.attempts).apply();
            editor.putLong("error_timestamp", timestamp).apply();
        }

        // Each branch picks three content keys and sets the two error buttons. Branches that make
        // the first button visible then wire try_again_button; branches that make the second
        // visible wire error_screen_troubleshooter_button.
        if (localErrorCode == SpeedTestErrorType.TYPE_TRY_AGAIN.getType()) {
            errorHeader = contentManager.getErrorMessage("gfast_try_again_header");
            errorSubheader = contentManager.getErrorMessage("gfast_try_again_subheader");
            errorBody = contentManager.getErrorMessage("gfast_try_again_message");
            ((SpeedTestFragment) view).setErrorButtonVisibility(View.GONE, View.GONE);
        } else if (localErrorCode == SpeedTestErrorType.TYPE_REBOOT.getType()) {
            errorHeader = contentManager.getErrorMessage("gfast_reboot_header");
            errorSubheader = contentManager.getErrorMessage("gfast_reboot_subheader");
            errorBody = contentManager.getErrorMessage("gfast_reboot_message");
            ((SpeedTestFragment) view).setErrorButtonVisibility(View.VISIBLE, View.GONE);
            // The retry button gets the fragment's shared retryClickListener and a label taken
            // from content.
            String buttonText = contentManager.getString("run_speed_test_again");
            SpeedTestFragment fragment = (SpeedTestFragment) view;
            Button button = (Button) fragment.troubleshooterView.findViewById(R.id.try_again_button);
            button.setOnClickListener(fragment.retryClickListener);
            button.setText(buttonText);
        } else if (localErrorCode == SpeedTestErrorType.TYPE_INCOMPATIBLE_HUB.getType()) {
            errorHeader = contentManager.getErrorMessage("gfast_incompatible_hub_header");
            errorSubheader = contentManager.getErrorMessage("gfast_incompatible_hub_subheader");
            errorBody = contentManager.getErrorMessage("gfast_incompatible_hub_message");
            ((SpeedTestFragment) view).setErrorButtonVisibility(View.GONE, View.VISIBLE);
            // Incompatible hubs get a shop button whose label is looked up in content, using the
            // app string resource as the key. The button opens the shop URL from content with no
            // query attached.
            String shopUrl = contentManager.getUrl("bt_shop");
            SpeedTestFragment fragment = (SpeedTestFragment) view;
            Button button = (Button) fragment.troubleshooterView.findViewById(R.id.error_screen_troubleshooter_button);
            button.setText(fragment.contentManager.getString(fragment.getString(R.string.bt_shop_string)));
            button.setOnClickListener(new WebLinkClickListener(fragment, shopUrl, null));
        } else if (localErrorCode == SpeedTestErrorType.TYPE_UNSUPPORTED_HUB.getType()) {
            errorHeader = contentManager.getErrorMessage("gfast_unsupported_hub_header");
            errorSubheader = contentManager.getErrorMessage("gfast_unsupported_hub_subheader");
            errorBody = contentManager.getErrorMessage("gfast_unsupported_hub_message");
            ((SpeedTestFragment) view).setErrorButtonVisibility(View.GONE, View.GONE);
        } else if (localErrorCode == SpeedTestErrorType.TYPE_TROUBLE_SHOOTER.getType()) {
            errorHeader = contentManager.getErrorMessage("gfast_troubleshooter_header");
            errorSubheader = contentManager.getErrorMessage("gfast_troubleshooter_subheader");
            errorBody = contentManager.getErrorMessage("gfast_troubleshooter_message");
            ((SpeedTestFragment) view).setErrorButtonVisibility(View.GONE, View.VISIBLE);
            // Fixed-line connections open the gfast troubleshooter with the query string built
            // from this method's lineInfo. Other lines open the broadband troubleshooter with no
            // query.
            if (lineInfo.isFixedLineConnected()) {
                String troubleshooterUrl = contentManager.getUrl("gfast_troubleshooter");
                String subscriberId = AppSession.getInstance().getCurrentBroadband().accountNumber;
                String source = contentManager.getSpeedTestSource();
                String query = ((SpeedTestQueryBuilder) calculator).buildQueryString(lineInfo, subscriberId, false, source);
                SpeedTestFragment fragment = (SpeedTestFragment) view;
                ((Button) fragment.troubleshooterView.findViewById(R.id.error_screen_troubleshooter_button))
                        .setOnClickListener(new WebLinkClickListener(fragment, troubleshooterUrl, query));
            } else {
                String troubleshooterUrl = contentManager.getUrl("broadband_troubleshooter");
                SpeedTestFragment fragment = (SpeedTestFragment) view;
                ((Button) fragment.troubleshooterView.findViewById(R.id.error_screen_troubleshooter_button))
                        .setOnClickListener(new WebLinkClickListener(fragment, troubleshooterUrl, null));
            }
        } else if (localErrorCode == SpeedTestErrorType.TYPE_NOT_AT_HOME.getType()) {
            // The not-at-home type reuses the reboot texts, the retry listener and the retry label
            // unchanged.
            errorHeader = contentManager.getErrorMessage("gfast_reboot_header");
            errorSubheader = contentManager.getErrorMessage("gfast_reboot_subheader");
            errorBody = contentManager.getErrorMessage("gfast_reboot_message");
            ((SpeedTestFragment) view).setErrorButtonVisibility(View.VISIBLE, View.GONE);
            String buttonText = contentManager.getString("run_speed_test_again");
            SpeedTestFragment fragment = (SpeedTestFragment) view;
            Button button = (Button) fragment.troubleshooterView.findViewById(R.id.try_again_button);
            button.setOnClickListener(fragment.retryClickListener);
            button.setText(buttonText);

        } else if (localErrorCode == SpeedTestErrorType.TYPE_FTTP_NOT_AT_HOME.getType()) {
            // No subheader key is read here, so the subheader view later gets the empty initial
            // value, which clears any earlier text.
            errorHeader = contentManager.getErrorMessage("speed_test_fttp_error_message_header");
            errorBody = contentManager.getErrorMessage("speed_test_fttp_error_message_body");
            ((SpeedTestFragment) view).setErrorButtonVisibility(View.VISIBLE, View.GONE);
            // The help button label comes from the app's own string resources, not from the
            // content manager, and its listener opens help rather than rerunning the test.
            String getHelpText = BTServiceApp.getAppContext().getString(R.string.get_help);
            SpeedTestFragment fragment = (SpeedTestFragment) view;
            Button button = (Button) fragment.troubleshooterView.findViewById(R.id.try_again_button);
            button.setOnClickListener(new TroubleshooterHelpClickListener(fragment));
            button.setText(getHelpText);
        } else {
            // Any type not matched above shows the same texts as TYPE_TRY_AGAIN, with both buttons
            // hidden.
            errorHeader = contentManager.getErrorMessage("gfast_try_again_header");
            errorSubheader = contentManager.getErrorMessage("gfast_try_again_subheader");
            errorBody = contentManager.getErrorMessage("gfast_try_again_message");
            ((SpeedTestFragment) view).setErrorButtonVisibility(View.GONE, View.GONE);
        }

        // The chosen texts are written after the branching, so every type fills the same header,
        // subheader and body views. The next-steps label is looked up in content by an app string
        // resource key.
        SpeedTestFragment fragment = (SpeedTestFragment) view;
        TextView headerView = (TextView) fragment.troubleshooterView.findViewById(R.id.error_view_header);
        TextView nextStepsView = (TextView) fragment.troubleshooterView.findViewById(R.id.result_body_header);
        nextStepsView.setText(fragment.contentManager.getString(fragment.getString(R.string.next_steps)));
        // Fibre lines hide the next-steps heading, whichever error type was chosen.
        if (AppSession.getInstance().getCurrentBroadband().lineInfo.hasFibre) {
            nextStepsView.setVisibility(View.GONE);
        }
        TextView subheaderView = (TextView) fragment.troubleshooterView.findViewById(R.id.result_body_subheader);
        TextView bodyView = (TextView) fragment.troubleshooterView.findViewById(R.id.result_body_message);
        headerView.setText(errorHeader);
        subheaderView.setText(errorSubheader);
        bodyView.setText(errorBody);
    }

    /**
     * Shows the speeds to the device
     *
     * @param fibreDualBandLine Current line
     */
    public final void showDeviceSpeeds(final LineInfo fibreDualBandLine) {
        // Reveals the ten device-speed views that hideDeviceSpeeds hides, then fills the two speed
        // texts.
        SpeedTestFragment fragment = (SpeedTestFragment) view;
        fragment.completeView.findViewById(R.id.speed_to_device_image).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.speed_to_device_box_header).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_speed_test_left_border).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_speed_test_middle_border).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_speed_test_right_border).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_speed_test_bottom_border).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_speeds_download_header).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_download_speed).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_speeds_upload_header).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_upload_speed).setVisibility(View.VISIBLE);
        // Device download and upload are taken from noiseMargin and errorRate and capped at jitter
        // and pingTime. For example, noiseMargin 80.0 with jitter 67.3 shows 67.3.
        double download = fibreDualBandLine.noiseMargin;
        double upload = fibreDualBandLine.errorRate;
        double syncDownload = fibreDualBandLine.jitter;
        if (download > syncDownload) {
            download = syncDownload;
        }

        double syncUpload = fibreDualBandLine.pingTime;
        if (upload > syncUpload) {
            upload = syncUpload;
        }

        // Zero and negative readings are made positive after capping: -1 becomes 1, and zero stays
        // zero so it takes the '0Mb' branch below.
        if (download <= 0) {
            download = Math.abs(download);
        }

        if (upload <= 0) {
            upload = Math.abs(upload);
        }

        SpeedTestFragment speedsFragment = (SpeedTestFragment) view;
        TextView downloadView = (TextView) speedsFragment.completeView.findViewById(R.id.device_download_speed);
        TextView uploadView = (TextView) speedsFragment.completeView.findViewById(R.id.device_upload_speed);
        // Values above 1024 go to AppUtils.formatMegabits, values above 10 use the whole-number
        // format, exactly 0 shows '0Mb', and anything else uses the one-decimal format with 'Mb'
        // appended.
        if (download > 1024.0) {
            downloadView.setText(AppUtils.formatMegabits(download));
        } else if (download > 10.0) {
            downloadView.setText(speedsFragment.getString(R.string.speed_test_result_format_0_decimal_point, download));
        } else if (download == 0.0) {
            downloadView.setText("0Mb");
        } else {
            String formatted = speedsFragment.getString(R.string.speed_test_result_format_1_decimal_point, download);
            // If the one-decimal format yields exactly "10.0", only the first two characters are
            // kept, so the label reads '10Mb' rather than '10.0Mb'.
            downloadView.setText((formatted.equals("10.0") ? formatted.substring(0, 2) : formatted) + "Mb");
        }
        // Upload uses the same four formatting tiers as download.
        if (upload > 1024.0) {
            uploadView.setText(AppUtils.formatMegabits(upload));
        } else if (upload > 10.0) {
            uploadView.setText(speedsFragment.getString(R.string.speed_test_result_format_0_decimal_point, upload));
        } else if (upload == 0.0) {
            uploadView.setText("0Mb");
        } else {
            String formatted = speedsFragment.getString(R.string.speed_test_result_format_1_decimal_point, upload);
            uploadView.setText((formatted.equals("10.0") ? formatted.substring(0, 2) : formatted) + "Mb");
        }
    }

    /**
     * Determines the hub-reported speed test results, and kicks off the display of them
     */
    public final void evaluateHubResults() {
        LineInfo fibreDualBandLine;

        // The line is chosen from the session or created new, as in showError. Verdicts written
        // onto a new LineInfo are lost once this method returns.
        if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
            fibreDualBandLine = AppSession.getInstance().getCurrentBroadband().lineInfo;
        } else {
            // reading the entries initialises AppUtils
            HashMap<String, PollState> entries = AppUtils.maintenanceCache;
            fibreDualBandLine = new LineInfo();
        }

        // The prefix goes in front of every SGTS code below, so results with awsEnabled set are
        // tracked under separate event names.
        if (AppConfig.awsEnabled) {
            resultPrefix = "aws_";
        } else {
            resultPrefix = "";
        }

        SpeedTestQueryBuilder speedCalculator = (SpeedTestQueryBuilder) calculator;

        // Rounds the values to one decimal place
        double devToHubDownload = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.jitter));
        // Formatting with Locale.ENGLISH keeps '.' as the decimal point, so parseDouble can read
        // the text back under any device locale. A reading of -1 stays -1.0, and -0.96 also rounds
        // to -1.0 and is treated as an error below.
        double devToHubUpload = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.pingTime));
        // attenuation and outputPower are used as the hub sync rates that both the hub and the
        // device verdicts compare against.
        double hubSyncDownload = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.attenuation));
        double hubSyncUpload = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.outputPower));
        double devToHubDownloadSnr = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.snrMargin));
        double devToHubUploadPacketError = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.packetLoss));

        // If either download or upload from device to hub is -1, there was an error
        // Set both result to ERROR
        if ((devToHubDownload == -1) || devToHubUpload == -1) {
            fibreDualBandLine.uploadResult = SpeedTestResult.ERROR;
            fibreDualBandLine.downloadResult = SpeedTestResult.ERROR;
        } else {
            // Download and upload are graded by two different builder methods. Each receives the
            // rounded speed, a second rounded figure and the hub sync rate for that direction.
            SpeedTestResult downloadResult = speedCalculator.evaluatePassResult(devToHubDownload, devToHubDownloadSnr, hubSyncDownload);
            downloadResult.toString();
            SpeedTestResult uploadResult = speedCalculator.evaluateSpeedResult(devToHubUpload, devToHubUploadPacketError, hubSyncUpload);
            uploadResult.toString();
            fibreDualBandLine.downloadResult = downloadResult;
            fibreDualBandLine.uploadResult = uploadResult;

            // parse speed to device values

            double devToDevNoise = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.noiseMargin));
            // The device-side figures come from noiseMargin and errorRate, rounded in the same way
            // as the hub figures.
            double devToDevError = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.errorRate));

            // if either download or upload from hub to device is -1, there was an error
            if ((devToDevNoise == -1) || devToDevError == -1) {
                fibreDualBandLine.secondaryState = Outcome2.ERROR;
                fibreDualBandLine.tertiaryState = Outcome2.ERROR;
            } else {
                // A device figure passes when it reaches the hub sync rate: 70.0 against a sync of
                // 67.3 passes, while 60.0 fails.
                if (devToDevNoise >= hubSyncDownload) {
                    fibreDualBandLine.secondaryState = Outcome2.PASS;
                } else {
                    fibreDualBandLine.secondaryState = Outcome2.FAIL;
                }
                if (devToDevError >= hubSyncUpload) {
                    fibreDualBandLine.tertiaryState = Outcome2.PASS;
                } else {
                    fibreDualBandLine.tertiaryState = Outcome2.FAIL;
                }
            }
        }

        new StringBuilder("Hub download speed status result:").append(fibreDualBandLine.downloadResult).toString();
        String hubUploadStatus = "Hub upload speed status result:" + fibreDualBandLine.uploadResult;
        String deviceDownloadStatus = "Device download speed status result:" + fibreDualBandLine.secondaryState;
        String deviceUploadStatus = "Device upload speed status result:" + fibreDualBandLine.tertiaryState;

        // Only the download device state decides whether a device result exists. The flag then
        // picks the bar layout and the device box below, and it is also read by showNonSgAllOk.
        hasDeviceResult = (fibreDualBandLine.secondaryState != Outcome2.ERROR);

        String eventName = ":results:";

        // true when both the packet loss and the SNR margin were reported
        boolean simpleHub = false;
        // The unrounded fields are compared here, so only an exact -1 counts as not reported.
        if ((fibreDualBandLine.packetLoss != -1) && (fibreDualBandLine.snrMargin != -1)) {
            simpleHub = true;
        }

        // Stays null when downloadResult's ordinal is outside 0–2, or when it is 0 while
        // uploadResult's ordinal is outside 0–2. In those cases the result layout below is
        // skipped.
        ResultState state = null;

        // Event names are the prefix, then an SGTS code, then ':results:'. For example, with
        // awsEnabled set, both hub grades at 0, both device states PASS and simpleHub true, the
        // name is 'aws_SGTS101:results:'.
        switch (fibreDualBandLine.downloadResult.ordinal()) {
            case 0: {
                SpeedTestFragment fragment = (SpeedTestFragment) view;
                // Only this branch marks the result as showing and may schedule a further run.
                fragment.resultShowing = true;

                // This is the first run, or we've clicked "Run Again" from an error screen
                if (firstRun) {
                    firstRun = false;

                    fragment.scheduleRun();
                }
                // Within each upload case, the code depends on the pair of device states
                // (PASS/PASS, PASS/FAIL, FAIL/PASS or anything else) and, in some rows, on
                // simpleHub. Without a device result, a separate code is used.
                switch (fibreDualBandLine.uploadResult.ordinal()) {
                    case 0:
                        state = ResultState.THROUGHPUT_PASS;
                        if (hasDeviceResult) {
                            if ((fibreDualBandLine.secondaryState == Outcome2.PASS) && (fibreDualBandLine.tertiaryState == Outcome2.PASS)) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS101" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS104" + ":results:";
                                }
                            } else if (fibreDualBandLine.secondaryState == Outcome2.PASS && fibreDualBandLine.tertiaryState == Outcome2.FAIL) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS102" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS109" + ":results:";
                                }
                            } else if (fibreDualBandLine.secondaryState == Outcome2.FAIL && fibreDualBandLine.tertiaryState == Outcome2.PASS) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS105" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS111" + ":results:";
                                }
                            } else {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS103" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS110" + ":results:";
                                }
                            }
                        } else {
                            if (simpleHub) {
                                eventName = resultPrefix + "SGTS107" + ":results:";
                            } else {
                                eventName = resultPrefix + "SGTS112" + ":results:";
                            }
                        }
                        break;
                    case 1:
                        // This fuzzy row picks codes without looking at simpleHub, unlike the pass
                        // and fail rows around it.
                        state = ResultState.THROUGHPUT_FUZZY_PASS;
                        if (hasDeviceResult) {
                            if ((fibreDualBandLine.secondaryState == Outcome2.PASS) && (fibreDualBandLine.tertiaryState == Outcome2.PASS)) {
                                eventName = resultPrefix + "SGTS211" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.PASS && fibreDualBandLine.tertiaryState == Outcome2.FAIL) {
                                eventName = resultPrefix + "SGTS210" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.FAIL && fibreDualBandLine.tertiaryState == Outcome2.PASS) {
                                eventName = resultPrefix + "SGTS209" + ":results:";
                            } else {
                                eventName = resultPrefix + "SGTS208" + ":results:";
                            }
                        } else {
                            eventName = resultPrefix + "SGTS214" + ":results:";
                        }
                        break;
                    case 2:
                        state = ResultState.THROUGHPUT_UPLOAD_FAIL;
                        if (hasDeviceResult) {
                            if ((fibreDualBandLine.secondaryState == Outcome2.PASS) && (fibreDualBandLine.tertiaryState == Outcome2.PASS)) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS320" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS328" + ":results:";
                                }
                            } else if (fibreDualBandLine.secondaryState == Outcome2.PASS && fibreDualBandLine.tertiaryState == Outcome2.FAIL) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS319" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS337" + ":results:";
                                }
                            } else if (fibreDualBandLine.secondaryState == Outcome2.FAIL && fibreDualBandLine.tertiaryState == Outcome2.PASS) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS318" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS339" + ":results:";
                                }
                            } else {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS317" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS338" + ":results:";
                                }
                            }
                        } else {
                            if (simpleHub) {
                                eventName = resultPrefix + "SGTS326" + ":results:";
                            } else {
                                eventName = resultPrefix + "SGTS340" + ":results:";
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            case 1:
                // Set before the inner switch, so upload ordinals 0 and 1 keep this state and only
                // upload ordinal 2 replaces it.
                state = ResultState.THROUGHPUT_FUZZY_PASS;
                switch (fibreDualBandLine.uploadResult.ordinal()) {
                    case 0:
                        if (hasDeviceResult) {
                            if ((fibreDualBandLine.secondaryState == Outcome2.PASS) && (fibreDualBandLine.tertiaryState == Outcome2.PASS)) {
                                eventName = resultPrefix + "SGTS207" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.PASS && fibreDualBandLine.tertiaryState == Outcome2.FAIL) {
                                eventName = resultPrefix + "SGTS206" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.FAIL && fibreDualBandLine.tertiaryState == Outcome2.PASS) {
                                eventName = resultPrefix + "SGTS205" + ":results:";
                            } else {
                                eventName = resultPrefix + "SGTS204" + ":results:";
                            }
                        } else {
                            eventName = resultPrefix + "SGTS213" + ":results:";
                        }
                        break;
                    case 1:
                        if (hasDeviceResult) {
                            if ((fibreDualBandLine.secondaryState == Outcome2.PASS) && (fibreDualBandLine.tertiaryState == Outcome2.PASS)) {
                                eventName = resultPrefix + "SGTS203" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.PASS && fibreDualBandLine.tertiaryState == Outcome2.FAIL) {
                                eventName = resultPrefix + "SGTS215" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.FAIL && fibreDualBandLine.tertiaryState == Outcome2.PASS) {
                                eventName = resultPrefix + "SGTS202" + ":results:";
                            } else {
                                eventName = resultPrefix + "SGTS201" + ":results:";
                            }
                        } else {
                            eventName = resultPrefix + "SGTS212" + ":results:";
                        }
                        break;
                    case 2:
                        state = ResultState.THROUGHPUT_FUZZY_PASS_UPLOAD_FAIL;
                        if (hasDeviceResult) {
                            if ((fibreDualBandLine.secondaryState == Outcome2.PASS) && (fibreDualBandLine.tertiaryState == Outcome2.PASS)) {
                                eventName = resultPrefix + "SGTS316" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.PASS && fibreDualBandLine.tertiaryState == Outcome2.FAIL) {
                                eventName = resultPrefix + "SGTS315" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.FAIL && fibreDualBandLine.tertiaryState == Outcome2.PASS) {
                                eventName = resultPrefix + "SGTS314" + ":results:";
                            } else {
                                eventName = resultPrefix + "SGTS313" + ":results:";
                            }
                        } else {
                            eventName = resultPrefix + "SGTS325" + ":results:";
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                state = ResultState.THROUGHPUT_BOTH_FAIL;
                switch (fibreDualBandLine.uploadResult.ordinal()) {
                    case 0:
                        state = ResultState.THROUGHPUT_DOWNLOAD_FAIL;
                        if (hasDeviceResult) {
                            if ((fibreDualBandLine.secondaryState == Outcome2.PASS) && (fibreDualBandLine.tertiaryState == Outcome2.PASS)) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS312" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS322" + ":results:";
                                }
                            } else if (fibreDualBandLine.secondaryState == Outcome2.PASS && fibreDualBandLine.tertiaryState == Outcome2.FAIL) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS311" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS330" + ":results:";
                                }
                            } else if (fibreDualBandLine.secondaryState == Outcome2.FAIL && fibreDualBandLine.tertiaryState == Outcome2.PASS) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS310" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS331" + ":results:";
                                }
                            } else {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS309" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS332" + ":results:";
                                }
                            }
                        } else {
                            if (simpleHub) {
                                eventName = resultPrefix + "SGTS324" + ":results:";
                            } else {
                                eventName = resultPrefix + "SGTS329" + ":results:";
                            }
                        }
                        break;
                    // Upload ordinal 1 under a failed download uses one code per device
                    // combination, with no simpleHub split.
                    case 1:
                        if (hasDeviceResult) {
                            if ((fibreDualBandLine.secondaryState == Outcome2.PASS) && (fibreDualBandLine.tertiaryState == Outcome2.PASS)) {
                                eventName = resultPrefix + "SGTS308" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.PASS && fibreDualBandLine.tertiaryState == Outcome2.FAIL) {
                                eventName = resultPrefix + "SGTS307" + ":results:";
                            } else if (fibreDualBandLine.secondaryState == Outcome2.FAIL && fibreDualBandLine.tertiaryState == Outcome2.PASS) {
                                eventName = resultPrefix + "SGTS306" + ":results:";
                            } else {
                                eventName = resultPrefix + "SGTS305" + ":results:";
                            }
                        } else {
                            eventName = resultPrefix + "SGTS323" + ":results:";
                        }
                        break;
                    case 2:
                        if (hasDeviceResult) {
                            if ((fibreDualBandLine.secondaryState == Outcome2.PASS) && (fibreDualBandLine.tertiaryState == Outcome2.PASS)) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS304" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS327" + ":results:";
                                }
                            } else if (fibreDualBandLine.secondaryState == Outcome2.PASS && fibreDualBandLine.tertiaryState == Outcome2.FAIL) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS303" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS334" + ":results:";
                                }
                            } else if (fibreDualBandLine.secondaryState == Outcome2.FAIL && fibreDualBandLine.tertiaryState == Outcome2.PASS) {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS302" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS335" + ":results:";
                                }
                            } else {
                                if (simpleHub) {
                                    eventName = resultPrefix + "SGTS301" + ":results:";
                                } else {
                                    eventName = resultPrefix + "SGTS333" + ":results:";
                                }
                            }
                        } else {
                            if (simpleHub) {
                                eventName = resultPrefix + "SGTS321" + ":results:";
                            } else {
                                eventName = resultPrefix + "SGTS336" + ":results:";
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                // An unknown download ordinal leaves eventName as the bare ':results:', which is
                // still tracked.
                break;
        }
        //track speed test result
        trackEvent(eventName);

        // Everything below updates the result screen and runs only when a state was chosen above.
        if (null != state) {
            String stateDescription = "UI State: " + state;
            String summaryText = "";
            int summaryColor;
            boolean showCallToAction = false;
            // Only the throughput states set by this method get summary text. Any other state
            // reaches the default case, which leaves the summary empty and the colour green.
            switch (state) {
                case THROUGHPUT_PASS:
                    summaryText = contentManager.getString("speed_test_sg_summary_green");
                    summaryColor = R.color.speed_test_green;
                    break;
                case THROUGHPUT_FUZZY_PASS:
                    summaryText = contentManager.getString("speed_test_sg_summary_yellow");
                    showCallToAction = true;
                    summaryColor = R.color.speed_test_red;
                    break;
                case THROUGHPUT_FUZZY_PASS_UPLOAD_FAIL:
                case THROUGHPUT_BOTH_FAIL:
                    summaryText = contentManager.getString("speed_test_sg_summary_red");
                    summaryColor = R.color.speed_test_red;
                    break;
                case THROUGHPUT_DOWNLOAD_FAIL:
                    summaryText = contentManager.getString("speed_test_sg_summary_red_download_failed");
                    summaryColor = R.color.speed_test_red;
                    break;
                case THROUGHPUT_UPLOAD_FAIL:
                    summaryText = contentManager.getString("speed_test_sg_summary_red_upload_failed");
                    summaryColor = R.color.speed_test_red;
                    break;
                // The device speed states are not set by this presenter
                case DEVICE_SPEED_DOWNLOAD_PASS_ONLY:
                case DEVICE_SPEED_UPLOAD_PASS_ONLY:
                case DEVICE_SPEED_BOTH_FAIL:
                case DEVICE_SPEED_ERROR:
                case DEVICE_SPEED_BOTH_PASS:
                default:
                    summaryColor = R.color.speed_test_green;
                    break;
            }
            int summaryIcon;
            // The icon follows the colour: red shows the alert icon, and every other colour shows
            // the confirmation icon.
            if (summaryColor == R.color.speed_test_red) {
                summaryIcon = R.drawable.alert_white_48;
            } else {
                summaryIcon = R.drawable.confirmation_white_48;
            }
            ((SpeedTestFragment) view).updateSummary(summaryText, summaryColor, R.color.white, summaryIcon);

            // Any colour other than green is shown as red in the header
            if (R.color.speed_test_green != summaryColor) {
                summaryColor = R.color.speed_test_red;
            } else {
                summaryColor = R.color.speed_test_green;
            }

            ((SpeedTestFragment) view).setBarColour(summaryColor, hasDeviceResult);

            //we have to set the download and upload speeds from the hub here
            ((SpeedTestFragment) view).showSpeedResults(fibreDualBandLine.jitter, fibreDualBandLine.pingTime);

            // The guarantee box shows the hub sync rates, taken from attenuation and outputPower
            // without rounding.
            SpeedTestFragment guaranteeFragment = (SpeedTestFragment) view;
            guaranteeFragment.completeView.findViewById(R.id.speed_guarantee_background).setVisibility(View.VISIBLE);
            guaranteeFragment.completeView.findViewById(R.id.download_guaranteed).setVisibility(View.VISIBLE);
            guaranteeFragment.completeView.findViewById(R.id.hub_download_speed_guaranteed).setVisibility(View.VISIBLE);
            guaranteeFragment.completeView.findViewById(R.id.upload_guaranteed).setVisibility(View.VISIBLE);
            guaranteeFragment.completeView.findViewById(R.id.hub_upload_speed_guaranteed).setVisibility(View.VISIBLE);

            //set hub speeds to the service guarantee box
            double guaranteedDownload = fibreDualBandLine.attenuation;
            double guaranteedUpload = fibreDualBandLine.outputPower;
            SpeedTestFragment speedsFragment = (SpeedTestFragment) view;
            TextView downloadView = (TextView) speedsFragment.completeView.findViewById(R.id.hub_download_speed_guaranteed);
            TextView uploadView = (TextView) speedsFragment.completeView.findViewById(R.id.hub_upload_speed_guaranteed);
            // Uses the same tiers as showDeviceSpeeds but has no zero case, so 0.0 goes through
            // the one-decimal format.
            if (guaranteedDownload > 1024.0) {
                downloadView.setText(AppUtils.formatMegabits(guaranteedDownload));
            } else if (guaranteedDownload > 10.0) {
                downloadView.setText(speedsFragment.getString(R.string.speed_test_result_format_0_decimal_point, guaranteedDownload));
            } else {
                String formatted = speedsFragment.getString(R.string.speed_test_result_format_1_decimal_point, guaranteedDownload);
                downloadView.setText((formatted.equals("10.0") ? formatted.substring(0, 2) : formatted) + "Mb");
            }
            if (guaranteedUpload > 1024.0) {
                uploadView.setText(AppUtils.formatMegabits(guaranteedUpload));
            } else if (guaranteedUpload > 10.0) {
                uploadView.setText(speedsFragment.getString(R.string.speed_test_result_format_0_decimal_point, guaranteedUpload));
            } else {
                String formatted = speedsFragment.getString(R.string.speed_test_result_format_1_decimal_point, guaranteedUpload);
                uploadView.setText((formatted.equals("10.0") ? formatted.substring(0, 2) : formatted) + "Mb");
            }

            // The device box and the bar layout are chosen together: the device-speed pair when a
            // device result exists, otherwise the broadband pair.
            if(hasDeviceResult) {
                showDeviceSpeeds(fibreDualBandLine);
                showSpeedBars();
            } else {
                hideDeviceSpeeds();
                showBroadbandBars();
            }

            ((SpeedTestFragment) view).updateNonSgCallToAction(state);
            // updateNonSgCallToAction runs first with the hub state. The button visibility is then
            // set afterwards from showCallToAction, so only the fuzzy-pass state shows the button.
            if (showCallToAction) {
                ((SpeedTestFragment) view).completeView.findViewById(R.id.sg_call_to_action_button).setVisibility(View.VISIBLE);
            } else {
                ((SpeedTestFragment) view).completeView.findViewById(R.id.sg_call_to_action_button).setVisibility(View.GONE);
            }

        }

    }

    /**
     * shows the hub and device speeds as bars
     */
    public final void showSpeedBars() {
        // Mirrors showBroadbandBars exactly. The six views that method shows are hidden here, and
        // the eight it hides are shown.
        SpeedTestFragment fragment = (SpeedTestFragment) view;
        fragment.completeView.findViewById(R.id.broadband_bar).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.header_broadband).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.header_broadband_text).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.header_home).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.header_home_text).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.bar_image).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.hub_speed_bar).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_speed_bar).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.broadband_image).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.broadband_image_text).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.home_image).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.home_image_text).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_image).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.device_image_text).setVisibility(View.VISIBLE);
    }

    /**
     * shows the broadband and hub speeds as bars
     */
    public final void showBroadbandBars() {
        // Inverse of showSpeedBars over the same fourteen views. The device speed box is left to
        // hideDeviceSpeeds.
        SpeedTestFragment fragment = (SpeedTestFragment) view;
        fragment.completeView.findViewById(R.id.hub_speed_bar).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_speed_bar).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.broadband_image).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.broadband_image_text).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.home_image).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.home_image_text).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_image).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_image_text).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.broadband_bar).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.header_broadband).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.header_broadband_text).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.header_home).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.header_home_text).setVisibility(View.VISIBLE);
        fragment.completeView.findViewById(R.id.bar_image).setVisibility(View.VISIBLE);
    }

    /**
     * hides the device speeds box
     */
    public final void hideDeviceSpeeds() {
        // Hides the same ten views that showDeviceSpeeds reveals. The speed texts keep their last
        // values.
        SpeedTestFragment fragment = (SpeedTestFragment) view;
        fragment.completeView.findViewById(R.id.speed_to_device_image).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.speed_to_device_box_header).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_speed_test_left_border).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_speed_test_middle_border).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_speed_test_right_border).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_speed_test_bottom_border).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_speeds_download_header).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_download_speed).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_speeds_upload_header).setVisibility(View.GONE);
        fragment.completeView.findViewById(R.id.device_upload_speed).setVisibility(View.GONE);
    }

    /**
     * Returns true if this is connecting on a mobile phone
     *
     * @return true if on a mobile connection; false otherwise
     */
    public boolean isMobileConnection() {
        // Reads the session's current line. A null line, a null user agent, or any user agent
        // other than 'Mobile' (matched in any letter case) gives false.
        LineInfo lineInfo = AppSession.getInstance().getCurrentBroadband().lineInfo;
        if (lineInfo != null) {
            String userAgent = lineInfo.userAgent;
            if(userAgent != null && userAgent.equalsIgnoreCase("Mobile")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Starts the speed test progress spinner animation
     */
    public void startProgressAnimation() {
        // Binds the fragment's progressBar field to the pre-run view's bar and resets it to zero
        // before the animation starts.
        SpeedTestFragment fragment = (SpeedTestFragment) view;
        fragment.progressBar = (ProgressBar) fragment.preRunView.findViewById(R.id.speed_test_progress_bar);
        TextView percentageView = (TextView) fragment.preRunView.findViewById(R.id.speed_test_spinner_percentage);
        fragment.progressBar.setProgress(0);
        // The runnable is kept in delayedRunnable so that startSpinner can remove it from
        // mainHandler later. A zero delay queues it to run as soon as mainHandler's queue reaches
        // it.
        ProgressMessageRunnable progressRunnable = new ProgressMessageRunnable(fragment, 1, 90, percentageView, 25714);
        fragment.delayedRunnable = progressRunnable;
        fragment.mainHandler.postDelayed(progressRunnable, 0L);
    }


    /**
     * Shows the in-progress header
     */
    public void showInProgressHeader() {
        contentManager.getString("speed_test_in_progress_header");
        // The title comes from the app's string resource rather than from content.
        SpeedTestFragment fragment = (SpeedTestFragment) view;
        ((TextView) fragment.preRunView.findViewById(R.id.speed_test_pre_run_title))
                .setText(fragment.getString(R.string.speed_test_in_progress_header));
    }

    /**
     * set visibility of progress bar and text of the view depending on the passed down parameter.
     * @param connectionState
     */
    public void updateStepVisibility(final ConnectionState connectionState) {
        // Each handled ordinal makes exactly one of the six sections visible. Ordinals 1 and 2
        // share the second section; 3, 7 and 9 the third; 8 and 10 the fourth; 5 and 6 the fifth;
        // and 4 the sixth. Any other ordinal leaves the sections as they were.
        SpeedTestFragment fragment = (SpeedTestFragment) view;
        switch (connectionState.ordinal()) {
            case 0:
                fragment.setSectionVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case 1:
            case 2:
                fragment.setSectionVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case 3:
                fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case 4:
                fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;
            case 5:
                fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case 6:
                fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case 7:
                fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case 8:
                fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case 9:
                fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case 10:
                fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;
            default:
                // no-op
                break;
        }
    }

    /**
     * Tracks a speed test result event
     */
    public void trackEvent(String eventName) {
        // The event name is BillingUtils.concat of 'speedtest' and eventName, sent through this
        // presenter's tracker as an error-type event.
        Tracker2 resultTracker = tracker;
        BillingUtils.trackEvent(new ErrorEvent.Builder(BillingUtils.concat("speedtest", eventName)), resultTracker);
    }

    /**
     * Shows the non service guarantee all-ok summary
     */
    public final void showNonSgAllOk() {
        String summaryText;

        // The summary is always green with the confirmation icon. The bar colour call also reads
        // hasDeviceResult, so that flag should already hold this run's value.
        summaryText = contentManager.getString("speed_test_non_sg_summary_green");
        ((SpeedTestFragment) view).updateSummary(summaryText, R.color.speed_test_green, R.color.white, R.drawable.confirmation_white_48);

        ((SpeedTestFragment) view).setBarColour(R.color.speed_test_green, hasDeviceResult);

        ((SpeedTestFragment) view).updateNonSgCallToAction(ResultState.NON_SG_ALL_OK);

    }

    /**
     * Starts the spinner animation
     */
    @Override
    public void startSpinner() {
        // The spinner work is skipped for the three failure states, but the results runnable is
        // posted after 750 ms in every case.
        SpeedTestFragment fragment = (SpeedTestFragment) view;
        fragment.state.toString();
        ConnectionState connectionState = fragment.state;
        if (connectionState != ConnectionState.FAILED && connectionState != ConnectionState.ERROR
                && connectionState != ConnectionState.CONNECTION_ERROR) {
            TextView percentageView = (TextView) fragment.preRunView.findViewById(R.id.speed_test_spinner_percentage);
            // Each call puts a new main-looper handler into timeoutHandler and removes the pending
            // progress-message runnable, so the spinner animation takes over from it.
            fragment.timeoutHandler = new Handler(Looper.getMainLooper());
            fragment.mainHandler.removeCallbacks(fragment.delayedRunnable);
            ProgressAnimationRunnable spinnerRunnable = new ProgressAnimationRunnable(fragment, percentageView);
            fragment.timeoutRunnable = spinnerRunnable;
            fragment.timeoutHandler.postDelayed(spinnerRunnable, 0L);
        }
        // Neither this handler nor the results runnable is stored on the fragment, so the
        // fragment's fields offer no way to cancel the pending results.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowResultsRunnable(fragment), 750L);
    }

    /**
     * calculate and show speed test details information.
     *
     * @param usingHub
     */
    @Override
    public void showResults(boolean usingHub) {
        // Hub results go entirely through evaluateHubResults. The rest of this method handles runs
        // without a hub.
        if (usingHub) {
            evaluateHubResults();
            return;
        }

        String eventName = ":results:";

        LineInfo fibreDualBandLine;
        // The line is chosen from the session or created new, as in the other result methods.
        if (AppSession.getInstance().getCurrentBroadband().lineInfo != null) {
            fibreDualBandLine = AppSession.getInstance().getCurrentBroadband().lineInfo;
        } else {
            // reading the entries initialises AppUtils
            HashMap<String, PollState> entries = AppUtils.maintenanceCache;
            fibreDualBandLine = new LineInfo();
        }

        boolean lineFast = false;

        // parse speed values
        double devUpload = -1;
        // Each figure is rounded to one decimal, as in evaluateHubResults, and stays -1 if parsing
        // fails. devUpload comes from uploadSpeed, devDownload from jitter, snrUpload from
        // snrMargin and snrDownload from noiseMargin.
        try {
            devUpload = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.uploadSpeed));
        } catch (NumberFormatException e) {
        }

        double devDownload = -1;
        try {
            devDownload = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.jitter));
        } catch (NumberFormatException e) {
        }
        double snrUpload = -1;
        try {
            snrUpload = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.snrMargin));
        } catch (NumberFormatException e) {
        }
        double snrDownload = -1;
        try {
            snrDownload = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", fibreDualBandLine.noiseMargin));
        } catch (NumberFormatException e) {
        }

        // When the broadband's unused flag is set, the diagnosis is always
        // CODE_OF_PRACTICE_CUSTOMER. The device state is ERROR only when both noiseMargin and
        // errorRate are exactly -1, and PASS otherwise.
        if (AppSession.getInstance().getCurrentBroadband().unused) {
            if ((fibreDualBandLine.noiseMargin == -1) && (fibreDualBandLine.errorRate == -1)) {
                fibreDualBandLine.primaryState = Outcome2.ERROR;
            } else {
                fibreDualBandLine.primaryState = Outcome2.PASS;
            }

            fibreDualBandLine.diagnosis = LineDiagnosis.CODE_OF_PRACTICE_CUSTOMER;
        } else {
            // Fibre lines get FTTP_PREMIUM_CUSTOMER without any speed comparison, and primaryState
            // is not changed.
            if (AppSession.getInstance().getCurrentBroadband().lineInfo.hasFibre) {
                fibreDualBandLine.diagnosis = LineDiagnosis.FTTP_PREMIUM_CUSTOMER;
            } else if (devUpload <= 0) {
                if (snrDownload == -1) {
                    fibreDualBandLine.primaryState = Outcome2.ERROR;
                }
                if (devDownload <= 0) {
                    fibreDualBandLine.diagnosis = LineDiagnosis.SPEED_TEST_FAILURE;
                } else {
                    fibreDualBandLine.diagnosis = LineDiagnosis.SYNC_SPEED_MISSING;
                }
            } else if (devDownload < 0) {
                fibreDualBandLine.diagnosis = LineDiagnosis.SPEED_TEST_FAILURE;
            } else {
                // The threshold is 70% of devUpload. For 50.0 it is 35.0, so devDownload 40.0 is
                // ALL_OK; 30.0 with snrUpload 6.0 (sum 36.0) is FUZZY_PASS; and 30.0 with
                // snrUpload 3.0 (sum 33.0) is THROUGHPUT_BAD.
                double threshold = devUpload * 0.7;
                if (devDownload >= threshold) {
                    fibreDualBandLine.diagnosis = LineDiagnosis.ALL_OK;
                } else if ((devDownload + snrUpload) >= threshold) {
                    fibreDualBandLine.diagnosis = LineDiagnosis.FUZZY_PASS;
                } else {
                    fibreDualBandLine.diagnosis = LineDiagnosis.THROUGHPUT_BAD;
                }
                // The device state uses the same threshold against snrDownload: 36.0 passes
                // against 35.0 and 30.0 fails. Both raw device fields at -1 give ERROR before any
                // comparison.
                if ((fibreDualBandLine.noiseMargin == -1) && (fibreDualBandLine.errorRate == -1)) {
                    fibreDualBandLine.primaryState = Outcome2.ERROR;
                } else if (snrDownload >= threshold) {
                    fibreDualBandLine.primaryState = Outcome2.PASS;
                } else {
                    fibreDualBandLine.primaryState = Outcome2.FAIL;
                }
            }
        }
        new StringBuilder("Device speed test status:").append(fibreDualBandLine.primaryState).toString();

        // Any primaryState other than ERROR counts as a device result here.
        hasDeviceResult = (fibreDualBandLine.primaryState != Outcome2.ERROR);

        //we have to set the download and upload speeds from the hub here
        ((SpeedTestFragment) view).showSpeedResults(fibreDualBandLine.jitter, fibreDualBandLine.pingTime);

        // The device box and bar layout are picked from hasDeviceResult, as at the end of
        // evaluateHubResults.
        if(hasDeviceResult) {
            showDeviceSpeeds(fibreDualBandLine);
            showSpeedBars();
        } else {
            hideDeviceSpeeds();
            showBroadbandBars();
        }

        Outcome2 status = fibreDualBandLine.primaryState;
        LineDiagnosis diagnosis = fibreDualBandLine.diagnosis;
        String lineStatus = "Hub line status:\t" + diagnosis;
        String deviceStatus = "Device line status:\t" + status;

        // Branches on the diagnosis ordinal, and each branch sets an event name and a layout. The
        // trackEvent call at the end sends whatever eventName holds, so ordinals without a branch
        // send the bare ':results:'.
        switch (diagnosis.ordinal()) {
            case 0: {
                SpeedTestFragment fragment = (SpeedTestFragment) view;
                fragment.resultShowing = true;

                // This is the first run, or we've clicked "Run Again" from an error screen
                if (firstRun) {
                    firstRun = false;

                    fragment.scheduleRun();
                }

                // Codes in this branch are appended with a leading colon, giving for example
                // ':results::NSG113'. The code depends on the status ordinal and on whether
                // snrMargin is above -1.
                switch (status.ordinal()) {
                    case 0:
                        if (fibreDualBandLine.snrMargin > -1) {
                            eventName = ":results:".concat(":NSG113");
                        } else {
                            eventName = ":results:".concat(":NSG115");
                        }
                        trackEvent(eventName);
                        showNonSgAllOk();
                        break;
                    case 1:
                        if (fibreDualBandLine.snrMargin > -1) {
                            eventName = ":results:".concat(":NSG114");
                        } else {
                            eventName = ":results:".concat(":NSG118");
                        }
                        trackEvent(eventName);
                        break;
                    case 2:
                        if (fibreDualBandLine.snrMargin > -1) {
                            eventName = ":results:".concat(":NSG116");
                        } else {
                            eventName = ":results:".concat(":NSG119");
                        }
                        break;
                    default:
                        break;
                }
                // showNonSgAllOk runs for every status in this branch, after any status-specific
                // handling above.
                showNonSgAllOk();
                break;
            }

            case 1: {
                switch (status.ordinal()) {
                    case 0:
                        // Codes here are appended without a colon; for example, snrMargin above -1
                        // with status ordinal 0 gives ':results:NSG342'.
                        eventName = fibreDualBandLine.snrMargin > -1 ? ":results:".concat("NSG342") : ":results:".concat("NSG344");
                        break;
                    case 1:
                        eventName = fibreDualBandLine.snrMargin > -1 ? ":results:".concat("NSG341") : ":results:".concat("NSG346");
                        break;
                    case 2:
                        eventName = fibreDualBandLine.snrMargin > -1 ? ":results:".concat("NSG343") : ":results:".concat("NSG345");
                        break;
                    default:
                        break;
                }

                // The red summary, red bars and alert icon are used for this diagnosis whatever
                // the device status is.
                String summaryText = contentManager.getString("speed_test_non_sg_summary_red");
                ((SpeedTestFragment) view).updateSummary(summaryText, R.color.speed_test_red, R.color.white, R.drawable.alert_white_48);
                ((SpeedTestFragment) view).setBarColour(R.color.speed_test_red, hasDeviceResult);
                ((SpeedTestFragment) view).updateNonSgCallToAction(ResultState.NON_SG_THROUGHPUT_BAD);
                break;
            }

            // The event depends only on the status ordinal. The summary uses the yellow text, but
            // with the red colour and the alert icon.
            case 14: {
                switch (status.ordinal()) {
                    case 0:
                        eventName = ":results:".concat("NSG216");
                        break;
                    case 1:
                        eventName = ":results:".concat("NSG215");
                        break;
                    case 2:
                        eventName = ":results:".concat("NSG217");
                        break;
                    default:
                        break;
                }

                String summaryTextFuzzy = contentManager.getString("speed_test_non_sg_summary_yellow");

                ((SpeedTestFragment) view).updateSummary(summaryTextFuzzy, R.color.speed_test_red, R.color.white, R.drawable.alert_white_48);
                ((SpeedTestFragment) view).setBarColour(R.color.speed_test_red, hasDeviceResult);
                ((SpeedTestFragment) view).updateNonSgCallToAction(ResultState.NON_SG_FUZZY_PASS);
                break;
            }

            case 15:
                // noiseMargin above -1 picks NSG701, otherwise NSG702. The summary box is then
                // hidden and the bars turn blue.
                if (fibreDualBandLine.noiseMargin > -1) {
                    eventName = ":results:".concat("NSG701");
                } else {
                    eventName = ":results:".concat("NSG702");
                }

                contentManager.getString("speed_test_footer_optimise_speed_body_default");

                ((SpeedTestFragment) view).hideSummaryBox();
                ((SpeedTestFragment) view).setBarColour(R.color.blue, hasDeviceResult);
                ((SpeedTestFragment) view).updateNonSgCallToAction(ResultState.NON_SG_SYNC_SPEED_MISSING);
                break;

            case 16:
                // This branch only picks an event name from uploadSpeed and changes nothing on
                // screen.
                if (fibreDualBandLine.uploadSpeed <= 0) {
                    eventName = ":results:".concat("NSG409");
                } else {
                    eventName = ":results:".concat("NSG407");
                }
                break;

            case 17: {
                ((SpeedTestFragment) view).hideSummaryBox();
                ((SpeedTestFragment) view).setBarColour(R.color.blue, hasDeviceResult);
                // The code-of-practice state depends on hasDeviceResult, which also picks
                // ':copwithdevice' or ':copnodevice' as the event below.
                if (hasDeviceResult) {
                    ((SpeedTestFragment) view).updateNonSgCallToAction(ResultState.CODE_OF_PRACTICE_CUSTOMER_AT_HOME);
                } else {
                    ((SpeedTestFragment) view).updateNonSgCallToAction(ResultState.CODE_OF_PRACTICE_CUSTOMER_NOT_AT_HOME);
                }

                LineInfo currentLine;
                // Checks the session and its broadband before reading the line. If either is
                // missing, the line is treated as not fast.
                if (AppSession.getInstance() != null && AppSession.getInstance().getCurrentBroadband() != null) {
                    currentLine = AppSession.getInstance().getCurrentBroadband().lineInfo;
                } else {
                    currentLine = null;
                }

                // the line counts as fast from 25 * 1024 upwards
                lineFastCheck:
                if (currentLine != null) {
                    // 25 × 1024 = 25600, so a downloadSpeed of 30000 counts as fast and keeps the
                    // call-to-action, while 20000 hides it. The labelled break leaves the block as
                    // soon as the line is known to be fast.
                    Double speedUnit = 1024.0;
                    Double speed = -1.0;
                    Double minimumSpeed = speedUnit * 25.0;
                    try {
                        speed = currentLine.downloadSpeed;
                        if (speed > -1.0 && speed >= minimumSpeed) {
                            speed.doubleValue();
                            lineFast = true;
                            break lineFastCheck;
                        }
                    } catch (Exception e) {
                    }
                    speed.doubleValue();
                }

                // Slow or unknown lines lose both the call-to-action text and its button.
                if (!lineFast) {
                    SpeedTestFragment fragment = (SpeedTestFragment) view;
                    fragment.completeView.findViewById(R.id.non_sg_call_to_action_text).setVisibility(View.GONE);
                    fragment.completeView.findViewById(R.id.non_sg_call_to_action_button).setVisibility(View.GONE);
                }
                if (hasDeviceResult) {
                    // Replaces eventName outright, without the ':results:' stem that the other
                    // branches use.
                    eventName = ":copwithdevice";
                } else {
                    eventName = ":copnodevice";
                }
                break;
            }

            // Hides the summary and the whole hub speed box. It then swaps the two remaining
            // images and relabels the broadband caption with the hub string.
            case 18: {
                ((SpeedTestFragment) view).hideSummaryBox();
                SpeedTestFragment fragment = (SpeedTestFragment) view;
                fragment.completeView.findViewById(R.id.speed_to_hub_box).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.download).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.hub_download_speed).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.upload).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.hub_upload_speed).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.hub_speed_container_bottom_border).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.left_border).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.right_border).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.header_broadband).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.header_home).setVisibility(View.GONE);
                fragment.completeView.findViewById(R.id.bar_image).setVisibility(View.GONE);
                ((ImageView) fragment.completeView.findViewById(R.id.home_image))
                        .setImageResource(R.drawable.confirmation_black_48);
                ((ImageView) fragment.completeView.findViewById(R.id.broadband_image))
                        .setImageResource(R.drawable.home_black_48);
                ((TextView) fragment.completeView.findViewById(R.id.broadband_image_text)).setText(R.string.hub);
                fragment.completeView.findViewById(R.id.home_image_text).setVisibility(View.GONE);
                ((SpeedTestFragment) view).setBarColour(R.color.blue, hasDeviceResult);
                ((SpeedTestFragment) view).updateNonSgCallToAction(ResultState.FTTP_PREMIUM_CUSTOMER);
                break;
            }

            default:
                break;
        }

        //track the event name
        trackEvent(eventName);

    }

    /**
     * Tracks a button click
     */
    @Override
    public void trackButtonClick(String text) {
        // Builds a button-type action event rooted at 'speedtest', with the clicked text as
        // suffix, and sends it through this presenter's tracker.
        Tracker2 resultsTracker = tracker;
        ActionEvent.Builder builder = new ActionEvent.Builder("speedtest");
        builder.type = ButtonType.BUTTON;
        builder.suffix = text;
        ActionEvent event = new ActionEvent(builder);
        resultsTracker.trackAction(event);
    }

    /**
     * Tracks a speed test event with a label
     */
    @Override
    public void trackLabelledEvent(final String errorCode, final String ui) {
        // Plain string joining: an errorCode of ':x' gives 'speedtest:x', which is used for both
        // builder names. ui is carried as the scode.
        String errorName = "speedtest".concat(errorCode);
        Tracker2 resultsTracker = tracker;
        ErrorEvent.Builder builder = BillingUtils.createErrorBuilder(errorName, errorName);
        builder.scode = ui;
        BillingUtils.trackEvent(builder, resultsTracker);
    }

    /**
     * Tracks a speed test state through the fragment's tracker
     *
     * @param scenario the speed test scenario that is shown
     */
    public final void trackStateEvent(String scenario, boolean labelled, String detail) {
        // Sends a state event, not an action or error event, and sends it through the fragment's
        // own tracker rather than this presenter's. The labelled flag only chooses
        // createErrorBuilder over the plain builder, and scode is blank in both cases.
        String rootName = "speedtest".concat(scenario);
        if (labelled) {
            ErrorEvent.Builder builder = BillingUtils.createErrorBuilder(rootName, rootName);
            builder.scode = "";
            ErrorEvent event = new ErrorEvent(builder);
            ((SpeedTestFragment) view).tracker.trackState(event);
        } else {
            ErrorEvent.Builder builder = new ErrorEvent.Builder(rootName);
            builder.scode = "";
            ErrorEvent event = new ErrorEvent(builder);
            ((SpeedTestFragment) view).tracker.trackState(event);
        }
    }

}
