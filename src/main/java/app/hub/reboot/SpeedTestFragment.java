/*
 * Retained fragment that checks the auth token and then tells its SpeedTestView that loading is
 * complete. It also defines the task that runs a hub speed test workflow. The task posts
 * doSpeedTest for the current line, waits, polls the workflow status and parses the response into
 * the line's LineInfo. It maps the response code to a RebootResult and sends tracking events.
 * onPostExecute turns the result into a SpeedTestView callback. On SUCCESS with the customer at
 * home it starts SpeedTestController with the task, whose onSpeedUpdate scales readings into the
 * same LineInfo.
 */
package app.hub.reboot;

import android.content.Context;
import android.os.Bundle;

import app.auth.session.AuthResult;
import app.auth.session.AuthCallback;
import app.auth.session.AuthTokenChecker;
import app.billing.parser.DialogHelper;
import app.solranor.AppUtils;
import app.solranor.OutagesConfig;
import app.solranor.ScreenType;
import app.broadband.status.AppSession;
import app.broadband.status.ConnectionType2;
import app.broadband.status.LineInfo;
import app.base.BaseFragment;
import app.dialogs.speedtest.SpeedTestController;
import app.splash.PollState;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;
import common.util.BillingUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedTestFragment extends BaseFragment {

    public static final String tag = SpeedTestFragment.class.getSimpleName();
    /**
     * Cancelled in onDestroy whenever it is set, whatever its status.
     */
    public SpeedTestTask task;
    /**
     * Null until onAttach; runTest and onPostExecute check it before use.
     */
    public SpeedTestView listener;

    @Override
    public ScreenType getScreen() {
        return ScreenType.SPEED_TEST;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps onCreate, and with it the token check, from running again
        // on configuration changes.
        setRetainInstance(true);

        // runTest runs only after the token check succeeds. On failure the auth error handler gets
        // a SpeedTestCallbackStub whose perform calls runTest.
        AuthTokenChecker checker = new AuthTokenChecker(new AuthCallback() {
            @Override
            public void onSuccess() {
                runTest();
            }

            @Override
            public void onFailure(String errorCode, String where) {
                DialogHelper.handleAuthError(getActivity(), getContext(), new SpeedTestCallbackStub(SpeedTestFragment.this), errorCode, tag);
            }
        });
        checker.checkAndRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Inside the dialogs SpeedTestFragment the listener is that parent's speedTestCallback.
        // Otherwise the host context must implement SpeedTestView or the cast throws
        // ClassCastException.
        listener = getParentFragment() instanceof app.dialogs.SpeedTestFragment ? ((app.dialogs.SpeedTestFragment) getParentFragment()).speedTestCallback : (SpeedTestView) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * Only tells an attached listener that loading has finished; with no listener it does nothing.
     */
    void runTest() {

        if (listener != null)
            listener.onLoadingComplete();
    }

    /**
     * One speed test run. result and speedTestData are shared between the background work,
     * parseSpeedTestResult, the report helpers, onPostExecute and onSpeedUpdate.
     */
    public class SpeedTestTask extends BaseHubTask implements SpeedUpdateListener {

        /**
         * Set by postRequest, then replaced by pollStatus. Later steps read its json and overwrite
         * its errorType.
         */
        public AuthResult result;
        public final String tagName = SpeedTestTask.class.getSimpleName();
        public LineInfo speedTestData;

        @Override
        public Object doInBackground(Object[] tokenData) {

            String[] token = (String[]) tokenData;

            // Reads the session's line info directly; a missing one is replaced by a fresh
            // LineInfo that is not stored back.
            speedTestData = AppSession.getInstance().getCurrentBroadband().lineInfo;

            if (speedTestData == null) {
                HashMap<String, PollState> pollStates = AppUtils.maintenanceCache;
                speedTestData = new LineInfo();
            }

            speedTestData.lastSeen = System.currentTimeMillis();
            // -1 marks "no measured speed", the same marker onSpeedUpdate writes when both
            // readings are -1.
            speedTestData.noiseMargin = -1;
            speedTestData.errorRate = -1;

            int level = OutagesConfig.STATE_NONE;
            String url = buildUrl("/manageworkflows/dospeedtest");

            // For account 123 the body becomes {"doSpeedTest": { "line": "123" }}.
            String action = "{\"doSpeedTest\": { \"line\": \"%l\" }}"
                    .replace("%l", AppSession.getInstance().getCurrentBroadband().accountNumber);

            result = postRequest(url, action);

            // Without "SetupOK" the result from postRequest is returned unchanged.
            if (result.message.equals("SetupOK")) {
                try {
                    // A missing level on the way to executionId throws JSONException and lands in
                    // the APP_ERROR catch.
                    JSONObject jSetup = result.json.getJSONObject("MobileServiceResponse").getJSONObject("Body").getJSONObject("doSpeedTestResponse");
                    String executionId = jSetup.getString("executionId");
                    // One poll delay passes before the first status check, and the same delay is
                    // handed to pollStatus.
                    Thread.sleep(contentManager.getPollDelay());
                    url = buildUrl("/manageworkflows/checkworkflowstatus");
                    result = pollStatus(url, executionId, contentManager.getPollDelay());
                    // A null json leaves errorType as pollStatus set it.
                    if (result.json != null)
                        parseSpeedTestResult();
                } catch (JSONException je) {
                    // Parse failures become APP_ERROR with errorCode -1 and the exception text as
                    // message.
                    result.errorCode = "-1";
                    result.message = je.getLocalizedMessage();
                    result.errorType = RebootResult.APP_ERROR;
                } catch (InterruptedException ie) {
                    // interrupted while waiting for the workflow; the current result is returned
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(Object tokenData) {

            // With no listener nothing happens; a null status is reported as onAppError(null,
            // null).
            AuthResult status = (AuthResult) tokenData;

            if (listener != null) {
                if (status != null) {
                    // A connected fixed line with a response code from 1001 to 2016 gets only
                    // onHubAccessDenied. For example, 1009 ends here instead of reaching
                    // onHubOffline.
                    if (speedTestData.isFixedLineConnected()) {
                        if (speedTestData.attempts >= 1001 && speedTestData.attempts < 2017) {
                            listener.onHubAccessDenied();
                            return;
                        }
                    }

                    String printStatuss = "status = " + status.errorType;
                    String st = status.message;

                    // onTokenInvalid does not end handling: the errorType chain below still fires
                    // one more callback.
                    if (st.equals("token_invalid_or_expired"))
                        listener.onTokenInvalid(getActivity(), getContext());

                    // Each listed errorType maps to one callback; any other value falls to
                    // onAppError at the end of the chain.
                    if (status.errorType == RebootResult.APP_ERROR) {
                        listener.onAppError(status.errorCode, status.message);
                    } else if (status.errorType == RebootResult.VORDEL_ERROR) {
                        listener.onVordelError(status.errorCode, status.message);
                    } else if (status.errorType == RebootResult.NOKIA_ERROR) {
                        listener.onNokiaError(status.errorCode, status.message);
                    } else if (status.errorType == RebootResult.VERY_OLD_LAST_CONTACT_TIME) {
                        listener.onLastContactTooOld();
                    } else if (status.errorType == RebootResult.DEVICE_NOT_FOUND) {
                        listener.onDeviceNotFound();
                    } else if (status.errorType == RebootResult.HUB_NEVER_SUPPORTED) {
                        listener.onHubNeverSupported();
                    } else if (status.errorType == RebootResult.HUB_NOT_SUPPORTED_YET) {
                        listener.onHubNotSupportedYet();
                    } else if (status.errorType == RebootResult.HUB_OFFLINE) {
                        listener.onHubOffline();
                    } else if (status.errorType == RebootResult.APPLICATION_UNAVAILABLE) {
                        listener.onApplicationUnavailable();
                    } else if (status.errorType == RebootResult.CR_FAILED) {
                        listener.onCrFailed();
                    } else if (status.errorType == RebootResult.EXECUTE_FAILED) {
                        listener.onExecuteFailed();
                    } else if (status.errorType == RebootResult.EXECUTE_TIMEOUT) {
                        listener.onExecuteTimeout();
                    } else if (status.errorType == RebootResult.SAAF_UNAVAILABLE) {
                        listener.onSaafUnavailable();
                    } else if (status.errorType == RebootResult.NETWORK_ERROR) {
                        listener.onNetworkError(status.errorCode, status.message);
                    } else if (status.errorType == RebootResult.SUCCESS) {
                        // The live test starts only when the location match is AT_HOME, and this
                        // task is passed as the SpeedUpdateListener.
                        if (speedTestData.locationMatch == LineInfo.LocationMatch.AT_HOME) {
                            int level = OutagesConfig.STATE_NONE;
                            SpeedTestController.startSpeedTest(this);
                        } else {
                            String statu = "Customer at home status:\t" + speedTestData.locationMatch;
                            // When not AT_HOME, a connected fixed line gives onCustomerAtHome and
                            // anything else onCustomerNotAtHome.
                            if (speedTestData.isFixedLineConnected()) {
                                listener.onCustomerAtHome();
                            } else {
                                listener.onCustomerNotAtHome();
                            }
                        }
                    } else {
                        listener.onAppError(status.errorCode, status.message);
                    }
                } else {
                    listener.onAppError(null, null);
                }
            }
        }

        @Override
        public void onSpeedUpdate(double download, double upload) {
            // Both readings at -1 mean no measurement and reset the stored values to -1. Otherwise
            // each value is multiplied by 8e-06, so 12,500,000 becomes 100.0. A single -1 is
            // scaled like any other value, giving -8e-06.
            if (download == -1 && upload == -1) {
                speedTestData.noiseMargin = -1;
                speedTestData.errorRate = -1;
            } else {
                speedTestData.noiseMargin = download * 8e-06;
                speedTestData.errorRate = 8e-06 * upload;
            }

            double downLoadSpeedInMB = speedTestData.noiseMargin;
            double UploadSpeedInMB = speedTestData.errorRate;

            // The listener receives the raw readings, not the scaled values stored above.
            listener.onSpeedUpdated(download, upload);
        }

        /**
         * Fills speedTestData from the polled json, then classifies the response code into
         * errorType and sends one or two tracking events. Without both responseCode and
         * responseMessage nothing is parsed, and attempts keeps whatever the line info already
         * held.
         */
        public final void parseSpeedTestResult() throws JSONException {
            String printStatuss = "speedTestResult \n" + result.errorCode + " \n" + result.message + " \n" + result.json;

            if (result.json.has("responseCode") && result.json.has("responseMessage")) {
                // responseCode must be a numeric string; Integer.parseInt throws
                // NumberFormatException otherwise.
                speedTestData.attempts = Integer.parseInt(result.json.getString("responseCode"));
                speedTestData.routerMac = result.json.getString("responseMessage");
                // A userAgent of MOBILE selects the OnMobile keys; an absent or empty key gives
                // -1.
                speedTestData.jitter = (speedTestData.userAgent != null && speedTestData.userAgent.equals("MOBILE")) ?
                        result.json.has("CombinedDownstreamSpeedOnMobile") && !result.json.getString("CombinedDownstreamSpeedOnMobile").equals("") ?
                                (Double.parseDouble((result.json.getString("CombinedDownstreamSpeedOnMobile")))) : -1D :
                        result.json.has("Combined Downstream Speed") && !result.json.getString("Combined Downstream Speed").equals("") ?
                                (Double.parseDouble((result.json.getString("Combined Downstream Speed")))) : -1D;

                speedTestData.pingTime = (speedTestData.userAgent != null && speedTestData.userAgent.equals("MOBILE")) ?
                        result.json.has("CombinedUpstreamSpeedOnMobile") && !result.json.getString("CombinedUpstreamSpeedOnMobile").equals("") ?
                                (Double.parseDouble((result.json.getString("CombinedUpstreamSpeedOnMobile")))) : -1D :
                        result.json.has("Combined Upstream Speed") && !result.json.getString("Combined Upstream Speed").equals("") ?
                                (Double.parseDouble((result.json.getString("Combined Upstream Speed")))) : -1D;

                // Prefers "Synch Speed". Otherwise a mode of fibre, in any letter case, with a
                // known downloadSpeed gives downloadSpeed / 1000, so 80000 becomes 80.0. Anything
                // else gives -1.
                speedTestData.uploadSpeed = result.json.has("Synch Speed") && !result.json.getString("Synch Speed").equals("") ? (
                        (Double.parseDouble((result.json.getString("Synch Speed"))))) :
                        result.json.has("mode") && result.json.getString("mode").toLowerCase().equals("fibre") && speedTestData.downloadSpeed != -1 ?
                                (speedTestData.downloadSpeed / 1000) : -1D;
                // Matching is exact and case-sensitive, so only "FIBRE" maps to FIBRE. An absent
                // mode or any other text gives UNKNOWN.
                speedTestData.technology = result.json.has("mode") ? (result.json.getString("mode")).equals("DSL") ? ConnectionType2.DSL :
                        (result.json.getString("mode")).equals("VDSL") ? ConnectionType2.VDSL :
                                ((result.json.getString("mode")).equals("FIBRE")) ? ConnectionType2.FIBRE :
                                        (result.json.getString("mode")).equals("G.fast") ? ConnectionType2.GFAST :
                                                (result.json.getString("mode")).equals("RESET") ? ConnectionType2.RESET : ConnectionType2.UNKNOWN :
                        ConnectionType2.UNKNOWN;

                // A JSONException while reading either value falls back to -1 instead of
                // abandoning the rest of the parse.
                try {
                    speedTestData.snrMargin = result.json.has("DownstreamNonSpeedTest") && !result.json.getString("DownstreamNonSpeedTest").equals("") ?
                            (Double.parseDouble((result.json.getString("DownstreamNonSpeedTest")))) : -1D;

                } catch (JSONException ree) {

                    speedTestData.snrMargin = -1D;
                }

                try {
                    speedTestData.packetLoss = result.json.has("UpstreamNonSpeedTest") && !result.json.getString("UpstreamNonSpeedTest").equals("") ?
                            (Double.parseDouble((result.json.getString("UpstreamNonSpeedTest")))) : -1D;

                } catch (JSONException ree) {

                    speedTestData.packetLoss = -1D;
                }

            }

            // 1000 to 1999 are hub information failures. The failure event is sent first, then
            // listed codes get their own errorType and the rest get NOKIA_ERROR.
            if (speedTestData.attempts >= 1000 && speedTestData.attempts < 2000) {
                reportError("HUBINFO FAILURE");

                switch (speedTestData.attempts) {
                    case 1009:
                        result.errorType = RebootResult.HUB_OFFLINE;
                        break;
                    case 1002:
                        result.errorType = RebootResult.VERY_OLD_LAST_CONTACT_TIME;
                        break;
                    case 1003:
                        result.errorType = RebootResult.DEVICE_NOT_FOUND;
                        break;
                    case 1004:
                        result.errorType = RebootResult.HUB_NEVER_SUPPORTED;
                        break;
                    case 1005:
                        result.errorType = RebootResult.HUB_NOT_SUPPORTED_YET;
                        break;
                    default:
                        result.errorType = RebootResult.NOKIA_ERROR;
                }
            } else if (speedTestData.attempts >= 2000 && speedTestData.attempts < 3000) {
                // 2000 to 2999 always send a SPEED TEST FAILURE event first. So 2013 and 2014 send
                // it, and then reportSuccess sends an ALL PASS event and sets SUCCESS.
                reportError("SPEED TEST FAILURE");

                switch (speedTestData.attempts) {
                    case 2001:
                        result.errorType = RebootResult.APPLICATION_UNAVAILABLE;
                        break;
                    case 2008:
                        result.errorType = RebootResult.SAAF_UNAVAILABLE;
                        break;
                    case 2013:
                    case 2014:
                        reportSuccess();
                        break;
                    case 2003:
                        result.errorType = RebootResult.CR_FAILED;
                        break;
                    case 2004:
                        result.errorType = RebootResult.EXECUTE_FAILED;
                        break;
                    case 2005:
                        result.errorType = RebootResult.EXECUTE_TIMEOUT;
                        break;
                    default:
                        result.errorType = RebootResult.NOKIA_ERROR;
                }
            } else if (speedTestData.attempts >= 3000 && speedTestData.attempts < 6000) {
                // 3000 to 5999 count as success; reportSuccess chooses the event by sub-range.
                reportSuccess();
            } else if (speedTestData.attempts > -1) {
                // Codes 0 to 999 and 6000 upward only send an UNKNOWN event; errorType stays as
                // polling left it.
                reportError("UNKNOWN");
            } else {
                // Negative codes, such as a value never set from a response, send the generic
                // fallback event and leave errorType unchanged.
                reportError("error:genericfallback");
            }
        }

        /**
         * Attempt to send an error notification to the tracking service
         *
         * @param speedFailMessage Error message to send to tracking service
         * @throws JSONException Exception generated by JSON parsing
         */
        public final void reportError(String speedFailMessage) throws JSONException {
            // The event reads the session's line info. That is speedTestData only when the session
            // already held one; otherwise a fresh LineInfo supplies the code and message.
            LineInfo speedTestEventData = AppSession.getInstance().getCurrentBroadband().lineInfo;

            if (speedTestEventData == null) {
                HashMap<String, PollState> pollStates = AppUtils.maintenanceCache;
                speedTestEventData = new LineInfo();
            }

            // Falls back to the text unavailable when the response has no errorDetails.
            String vordelError = result.json.has("errorDetails") ? result.json.getString("errorDetails") : "unavailable";
            // For example, HUBINFO FAILURE with code 1009 gives speedtest:loading:HUBINFO
            // FAILURE:1009.
            String label = "speedtest:loading:" + speedFailMessage + ":" + Integer.toString(speedTestEventData.attempts);
            Tracker2 tracker = SpeedTestFragment.this.tracker;
            ErrorEvent.Builder eventBuilder = BillingUtils.createErrorBuilder(label, label);
            eventBuilder.errorCode = Integer.toString(speedTestEventData.attempts);
            eventBuilder.errorMessage = vordelError;
            eventBuilder.responseMessage = speedTestEventData.routerMac;
            eventBuilder.deviceType = getDeviceType();
            eventBuilder.lastContactTime = getLastContactTime();
            // getMode also copies mode into speedTestData.lineStatusText.
            eventBuilder.operationalMode = getMode();
            BillingUtils.trackEvent(eventBuilder, tracker);
        }

        /**
         * Attempt to send a success notification to the tracking service
         *
         * @throws JSONException Exception generated during the JSON parsing step
         */
        public final void reportSuccess() throws JSONException {
            // 3000 to 3999 and 4000 to 4999 send partial-failure events through reportError.
            // Everything else, such as 5000 to 5999, 2013 and 2014, sends an ALL PASS event
            // without error code or message.
            if (speedTestData.attempts >= 3000 && speedTestData.attempts < 4000) {
                reportError("SPEED TEST SUCCESS AND GEA FAILURE");
            } else if (speedTestData.attempts >= 4000 && speedTestData.attempts < 5000) {
                reportError("SPEED TEST SUCCESS AND DSLPARAM FAILURE");
            } else {
                LineInfo speedTestEventData = AppSession.getInstance().getCurrentBroadband().lineInfo;

                if (speedTestEventData == null) {
                    HashMap<String, PollState> pollStates = AppUtils.maintenanceCache;
                    speedTestEventData = new LineInfo();
                }

                String label = "speedtest:loading:" + "ALL PASS" + ":" + Integer.toString(speedTestEventData.attempts);
                Tracker2 tracker = SpeedTestFragment.this.tracker;
                ErrorEvent.Builder eventBuilder = new ErrorEvent.Builder(label);
                eventBuilder.responseMessage = speedTestEventData.routerMac;
                eventBuilder.deviceType = getDeviceType();
                eventBuilder.lastContactTime = getLastContactTime();
                eventBuilder.operationalMode = getMode();
                BillingUtils.trackEvent(eventBuilder, tracker);
            }
            // Whatever event was sent, the home network status is refreshed and errorType becomes
            // SUCCESS, so code 3500 still ends as SUCCESS.
            AppUtils.updateHomeNetworkStatus();
            result.errorType = RebootResult.SUCCESS;
        }

        /**
         * Return device type of Hub
         *
         * @return String Hub device type
         * @throws JSONException Exception generated while gathering Hub details from JSON object
         */
        public final String getDeviceType() throws JSONException {
            // An absent key gives the text unavailable, the same fallback reportError uses for
            // errorDetails.
            return (result.json.has("deviceType")) ? result.json.getString("deviceType") : "unavailable";
        }

        /**
         * Return last contact time of Hub
         *
         * @return String Last contact time of Hub
         * @throws JSONException Exception generated while gathering Hub details from JSON object
         */
        public final String getLastContactTime() throws JSONException {
            return (result.json.has("lastContactTime")) ? result.json.getString("lastContactTime") : "unavailable";
        }

        /**
         * Return the operational mode of Hub
         *
         * @return String Operational mode of Hub
         * @throws JSONException Exception generated while gathering Hub details from JSON object
         */
        public final String getMode() throws JSONException {
            // Besides returning mode, stores it in speedTestData.lineStatusText; nothing is stored
            // when mode is absent.
            if (result.json.has("mode")) {
                speedTestData.lineStatusText = result.json.getString("mode");
                return result.json.getString("mode");
            }

            return "unavailable";
        }
    }
}
