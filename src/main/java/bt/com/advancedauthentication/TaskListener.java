package bt.com.advancedauthentication;

import bt.com.advancedauthentication.response.BaseResponse;

/**
 * It runs on the main thread, so it may touch views but must not block.
 */
public interface TaskListener {
    /**
     * Called on the main thread with the outcome of a NetworkTask
     */
    void onResponse(BaseResponse response);
}
