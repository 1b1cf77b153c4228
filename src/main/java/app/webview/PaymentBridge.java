/*
 * Lets page JavaScript make Google Pay calls synchronously. The first time a key is requested,
 * proxyRequest starts the matching PaymentsClient call, then loops until the results map holds a
 * non-null string for that key and returns it. results is a synchronized map that completion
 * listeners such as IsReadyToPayListener write and proxyRequest reads. calledFlags marks a key as
 * in flight, so calls made while a request is pending wait for it instead of starting another. The
 * mark is cleared once a result is returned.
 */
package app.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * JavaScript interface to proxy the Google Pay JavaScript API
 */

public class PaymentBridge {

    /**
     * Created in the constructor against the production Wallet environment, so requests work with
     * real payment methods.
     */
    public PaymentsClient paymentsClient;

    public Activity activity;
    public Map<String, Boolean> calledFlags;
    public Map<String, String> results;

    public PaymentBridge(Activity activity) {
        calledFlags = new HashMap<>();
        results = Collections.synchronizedMap(new HashMap<String, String>());
        this.activity = activity;

        // Set up a new Google Pay Client
        paymentsClient = Wallet.getPaymentsClient(activity, new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build());

    }

    /**
     * Returns a statusCode and statusMessage JSON object, e.g. ("DEVELOPER_ERROR", "Unknown
     * request") gives {"statusCode":"DEVELOPER_ERROR","statusMessage":"Unknown request"}. If
     * building the JSON fails, a fixed reply holding only the status code is returned.
     */
    public String buildErrorResponse(String statusCode, String message) {
        try {
            JSONObject errorJson = new JSONObject();
            errorJson.put("statusCode", statusCode)
                    .put("statusMessage", message);

            return errorJson.toString();

        } catch (JSONException e) {
            return "{ \"statusCode\" : \"DEVELOPER_ERROR\"}";
        }
    }

    @JavascriptInterface
    public String proxyRequest(String key, String requestJson) {
        // Called from JavaScript; blocks until a result for the key is available

        if (!calledFlags.containsKey(key) || calledFlags.get(key) == false) {
            // Clearing the slot first makes the wait below last until this request's own answer
            // arrives, rather than returning an earlier one.
            results.put(key, null);

            // Keys are matched case-insensitively, so isReadyToPay and ISREADYTOPAY both start a
            // readiness check.
            switch (key.toLowerCase()) {

                case "isreadytopay":
                    IsReadyToPayRequest booleanRequest
                            = IsReadyToPayRequest.fromJson(requestJson);

                    Task<Boolean> booleanTask
                            = paymentsClient.isReadyToPay(booleanRequest);

                    booleanTask.addOnCompleteListener(new IsReadyToPayListener(this));
                    break;

                case "loadpaymentdata":
                    PaymentDataRequest request
                            = PaymentDataRequest.fromJson(requestJson);
                    // A null request is answered at once with an error reply instead of calling
                    // the client. Otherwise the payment sheet's result goes to the activity under
                    // request code 200.
                    if (request != null){
                        Task<PaymentData> task = paymentsClient.loadPaymentData(request);
                        AutoResolveHelper.resolveTask(task, activity, 200);
                    } else {
                        results.put(key, buildErrorResponse("DEVELOPER_ERROR", "Invalid payment data request"));
                    }
                    break;

                default:
                    // Unknown keys get an error reply straight away, so the wait below ends at
                    // once.
                    results.put(key, buildErrorResponse("DEVELOPER_ERROR", "Unknown request"));
                    break;

            }

            // Marks the key as in flight; later calls with the same key skip the switch and only
            // wait.
            calledFlags.put(key, true);
        }

        // Methods exposed to JavaScript run on a background thread, so this loop blocks that
        // thread, not the UI, until a reply for the key is stored.
        while (results.get(key) == null) {

        }

        // Once a reply exists, the key is marked free again, so the next call for it starts a new
        // request.
        if (results.get(key) != null) {
            calledFlags.put(key, false);
        }

        return results.get(key);
    }

}
