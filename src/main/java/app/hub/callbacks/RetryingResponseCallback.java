/*
 * Behaves the same as JsonResponseCallback: the JSON response goes to
 * UsageProcessor.parseUsageResponse. Any exception is reported as "jsonexception:" plus its
 * message, and the processor's listener then shows its empty state. Nothing in this class repeats
 * the request.
 */
package app.hub.callbacks;

import app.billing.presenter.contract.ResponseListener;
import app.network.headers.RequestType;

import com.android.volley.Request;

import org.json.JSONObject;

public final class RetryingResponseCallback implements ResponseListener {
    public final UsageProcessor owner;

    public RetryingResponseCallback(UsageProcessor usageProcessor) {
        super();
        this.owner = usageProcessor;
    }

    @Override // app.billing.presenter.contract.ResponseListener
    public final void onResponse(Object obj, Request request, RequestType requestType) {
        UsageProcessor processor = this.owner;
        // The cast is outside the try, so a non-JSONObject response escapes as ClassCastException
        // rather than being reported.
        JSONObject response = (JSONObject) obj;
        try {
            processor.parseUsageResponse(response);
        } catch (Exception e) {
            processor.reportError("jsonexception:" + e.getMessage());
            processor.getListener().showEmptyState();
        }
    }
}
