/*
 * Retained fragment with no UI that fetches the customer's open orders, open faults and MSO
 * entries and reports whether an MSO exists. onCreate starts a token check, and FaultsCallbacks
 * then either runs FaultsTask or shows an error dialog whose retry repeats the check. In the
 * background the task posts a summary query, turns each listed product into a Notice and stores
 * the notices on AppSession. On the main thread it then updates the attached FaultsView.
 */
package app.faults;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.auth.session.AuthResult;
import app.auth.session.AuthTokenChecker;
import app.auth.task.JsonRequestTask;
import app.solranor.AppUtils;
import app.billing.overview.ArticleNavigator;
import app.billing.parser.UserProfileFragment;
import app.broadband.status.AppSession;
import app.broadband.status.Notice;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaultsFragment extends Fragment {
    public static final int TASK_ID = 0;
    public String tag = UserProfileFragment.class.getSimpleName();
    //External listener
    public FaultsView listener;

    /**
     * doInBackground writes msoFound and faults, and onPostExecute reads msoFound.
     */
    public class FaultsTask extends JsonRequestTask {
        public boolean msoFound = false;
        public ArrayList<Notice> faults = null;

        public FaultsTask(FaultsCallbacks callbacks) {
        }

        @Override
        public Object doInBackground(Object[] objects) {
            AuthResult authResult = null;
            // When fault checks are disabled, no request is made, authResult stays null and
            // onPostExecute shows a fetch error.
            if (AppSession.getInstance().getCurrentBroadband().faultCheckEnabled) {
                String target = AppUtils.findPromoTarget();
                String url = "https://api.service.example/getopenfaults/querycustomersummarytag";
                String method = BTServiceApp.getAppContext().getString(R.string.query_customer_summary_tag_request, target);
                authResult = postRequest(url, method);
            }
            if(authResult != null) {
                new StringBuilder().append("").append(authResult.json).toString();
                // The list is reset before parsing, so an exception below leaves faults empty and
                // msoFound false. A SetupOK result is then still reported as "no MSO".
                this.faults = new ArrayList<>();
                try {
                    if (authResult.message.equals(BTServiceApp.getAppContext().getString(R.string.setup_ok)) && authResult.json != null) {
                        JSONObject body = authResult.json.optJSONObject(BTServiceApp.getAppContext().getString(R.string.body));
                        JSONObject summary = body.optJSONObject(BTServiceApp.getAppContext().getString(R.string.query_customer_summary_tag_response));
                        if (summary != null) {
                            this.faults = parseFaults(summary);
                            if (this.faults.size() > 0) {
                                // Finds the first notice tagged with the MSO string. It is true
                                // only when the MSO list held at least one product, not merely
                                // when the MSO flag was Y.
                                for (int i = 0; i < this.faults.size(); i++) {
                                    String text = this.faults.get(i).text;
                                    String type = this.faults.get(i).text;
                                    if (this.faults.get(i).text.equals(BTServiceApp.getAppContext().getString(R.string.mso))) {
                                        this.msoFound = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
            }
            return authResult;
        }

        /**
         * For each of the open order, open fault and MSO flags that equals the Y string, appends
         * that category's products, in that order. Example: open order N, open fault Y with two
         * products and MSO Y with one product gives three notices: two tagged open fault, then one
         * tagged MSO.
         */
        public final ArrayList<Notice> parseFaults(JSONObject summary) {
            ArrayList<Notice> faults = new ArrayList<>();
            JSONObject response = summary.optJSONObject("ResponsePayload");
            if (response.optString(BTServiceApp.getAppContext().getString(R.string.open_order)).equals(BTServiceApp.getAppContext().getString(R.string.y))) {
                AppSession.getInstance().getCurrentBroadband().hasOpenOrder = true;
                Object list = response.optJSONObject(BTServiceApp.getAppContext().getString(R.string.open_order_product_list)).opt(BTServiceApp.getAppContext().getString(R.string.product));
                addProducts(faults, list, BTServiceApp.getAppContext().getString(R.string.open_order));
            }
            if (response.optString(BTServiceApp.getAppContext().getString(R.string.open_fault)).equals(BTServiceApp.getAppContext().getString(R.string.y))) {
                Object list = response.optJSONObject(BTServiceApp.getAppContext().getString(R.string.open_fault_product_list)).opt(BTServiceApp.getAppContext().getString(R.string.product));
                addProducts(faults, list, BTServiceApp.getAppContext().getString(R.string.open_fault));
            }
            if (response.optString(BTServiceApp.getAppContext().getString(R.string.mso)).equals(BTServiceApp.getAppContext().getString(R.string.y))) {
                Object list = response.optJSONObject(BTServiceApp.getAppContext().getString(R.string.mso_product_list)).opt(BTServiceApp.getAppContext().getString(R.string.product));
                addProducts(faults, list, BTServiceApp.getAppContext().getString(R.string.mso));
            }
            // The session is updated only while the fragment is attached and a section exists. The
            // list is returned either way, so msoFound is still computed.
            if (FaultsFragment.this.isAdded() && AppSession.getInstance().section != null) {
                AppSession.getInstance().section.notices = faults;
                AppSession.getInstance().getCurrentBroadband().notices = faults;
            }
            return faults;
        }

        /**
         * Converts the product value with ArticleNavigator.toJsonArray and adds one Notice per
         * element, with text set to the category tag and code set to the product name. A null
         * array adds nothing. Returns the list it was given.
         */
        public final ArrayList<Notice> addProducts(ArrayList<Notice> notices, Object object, String tag) {
            JSONArray list = ArticleNavigator.toJsonArray(object);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject = list.optJSONObject(i);
                    Notice fault = new Notice();
                    fault.text = tag;
                    String code = jsonObject.optString(BTServiceApp.getAppContext().getString(R.string.product_name));
                    fault.code = code;
                    String status = jsonObject.optString(BTServiceApp.getAppContext().getString(R.string.product_status));
                    notices.add(fault);
                }
            }
            return notices;
        }

        @Override
        public void onPostExecute(Object result) {
            AuthResult authResult = (AuthResult) result;
            FaultsView f = listener;
            if (f != null) {
                f.hideProgress();
                if (authResult != null && authResult.message.equals(BTServiceApp.getAppContext().getString(R.string.setup_ok))) {
                    f.setMsoAvailable(msoFound);
                } else {
                    f.showFetchError();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Check host implements required interface
        super.onAttach(context);
        listener = (FaultsView) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fragment across configuration changes, so the fetch
        // started in onCreate is not repeated on rotation.
        setRetainInstance(true);
        new AuthTokenChecker(new FaultsCallbacks(this)).checkAndRefresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a task finishing after detach delivers nothing to a destroyed host.
        listener = null;
    }
}
