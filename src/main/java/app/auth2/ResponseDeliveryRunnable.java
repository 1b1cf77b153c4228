/*
 * Defers delivery of a network result. When run, it lets the task parse the captured OkHttp
 * response together with the body text already read, then passes the parsed result to the
 * listener.
 */
package app.auth2;

import bt.com.advancedauthentication.NetworkTask;
import bt.com.advancedauthentication.TaskListener;

import okhttp3.Response;

public final class ResponseDeliveryRunnable implements Runnable {
    public ResponseDeliveryRunnable(NetworkTask task, TaskListener listener, Response response, String responseBody) {
        this.task = task;
        this.listener = listener;
        this.response = response;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        listener.onResponse(task.handleResponse(response, responseBody));
    }

    public final NetworkTask task;

    public final TaskListener listener;

    public final Response response;

    public final String responseBody;
}
