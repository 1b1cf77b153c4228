/*
 * Completes an isReadyToPay task by storing a JSON reply in the bridge's results map under the
 * isReadyToPay key, from which proxyRequest reads results.
 */
package app.webview;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

public final class IsReadyToPayListener implements OnCompleteListener<Boolean> {
    public final PaymentBridge paymentBridge;

    public IsReadyToPayListener(PaymentBridge paymentBridge) {
        this.paymentBridge = paymentBridge;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        String response;
        PaymentBridge paymentBridge = this.paymentBridge;
        try {
            // On success the reply is, e.g., {"result":true}; getResult throws an ApiException on
            // failure, and any exception becomes a DEVELOPER_ERROR reply carrying the exception
            // message.
            response = new JSONObject().put("result", ((Boolean) task.getResult(ApiException.class)).booleanValue()).toString();
        } catch (Exception e) {
            response = paymentBridge.buildErrorResponse("DEVELOPER_ERROR", e.getMessage());
        }
        paymentBridge.results.put("isReadyToPay", response);
    }
}
