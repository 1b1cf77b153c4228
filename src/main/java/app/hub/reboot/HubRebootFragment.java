package app.hub.reboot;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.auth.session.AuthResult;
import app.auth.session.AuthTokenChecker;
import app.broadband.status.AppSession;

import com.bt.btserviceapp.content.ContentManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HubRebootFragment extends Fragment {
    public static final int TASK_ID = 0; public RebootTask task; public SpeedTestReporter listener;

    public class RebootTask extends BaseHubTask {
        public SpeedTestReporter callback; public AuthResult response;

        public RebootTask(SpeedTestReporter listener, HubRebootCallbacks callbacks) {
            this.callback = listener;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String rebootRequest = "\"doHubReboot\": { \"line\": \"%l\" }".replace("%l", AppSession.getInstance().getCurrentBroadband().accountNumber);
            response = postRequest(buildUrl("/manageworkflows/dohubreboot"), rebootRequest);
            if (response.message.equals("SetupOK")) {
                try {
                    JSONObject json = response.json.getJSONObject("MobileServiceResponse").getJSONObject("Body");
                    String executionId = json.getJSONObject("doHubRebootResponse").getString("executionId");
                    String url = buildUrl("/manageworkflows/checkworkflowstatus");
                    ContentManager cm = contentManager;
                    JSONObject config = cm.appConfig.optJSONObject("motive_rest_interface");
                    int duration = config.optInt("restart_hub_poll_interval");
                    response = pollStatus(url, executionId, duration * 1000);

                    if (response.json != null) {
                        checkResponseCode();
                        checkSwitchedAccounts();
                    }
                } catch (JSONException e) {
                    e.getLocalizedMessage(); response.errorCode = "-1"; response.message = e.getLocalizedMessage(); response.errorType = RebootResult.APP_ERROR;
                }
            }
            return response;
        }

        public final void checkResponseCode() throws JSONException {
            new StringBuilder().append("\n getErrorCode ").append(response.errorCode).append("\n getErrorTitle ").append(response.message).append("\n getJson ").append(response.json).toString();
            if (response.json.getString("responseCode").equals("3")) { response.errorType = RebootResult.SUCCESS;} else { response.errorType = RebootResult.NOKIA_ERROR;}
        }

        public final void checkSwitchedAccounts() {
            if (AppSession.getInstance().section != null) {
                String errorCode = this.response.errorCode;
                String error = this.response.message;
                StringBuilder s = new StringBuilder().append("getRestartHubResult \n"); s.append(RebootTask.this.response.json).toString();
            } else { this.response.errorType = RebootResult.SWITCHED_ACCOUNTS; }
        }

        @Override
        public void onPostExecute(Object o) {
            AuthResult r = (AuthResult) o;
            SpeedTestReporter callback = listener;
            if (callback != null) {
                callback.clearSession();
                if (r.errorType == RebootResult.SUCCESS) { listener.onSpeedTestComplete(); }
                else if (r.errorType == RebootResult.NOKIA_ERROR) { listener.logEvent(r.errorCode, r.message); }
                else if (r.errorType == RebootResult.VORDEL_ERROR) { listener.showError2(r.errorCode, r.message); }
                else if (r.errorType == RebootResult.NETWORK_ERROR) { listener.trackEvent(r.errorCode, r.message); }
                else if(r.errorType == RebootResult.APP_ERROR) { listener.reportFailure(r.errorCode, r.message); }
            }
        }
    }

    @Override
    public void onAttach(Context context) { super.onAttach(context); listener = (SpeedTestReporter) (getParentFragment() != null ? getParentFragment() : context); }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setRetainInstance(true); new AuthTokenChecker(new HubRebootCallbacks(this)).checkAndRefresh(); }

    @Override
    public void onDetach() { super.onDetach(); listener = null; }

    @Override
    public void onDestroy() { super.onDestroy(); }
}
