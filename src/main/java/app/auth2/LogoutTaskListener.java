/*
 * Turns a raw logout task response into a call on the caller's LogoutListener, with
 * LogOutTask.handleResponse classifying it using the manager's context.
 */
package app.auth2;

import bt.com.advancedauthentication.AuthenticationManager;
import bt.com.advancedauthentication.LogOutTask;
import bt.com.advancedauthentication.SynchronousResponse;
import bt.com.advancedauthentication.TaskListener;
import bt.com.advancedauthentication.listeners.LogoutListener;
import bt.com.advancedauthentication.response.BaseResponse;

public final class LogoutTaskListener implements TaskListener {
    public LogoutTaskListener(AuthenticationManager manager, LogoutListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResponse(BaseResponse response) {
        final SynchronousResponse<String> asyncResponse = LogOutTask.handleResponse(manager.mContext, response);
        // Exactly one listener method runs. Success is checked first and fail second, so any
        // response that is neither ends up in onError.
        if (asyncResponse.success()) listener.onLogoutSuccess(asyncResponse.getOnSuccessResponse());
        else if (asyncResponse.fail()) listener.onFail(asyncResponse.getOnFailResponse());
        else listener.onError(asyncResponse.getOnErrorResponse());
    }

    public final AuthenticationManager manager;

    public final LogoutListener listener;
}
