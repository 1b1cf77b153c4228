/*
 * Handles a network reply for a dialog presenter. The reply is cast to a Volley NetworkResponse
 * and handed to the presenter together with the request type stored at construction. If that
 * succeeds, the same stored type is passed to the result callback. The request type argument of
 * onResponse is not used.
 */
package dialog.actions;

import app.network.headers.RequestType;
import app.billing.presenter.contract.ResponseListener;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

public final class ApiResponseListener implements ResponseListener {
    public final ResultCallback callback;
    public final String packageId;
    public final DialogPresenter presenter;
    public final RequestType pageData;

    public ApiResponseListener(DialogPresenter dialogPresenter, String packageId, RequestType requestType, ResultCallback resultCallback) {
        this.presenter = dialogPresenter;
        this.packageId = packageId;
        this.pageData = requestType;
        this.callback = resultCallback;
    }

    @Override
    public final void onResponse(Object obj, Request request, RequestType requestType) {
        // The cast sits outside the try, so a reply of another type throws to the caller instead
        // of reaching the handlers below.
        NetworkResponse response = (NetworkResponse) obj;
        try {
            presenter.handlePackageResponse(pageData, response);
            // onResult runs only when handlePackageResponse returns normally.
            callback.onResult(pageData);
        } catch (NumberFormatException e) {
            e.toString();
        } catch (NullPointerException e) {
            e.toString();
        } catch (Exception e) {
            e.toString();
            presenter.hideLoading();
            callback.onError("UnSupported Error");
        }
    }
}
