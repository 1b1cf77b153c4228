package dialog.actions;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import app.auth.session.AuthTokenChecker;
import app.billing.overview.ArticleNavigator;
import app.billing.presenter.contract.ErrorListener;
import app.billing.presenter.contract.PresenterMarker;
import app.network.errors.ApiError;
import app.network.headers.RequestType;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

/**
 * Reports the errors of an API request made from a page dialog: an expired token is refreshed, other
 * errors show the error dialog (try again, or close).
 */
public class DialogPresenter implements ErrorListener, PresenterMarker {
    public static final String TAG = DialogPresenter.class.getSimpleName();

    public final NavigationActivity activity;
    public RequestType requestType;
    public ResultCallback resultCallback;

    public DialogPresenter(NavigationActivity activity) {
        this.activity = activity;
    }

    public static void displayApiErrorDialog(DialogPresenter presenter, boolean shouldRetry) {
        // The retry and finish dialogs differ only in what their second button does.
        Dialog dialog = shouldRetry ? ArticleNavigator.createRetryDialog(presenter.activity)
                : ArticleNavigator.createFinishDialog(presenter.activity);
        // Back and outside taps can't dismiss the dialog, so its button is the only way out.
        dialog.setCancelable(false);
        // Both dialog layouts must contain btn_two, or this is null and setOnClickListener throws.
        View button = dialog.findViewById(R.id.btn_two);
        button.setOnClickListener(shouldRetry ? new DismissAndRetryListener(presenter, dialog)
                : new DismissAndFinishListener(presenter, dialog));
        dialog.show();
    }

    /** A response the request's page can use; otherwise an exception, which its listener reports. */
    public void handlePackageResponse(RequestType requestType, NetworkResponse response) {
        // Only 200–299 count as usable. 199 and 300 both throw.
        if (response.statusCode < 200 || response.statusCode >= 300) {
            throw new IllegalStateException(requestType + " answered " + response.statusCode);
        }
    }

    /** The dialogs' requests show no loading of their own. */
    public void hideLoading() {
    }

    /** The token is fresh again: the page is told its request didn't go through, so the user can send it again. */
    public void onTokenRefreshed() {
        // The callback is null until a page sets it, and then nothing is told.
        if (resultCallback != null) {
            resultCallback.onError(TAG);
        }
    }

    @Override
    public void onError(@NonNull ApiError apiError) {
        hideLoading();
        // The code is compared as a string. A null code doesn't match and shows the retry dialog.
        if ("401".equals(apiError.getCode())) {
            // A 401 doesn't show the error dialog. The token check and refresh decide what happens
            // next.
            new AuthTokenChecker(new RetryOnUnauthorizedListener(this, true)).checkAndRefresh();
        } else {
            displayApiErrorDialog(this, true);
        }
    }

    @Override
    public void onRequestFailed(@NonNull String currentOperation, @NonNull String tag, @NonNull Request originatingRequest,
            @NonNull RequestType requestType, boolean isTimeout, String errorMsg) {
        hideLoading();
        // Timeouts and other failures get the same retry dialog, and isTimeout and errorMsg go
        // unused.
        displayApiErrorDialog(this, true);
    }
}
