/*
 * When run, reports a failure to the stored task listener as a new ErrorResponse of type
 * InvalidResponse, so the report happens on whatever thread or handler executes the Runnable.
 */
package app.auth2;

import bt.com.advancedauthentication.TaskListener;
import bt.com.advancedauthentication.response.ErrorResponse;
import bt.com.advancedauthentication.response.ErrorType;

public final class InvalidResponseRunnable implements Runnable {
    public InvalidResponseRunnable(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onResponse(new ErrorResponse(ErrorType.InvalidResponse));
    }

    public final TaskListener listener;
}
