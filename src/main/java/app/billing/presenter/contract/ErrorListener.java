/*
 * Callbacks for failed network requests: onError receives an ApiError, while onRequestFailed gets
 * the failing request, its type, a timeout flag and an error message.
 */
package app.billing.presenter.contract;

import androidx.annotation.NonNull;

import app.network.errors.ApiError;
import app.network.headers.RequestType;

import com.android.volley.Request;

/**
 * Used to handle network errors.
 */
public interface ErrorListener {

    void onError(@NonNull ApiError apiError);

    void onRequestFailed(@NonNull String currentOperation, @NonNull String tag, @NonNull Request originatingRequest,
            @NonNull RequestType requestType, @NonNull boolean isTimeout, String errorMsg);
}
