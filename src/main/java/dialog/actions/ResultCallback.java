package dialog.actions;

import app.network.headers.RequestType;

/**
 * Receives either a failure message or the request type of a completed request.
 */
public interface ResultCallback {
    void onError(String message);

    void onResult(RequestType requestType);
}
