/*
 * Turns an authentication task's raw response into SAMLListener callbacks.
 * CreateSAMLTask.handleResponse uses the manager's context to turn the response into a result, and
 * exactly one of created, fail or error is then called.
 */
package app.auth.callbacks;

import bt.com.advancedauthentication.AuthenticationManager;
import bt.com.advancedauthentication.CreateSAMLTask;
import bt.com.advancedauthentication.SynchronousResponse;
import bt.com.advancedauthentication.TaskListener;
import bt.com.advancedauthentication.listeners.SAMLListener;
import bt.com.advancedauthentication.response.BaseResponse;

public final class SAMLTaskListener implements TaskListener {
    public SAMLTaskListener(AuthenticationManager manager, SAMLListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResponse(BaseResponse response) {
        final SynchronousResponse<String> asyncResponse = CreateSAMLTask.handleResponse(manager.mContext, response);
        // Checked in the order success, then fail. A result that is neither is reported through
        // onError, so the listener gets one callback for each response.
        if (asyncResponse.success()) listener.onSAMLCreated(asyncResponse.getOnSuccessResponse());
        else if (asyncResponse.fail()) listener.onFail(asyncResponse.getOnFailResponse());
        else listener.onError(asyncResponse.getOnErrorResponse());
    }

    public final AuthenticationManager manager;

    public final SAMLListener listener;
}
