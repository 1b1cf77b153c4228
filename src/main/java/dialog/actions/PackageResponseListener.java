/*
 * Turns a network reply for a dialog presenter into a callback result. A reply with status 201
 * passes the request type stored at construction to onResult. Any other status hides the
 * presenter's loading indicator and reports a generic error. The request type argument of
 * onResponse is not used.
 */
package dialog.actions;

import app.network.headers.RequestType;
import app.billing.presenter.contract.ResponseListener;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

public final class PackageResponseListener implements ResponseListener {
    public final RequestType pageData;
    public final String packageId;
    public final ResultCallback callback;
    public final DialogPresenter presenter;

    public PackageResponseListener(DialogPresenter dialogPresenter, String packageId, ResultCallback resultCallback, RequestType requestType) {
        this.presenter = dialogPresenter;
        this.packageId = packageId;
        this.callback = resultCallback;
        this.pageData = requestType;
    }

    @Override
    public final void onResponse(Object obj, Request request, RequestType requestType) {
        // The cast happens before the try, so a reply of another type is not handled by the
        // catches below.
        NetworkResponse response = (NetworkResponse) obj;
        try {
            String logMessage = "onPackagePageLoadedFromApi listener for " + response;
            // Only 201 counts as success. For example, a 200 reply goes to the error branch and
            // calls onError.
            if (response.statusCode == 201) {
                callback.onResult(pageData);
            } else {
                presenter.hideLoading();
                callback.onError("UnSupported Error");
            }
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
