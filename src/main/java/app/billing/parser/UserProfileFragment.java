/*
 * Runs the user-profile request in a retained fragment and reports the outcome to its host through
 * ServiceCallback. onCreate reads the attempt count from the arguments and starts an auth token
 * check with a ProfileTokenListener. UserProfileTask posts the profile query off the main thread.
 * In onPostExecute it either parses a successful reply into the session's account data or shows an
 * error dialog. It then calls one of onUpdate, onRetry, onServerError, onComplete, onLoginError or
 * onUnauthenticated on the host.
 */
package app.billing.parser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.base.BaseFragment;
import app.common.AppConfig;
import app.auth.session.AuthResult;
import app.auth.session.AuthTokenChecker;
import app.auth.task.JsonRequestTask;
import app.broadband.status.AppSession;
import app.broadband.status.ServiceCallback;
import app.solranor.OutagesConfig;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;

import common.util.BillingUtils;

import java.util.Objects;

import org.json.JSONObject;

public class UserProfileFragment
extends BaseFragment {
    public static final int ZERO = 0;
    public AccountSource accountSource;
    public ServiceCallback callback;
    public int numberOfAttempts;
    public Activity activity;
    public String email = "";
    public String tag = UserProfileFragment.class.getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements ServiceCallback, as LoginActivity
        // does.
        this.callback = (ServiceCallback)context;
        this.activity = this.getActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining keeps this instance across configuration changes, so a running task still
        // reaches its fields, while onDetach and onAttach swap the callback to the new host.
        this.setRetainInstance(true);
        // The arguments must be set before the fragment is added, as fetchUserProfile does; a
        // missing bundle throws here.
        bundle = this.getArguments();
        this.numberOfAttempts = bundle.getInt("numberOfAttempts");
        this.email = bundle.getString("email");
        this.accountSource = new AccountParser();
        new AuthTokenChecker(new ProfileTokenListener(this)).checkAndRefresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback makes onPostExecute drop any result that arrives while no host is
        // attached.
        this.callback = null;
    }

    public class UserProfileTask
    extends JsonRequestTask {
        public Context context;
        public final String email;

        public UserProfileTask(String email, ProfileTokenListener listener) {
            this.context = BTServiceApp.getAppContext();
            this.email = email;
        }

        @Override
        public Object doInBackground(Object[] objectArray) {
            int defaultCode = OutagesConfig.STATE_NONE;
            Objects.requireNonNull(ContentManager.getInstance());
            // The payload key comes from the mbaas_assets_config object in the app config, falling
            // back to queryOneIdAssets, and is formatted into the request body together with the
            // email.
            String payloadKey = ContentManager.appConfig.optJSONObject("mbaas_assets_config").optString("payload_key", "queryOneIdAssets");
            AuthResult result = postRequest("https://api.provider.example/manageoneidassets/queryoneidassets", this.context.getString(R.string.get_user_profile_body, payloadKey, this.email));
            if (result != null) {
                BillingUtils.newBuilder("").append(result.json).toString();
            }
            return result;
        }

        @Override
        public void onPostExecute(Object object) {
            AuthResult result = (AuthResult)object;
            UserProfileFragment.this.isAdded();
            // Without an attached host the result is dropped and no dialog is shown.
            if (UserProfileFragment.this.callback == null) return;
            UserProfileFragment.this.isAdded();
            String message = result.message;
            int statusCode = result.statusCode;
            // Only 500 and 504 go to the retry path below; every other status is routed by its
            // message.
            if (statusCode != 500 && statusCode != 504) {
                // A retry reply refetches through the host without using up a server-error
                // attempt.
                if (message.equals("RetryCallAgain")) {
                    UserProfileFragment.this.callback.onRetry();
                    return;
                }
                if (result.message.equals("SetupOK")) {
                    AccountSource source = UserProfileFragment.this.accountSource;
                    JSONObject json = result.json;
                    // The account number the user last chose, or null when none is stored.
                    String accountNumber = PreferenceManager.getDefaultSharedPreferences(UserProfileFragment.this.getContext()).getString("ActiveAccountNumber", null);
                    AccountParser parser = (AccountParser)source;
                    Objects.requireNonNull(parser);
                    boolean accountSelected;
                    try {
                        String log = "account - " + json;
                        parser.accountSet = AppSession.getInstance();
                        Objects.requireNonNull(ContentManager.getInstance());
                        // The reply is read at Body, then at the configured response key (default
                        // queryOneIdAssetsResponse), then at ResponsePayload; loaded becomes true
                        // only when status is ACTIVE in any letter case.
                        String responseKey = ContentManager.appConfig.optJSONObject("mbaas_assets_config").optString("response_key", "queryOneIdAssetsResponse");
                        JSONObject payload = json.optJSONObject("Body").optJSONObject(responseKey).optJSONObject("ResponsePayload");
                        parser.accountSet.loaded = "ACTIVE".equalsIgnoreCase(payload.optString("status"));
                        parser.parseAccountDetails(payload);
                        parser.parseBillingAccounts(payload);
                        // Picks the stored account among the parsed billing accounts, and this
                        // result decides success.
                        accountSelected = parser.selectActiveAccount(accountNumber);
                    }
                    catch (Exception exception) {
                        String log = "An exception has been thrown - \n" + exception;
                        // Any parse failure, including a missing JSON level that makes a chained
                        // lookup throw, counts as no account selected.
                        accountSelected = false;
                    }
                    if (accountSelected) {
                        // Success clears the pending profile reload flag before the host stores
                        // the name.
                        AppConfig.profileReloadPending = false;
                        UserProfileFragment.this.callback.onUpdate();
                        return;
                    }
                    // The dialog uses the reply's error code, or networkerror when the reply has
                    // none.
                    if (result.errorCode != null) {
                        UserProfileFragment.this.showErrorDialog(UserProfileFragment.this.activity, result.errorCode, result.message);
                    } else {
                        UserProfileFragment.this.showErrorDialog(UserProfileFragment.this.activity, "networkerror", result.message);
                    }
                    // When the parser reports nothing loaded the host gets onComplete; otherwise
                    // it gets onLoginError.
                    if (!((AccountParser)UserProfileFragment.this.accountSource).getLoaded()) {
                        UserProfileFragment.this.callback.onComplete();
                        return;
                    }
                    UserProfileFragment.this.callback.onLoginError();
                    return;
                }
                // The user_unauthenticated message, or either of the listed error codes, shows the
                // dialog with networkerror and then calls onUnauthenticated.
                if (result.message.equals("user_unauthenticated") || "MB4-12".equals(result.errorCode) || "401-005".equals(result.errorCode)) {
                    UserProfileFragment.this.showErrorDialog(UserProfileFragment.this.activity, "networkerror", result.message);
                    UserProfileFragment.this.callback.onUnauthenticated();
                    return;
                }
                if (result.errorCode != null) {
                    UserProfileFragment.this.showErrorDialog(UserProfileFragment.this.activity, result.errorCode, result.message);
                } else {
                    UserProfileFragment.this.showErrorDialog(UserProfileFragment.this.activity, "networkerror", result.message);
                }
                UserProfileFragment.this.callback.onLoginError();
                return;
            }
            // Server errors are retried until three attempts have been made.
            if (UserProfileFragment.this.numberOfAttempts < 3) {
                // For example, numberOfAttempts values of 0, 1 and 2 each trigger another fetch
                // with the count one higher; at 3 the code falls through to the error dialogs.
                UserProfileFragment.this.callback.onServerError();
                return;
            }
            // After the last retry, a message containing data or content in any letter case ends
            // in onComplete; any other message, including null, ends in onLoginError.
            if (message != null && (message.toLowerCase().contains("data") || result.message.toLowerCase().contains("content"))) {
                if (result.errorCode != null) {
                    UserProfileFragment.this.showErrorDialog(UserProfileFragment.this.activity, result.errorCode, result.message);
                } else {
                    UserProfileFragment.this.showErrorDialog(UserProfileFragment.this.activity, "networkerror", result.message);
                }
                UserProfileFragment.this.callback.onComplete();
                return;
            }
            if (result.errorCode != null) {
                UserProfileFragment.this.showErrorDialog(UserProfileFragment.this.activity, result.errorCode, result.message);
            } else {
                UserProfileFragment.this.showErrorDialog(UserProfileFragment.this.activity, "networkerror", result.message);
            }
            UserProfileFragment.this.callback.onLoginError();
        }
    }

}
