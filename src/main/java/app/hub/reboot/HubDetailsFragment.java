package app.hub.reboot;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.auth.session.AuthResult;
import app.auth.session.AuthCallback;
import app.auth.session.AuthTokenChecker;
import app.billing.parser.DialogHelper;
import app.solranor.AppUtils;
import app.solranor.OutagesConfig;
import app.solranor.ScreenType;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;
import app.broadband.status.LineInfo;
import app.base.BaseFragment;
import app.splash.PollState;
import app.tracking.BaseTracker;
import app.tracking.ErrorEvent;
import app.tracking.TrackingType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HubDetailsFragment extends BaseFragment {

    public static final String tag = HubDetailsFragment.class.getSimpleName();
    public HubDetailsTask task;
    public HubDetailsListener listener;

    @Override
    public ScreenType getScreen() {
        return ScreenType.SPEED_TEST;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (HubDetailsListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        AuthTokenChecker checker = new AuthTokenChecker(new AuthCallback() {
            @Override
            public void onSuccess() {
                run();
            }

            @Override
            public void onFailure(String errorCode, String where) {
                DialogHelper.handleAuthError(getActivity(), getContext(), new SpeedTestPresenterStub(HubDetailsFragment.this), errorCode, tag);
            }
        });
        checker.checkAndRefresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED)
            task.cancel(true);
    }

    void run() {
        if (mData != null) {
            task = new HubDetailsTask();
            task.execute(mData.token);
        } else {
            listener.onHubDetailsFailed();
        }
    }

    public class HubDetailsTask extends BaseHubTask {

        public AuthResult result;
        public LineInfo data;

        @Override
        public Object doInBackground(Object[] tokenData) {

            String[] token = (String[]) tokenData;
            BroadbandAccount acc = AppSession.getInstance().getCurrentBroadband();
            if (acc == null) {

                HashMap<String, String> metaData = new HashMap<>();

                 A: {
                    if (AppSession.getInstance() == null)
                        metaData.put("currentUserObjectLost", "Yes");
                    else if (AppSession.getInstance().accounts == null)
                        metaData.put("allAccountDataLost", "Yes");
                    else if (AppSession.getInstance().accounts.isEmpty())
                        metaData.put("allAccountDataLost", "Yes");
                    else {
                        metaData.put("isMultiAccountUser", (AppSession.getInstance().accounts.size() > 1) ? "Yes" : "No");
                    }
                }

                ErrorEvent event = new ErrorEvent(new ErrorEvent.Builder("activeaccountisnull"), metaData);

                BaseTracker.TrackingTask task = new BaseTracker.TrackingTask(TrackingType.STATE, event.tag, event.metaData);
                BaseTracker.ExecutorHolder.executor.submit(task);

                result = new AuthResult();
                result.errorType = RebootResult.APP_ERROR;

                return result;
            }

            data = acc.lineInfo;

            if (data == null) {
                HashMap<String, PollState> pollStates = AppUtils.maintenanceCache;
                data = new LineInfo();
            }

            data.lastSeen = System.currentTimeMillis();

            int level = OutagesConfig.STATE_NONE;
            String url = buildUrl("/manageworkflows/dohubdetails");

            String action = "\"doHubDetails\": { \"line\": \"%l\" }"
                    .replace("%l", AppSession.getInstance().getCurrentBroadband().accountNumber);

            result = postRequest(url, action);

            if (result.message.equals("SetupOK")) {
                try {
                    JSONObject jSetup = result.json.getJSONObject("MobileServiceResponse")
                            .getJSONObject("Body").getJSONObject("doHubDetailsResponse");

                    String executionId = jSetup.getString("executionId");

                    Thread.sleep(contentManager.getPollDelay());

                    url = buildUrl("/manageworkflows/checkworkflowstatus");
                    result = pollStatus(url, executionId, contentManager.getPollDelay());

                    if (result.json != null) {
                        parseHubDetails();
                        return result;
                    }

                } catch (JSONException je) {
                    final String localizedMessage = je.getLocalizedMessage();
                    result.errorCode = "-1";
                    result.message = je.getLocalizedMessage();
                    result.errorType = RebootResult.APP_ERROR;

                    data.locationMatch = LineInfo.LocationMatch.UNKNOWN;

                } catch (InterruptedException ie) {
                    // interrupted while waiting for the workflow
                }
            }

            // every path that did not return parsed hub details ends as an HTTP error
            result.errorType = RebootResult.HTTP_ERROR;

            return result;
        }

        @Override
        public void onPostExecute(Object tokenData) {

            AuthResult result = (AuthResult) tokenData;

            result.errorType.toString();

            if (result.errorType != RebootResult.SUCCESS) {

                if (data != null) {

                    data.locationMatch = LineInfo.LocationMatch.UNKNOWN;
                }

                listener.onHubDetailsFailed();

            } else {
                int level = OutagesConfig.STATE_NONE;
                listener.onHubDetailsLoaded();
            }
        }

        public final void parseHubDetails() throws JSONException {
            if (result.json.has("responseCode") && result.json.has("responseMessage")) {
                int responseCode = result.json.getInt("responseCode");
                String responseMessage = result.json.getString("responseMessage");

                if (responseCode == 3 && responseMessage.equals("SUCCESS")) {
                    String deviceModel = result.json.getJSONObject("hubDetails").getString("Serial Number");
                    String ip = result.json.getJSONObject("hubDetails").getString("IpAddress");
                    String mode = result.json.getJSONObject("hubDetails").getString("Operational Mode");
                    data.hubModel = deviceModel;
                    data.serialNumber = ip;
                    int level = OutagesConfig.STATE_NONE;
                    data.userAgent = mode;
                    result.errorType = RebootResult.SUCCESS;
                } else {
                    result.errorType = RebootResult.APP_ERROR;
                }

            } else {
                data.locationMatch = LineInfo.LocationMatch.UNKNOWN;
            }
        }
    }
}
