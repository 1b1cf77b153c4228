/*
 * Holds a call wrapper, a callback and a failure, and when run reports that failure through the
 * callback's onFailure.
 */
package app.callback;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;

/**
 * Forwards a failure to the wrapped callback on the callback executor.
 */
public final class CallbackFailureRunnable implements Runnable {

    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;

    public final Callback callback;

    public final Throwable throwable;

    public CallbackFailureRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Throwable th) {
        this.call = call;
        this.callback = callback;
        this.throwable = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 call = this.call;
        Callback<Object> callback = this.callback;
        Throwable th = this.throwable;
        // The callback receives call.this$0, the wrapper's enclosing call, as its Call argument,
        // not the wrapper object itself.
        callback.onFailure(call.this$0, th);
    }
}
