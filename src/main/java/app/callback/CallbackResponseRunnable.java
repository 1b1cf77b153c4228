package app.callback;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;
import retrofit2.Response;

/**
 * Forwards a response to the wrapped callback on the callback executor,
 * or a "Canceled" failure if the underlying call was canceled meanwhile.
 */
public final class CallbackResponseRunnable implements Runnable {

    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;

    public final Response response;


    public final Callback callback;

    public CallbackResponseRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Response response) {
        this.call = call;
        this.callback = callback;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 call = this.call;
        Callback<Object> callback = this.callback;
        Response<Object> response = this.response;
        // Cancellation is checked when this runs on the executor, not when the response arrived. A
        // call canceled in between reports a "Canceled" IOException, and the response is dropped.
        if (call.this$0.delegate.isCanceled()) {
            callback.onFailure(call.this$0, new IOException("Canceled"));
        } else {
            callback.onResponse(call.this$0, response);
        }
    }
}
