package bt.com.advancedauthentication;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import bt.com.advancedauthentication.listeners.LogoutListener;
import bt.com.advancedauthentication.listeners.OAuthTokenListener;
import bt.com.advancedauthentication.listeners.SAMLListener;
import bt.com.advancedauthentication.listeners.SMSessionListener;
import bt.com.advancedauthentication.response.BaseResponse;
import bt.com.advancedauthentication.response.ErrorType;

import app.auth2.ClaimTokenListener;
import app.auth2.InterceptFinishedCallback;
import app.auth2.LogoutTaskListener;
import app.auth2.OAuthTokenTaskListener;
import app.auth.callbacks.SAMLTaskListener;
import app.auth.callbacks.SMSessionTaskListener;

import java.util.HashMap;

/**
 * Main entry point for using the Advanced Authentication Framework
 */

public class AuthenticationManager extends BaseAuthenticationManager {


    public AuthenticationManager(AuthenticationBuilder authenticationBuilder) {
        super(authenticationBuilder);
    }

    /**
     * Starts the Auth Journey using the login URL for the stored scope.
     *
     * @param webOAuthTokenListener A class that will be called with either of the following depending on success/failure
     *                              of the method:
     *                              <ul>
     *                              <li>void onOAuthTokenRetrieved(@NonNull OAuthToken token);
     *                              <li>void onError(@NonNull ErrorType errorType);
     *                              <li>void onFail(@NonNull Error error);
     *                              </ul>
     */
    public void authenticate(@NonNull OAuthTokenListener webOAuthTokenListener) {

        Bundle parameters = new Bundle();
        // The URL is picked by the stored scope. That scope is the application name given to the
        // builder unless setScope changed it.
        String loginUrl = contentFileManager.getLoginURLForApp(authenticationDetails.getScope(mContext));
        // Parameter keys come from string resources, so whatever reads this bundle must use the
        // same resources.
        parameters.putString(mContext.getString(R.string.url), loginUrl);
        startAuthenticationJourney(webOAuthTokenListener, parameters);
    }

    public boolean authenticationRequired() {
        return authenticationDetails.authenticationRequired(mContext);
    }

    /**
     * Starts the Auth Journey with a pre-filled username, optionally making it non-editable.
     *
     * @param webOAuthTokenListener A class that will be called with either of the following depending on success/failure
     *                              of the method:
     *                              <ul>
     *                              <li>void onOAuthTokenRetrieved(@NonNull OAuthToken token);
     *                              <li>void onError(@NonNull ErrorType errorType);
     *                              <li>void onFail(@NonNull Error error);
     *                              </ul>
     * @param username              The username that should be prefilled
     * @param makeImmutable         boolean value used to indicate if the username field should be disabled
     */
    public void authenticate(@NonNull OAuthTokenListener webOAuthTokenListener,@NonNull String username, boolean makeImmutable) {

        Bundle parameters = new Bundle();
        String loginUrl = contentFileManager.getLoginURLForApp(authenticationDetails.getScope(mContext));
        parameters.putString(mContext.getString(R.string.url), loginUrl);
        parameters.putString(mContext.getString(R.string.prepopulate_username), username);
        // When true, the prefilled username cannot be edited in the journey.
        parameters.putBoolean(mContext.getString(R.string.disable_username_field), makeImmutable);
        startAuthenticationJourney(webOAuthTokenListener, parameters);
    }

    /**
     * Starts the Auth Journey via a post request to the post form URL, sending the username and
     * password as post data when it could be built.
     *
     * @param webOAuthTokenListener A class that will be called with either of the following depending on success/failure
     *                              of the method:
     *                              <ul>
     *                              <li>void onOAuthTokenRetrieved(@NonNull OAuthToken token);
     *                              <li>void onError(@NonNull ErrorType errorType);
     *                              <li>void onFail(@NonNull Error error);
     *                              </ul>
     * @param username              The username that should be sent.
     * @param password              The password that should be sent
     */
    public void authenticate(@NonNull OAuthTokenListener webOAuthTokenListener, @NonNull String username, @NonNull String password) {

        Bundle parameters = new Bundle();

        // Unlike the other overloads, this one ignores the scope and uses the post form URL from
        // the config.
        String postURL = config.getPostFormURL();
        parameters.putString(mContext.getString(R.string.url), postURL);
        String postData = Utils.getPostData(username, password);
        // If post data cannot be built, the journey still starts with only the URL and no
        // credentials.
        if(postData != null) {
            parameters.putString(mContext.getString(R.string.data), postData);
        }
        startAuthenticationJourney(webOAuthTokenListener, parameters);
    }
    /**
     * Retrieves an access token and a corresponding refresh token without showing a screen to the user,
     * using the stored token, device IDs, signature and session cookie.
     */
    public void claimAccessAndRefreshToken(@NonNull OAuthTokenListener webOAuthTokenListener) {
        LogUtil.d(TAG, "claimAccessAndRefreshToken method called");
        OAuthTokenTaskListener claimAccessTaskListener = new OAuthTokenTaskListener(this, webOAuthTokenListener);
        String oAuthToken = authenticationDetails.getOAuthToken(mContext);

        // Every stored value is read here, when the task is built. getDeviceUUID and getNMFP may
        // generate and store new values as a side effect.
        NetworkTask<OAuthToken> networkTask = new ClaimAccessAndRefreshTask(new OAuthToken(oAuthToken), authenticationDetails.getTwoFactorDeviceID(mContext), authenticationDetails.getDeviceUUID(mContext), authenticationDetails.getNMFP(mContext), Utils.getLocalIP(mContext));
        // The session value comes from the stored cookie and is set before the task is started.
        Requests.setSessionValue(AuthenticationDetails.getInstance().getCookieToken(mContext));
        networkTask.enqueue(mContext, claimAccessTaskListener);
    }

    @Override
    public void claimAccessAndRefreshToken(String smSessionToken) {
        // This internal listener handles the SM session exchange. It reports through broadcasts
        // and analytics rather than to a caller.
        OAuthTokenListener webOAuthTokenListener = new OAuthTokenListener() {
            @Override
            public void onError(@NonNull ErrorType errorType) {
                // A lost network gets its own broadcast and is not sent to analytics.
                if (errorType == ErrorType.NoNetwork) {
                    Intent broadCastIntent = new Intent();
                    broadCastIntent.setAction("NO_NETWORK_ERROR");
                    mContext.sendBroadcast(broadCastIntent);
                } else {
                    HashMap<String, String> propertyMap = new HashMap<>();
                    propertyMap.put("error", errorType.name());
                    handleAnalytics(Analytics.oauthFromSMSessionCreateError, propertyMap);
                    Intent broadCastIntent = new Intent();
                    broadCastIntent.setAction("GENERAL_ERROR");
                    mContext.sendBroadcast(broadCastIntent);
                }
            }

            @Override
            public void onFail(@NonNull Error error) {
                HashMap<String, String> propertyMap = new HashMap<>();
                propertyMap.put("fail_description", error.getErrorDescription());
                // Concatenating with "" turns the codes into strings for the property map.
                propertyMap.put("fail_status_code", "" +error.getStatusCode());
                propertyMap.put("fail_error_code", "" +error.getErrorCode());
                handleAnalytics(Analytics.oauthFromSMSessionCreateFail, propertyMap);

                int statusCode = error.getStatusCode();
                // Only a 401 closes the web view and reaches the caller's listener. Every other
                // failure just broadcasts GENERAL_ERROR.
                if (statusCode == 401) {
                    dismissWebView();
                    // The qualifier is needed because the local variable of the same name shadows
                    // the field.
                    AuthenticationManager.this.webOAuthTokenListener.onFail(error);
                } else {
                    Intent broadCastIntent = new Intent();
                    broadCastIntent.setAction("GENERAL_ERROR");
                    mContext.sendBroadcast(broadCastIntent);
                }
            }

            @Override
            public void onOAuthTokenRetrieved(@NonNull OAuthToken oAuthToken) {
                handleAnalytics(Analytics.oauthFromSMSessionCreateSuccess, new HashMap<String,String>());
                // Success is not passed straight to a listener. It goes through the builder's
                // intercept, which is DEFAULT unless replaced.
                authJourneySuccessIntercept.intercept(new InterceptFinishedCallback(AuthenticationManager.this,oAuthToken));
            }
        };
        OAuthTokenTaskListener oAuthSMSessionTaskListener = new OAuthTokenTaskListener(this, webOAuthTokenListener);
        // The scope is sent here, whereas the access and refresh claim sends the signature and
        // local IP instead.
        NetworkTask<OAuthToken> networkTask = new GetOAuthTokenWithSMSessionTask(smSessionToken, authenticationDetails.getScope(mContext), authenticationDetails.getTwoFactorDeviceID(mContext), authenticationDetails.getDeviceUUID(mContext));
        networkTask.enqueue(mContext, oAuthSMSessionTaskListener);
    }

    /**
     * Claims authentication for the current token.
     *
     * @param claimListener A class that will be called with either of the following depending on success/failure
     *                      of the method:
     *                      <ul>
     *                      <li>void onOAuthTokenRetrieved(@NonNull OAuthToken token);
     *                      <li>void onError(@NonNull ErrorType errorType);
     *                      <li>void onFail(@NonNull Error error);
     *                      </ul>
     */
    public void claimAuthenticationForToken(@NonNull OAuthTokenListener claimListener) {
        LogUtil.d(TAG, "claimAuthenticationForToken method called");

        ClaimTokenListener claimTokenListener = new ClaimTokenListener(this, claimListener);
        // The task takes no arguments. Its result goes to claimListener through
        // ClaimTokenListener.
        ClaimAuthenticationForTokenTask claimAuthenticationForTokenTask = new ClaimAuthenticationForTokenTask();
        claimAuthenticationForTokenTask.enqueue(mContext, claimTokenListener);
    }

    /**
     * Creates a SAML value using the stored access token and device UUID.
     *
     * @param webOAuthTokenListener notified with the created SAML or an error
     */
    public void createSAML(@NonNull SAMLListener webOAuthTokenListener) {

        SAMLTaskListener samlTaskListener = new SAMLTaskListener(this, webOAuthTokenListener);
        // Only the access token and device UUID are sent, with no two-factor ID or signature.
        NetworkTask<String> networkTask = new CreateSAMLTask(new OAuthToken(authenticationDetails.getOAuthToken(mContext)), authenticationDetails.getDeviceUUID(mContext));
        networkTask.enqueue(mContext, samlTaskListener);
    }

    /**
     * Creates an SM session using the stored access token, device IDs, local IP and signature.
     *
     * @param smSessionListener notified with the created session or an error
     */
    public void createSMSession(@NonNull SMSessionListener smSessionListener) {
        LogUtil.d(TAG, "createSMSession method called");
        SMSessionTaskListener smSessionTaskListener = new SMSessionTaskListener(this, smSessionListener);
        NetworkTask<String> networkTask = new CreateSMSessionTask(new OAuthToken(authenticationDetails.getOAuthToken(mContext)), authenticationDetails.getTwoFactorDeviceID(mContext), authenticationDetails.getDeviceUUID(mContext), Utils.getLocalIP(mContext), authenticationDetails.getNMFP(mContext));

        networkTask.enqueue(mContext, smSessionTaskListener);
    }

    /**
     * Retrieves the access token by passing in the authCode and OAuthToken
     *
     * @param webOAuthTokenListener A class that will be called with either of the following depending on success/failure
     *                              of the method:
     *                              <ul>
     *                              <li>void onOAuthTokenRetrieved(@NonNull OAuthToken token);
     *                              <li>void onError(@NonNull ErrorType errorType);
     *                              <li>void onFail(@NonNull Error error);
     *                              </ul>
     * @param authCode              the authCode returned in the OAuth Token
     */
    public void createWithOAuthToken(@NonNull OAuthTokenListener webOAuthTokenListener, @NonNull String authCode,@NonNull OAuthToken oAuthToken) {
        OAuthTokenTaskListener oAuthTokenTaskListener = new OAuthTokenTaskListener(this, webOAuthTokenListener);
        NetworkTask<OAuthToken> networkTask = new CreateWithOAuthTokenTask(authCode,oAuthToken, authenticationDetails.getTwoFactorDeviceID(mContext), authenticationDetails.getDeviceUUID(mContext), authenticationDetails.getScope(mContext));
        networkTask.enqueue(mContext, oAuthTokenTaskListener);
    }

    /**
     * Called to log a user out using the stored access token and device UUID
     * @param logoutListener notified with the result of the logout
     */
    public void logOut(@NonNull LogoutListener logoutListener) {
        LogUtil.d(TAG, "logOut method called");
        LogoutTaskListener logoutTaskListener = new LogoutTaskListener(this, logoutListener);
        NetworkTask<String> networkTask = new LogOutTask(new OAuthToken(authenticationDetails.getOAuthToken(mContext)), authenticationDetails.getDeviceUUID(mContext));
        networkTask.enqueue(mContext, logoutTaskListener);
    }

    /**
     * Synchronously claims authentication for the current token, then claims an access and refresh token.
     */
    public SynchronousResponse<OAuthToken> claimAuthenticationForToken() {
        // This runs synchronously and blocks the calling thread through both requests, so keep it
        // off the main thread.
        LogUtil.d(TAG, "claimAuthenticationForToken method called");
        ClaimAuthenticationForTokenTask claimAuthenticationForTokenTask = new ClaimAuthenticationForTokenTask();
        BaseResponse response = claimAuthenticationForTokenTask.execute(mContext);
        // The claim result is processed only for its side effects and its return value is dropped.
        // The access and refresh claim always follows, and its response is the one returned.
        OAuthNetworkTask.handleResponse(mContext, response);
        return claimAccessAndRefreshToken();
    }

    /**
     * Synchronously creates a SAML value using the stored access token and device UUID.
     */
    public SynchronousResponse<String> createSAML() {
        CreateSAMLTask createSAMLTask = new CreateSAMLTask(new OAuthToken(authenticationDetails.getOAuthToken(mContext)), authenticationDetails.getDeviceUUID(mContext));
        BaseResponse response = createSAMLTask.execute(mContext);
        return CreateSAMLTask.handleResponse(mContext, response);
    }

    /**
     * Synchronously creates an SM session using the stored access token, device IDs, local IP and signature.
     */
    public SynchronousResponse<String> createSMSession() {
        LogUtil.d(TAG, "createSMSession method called");
        CreateSMSessionTask createSMSessionTask = new CreateSMSessionTask(new OAuthToken(authenticationDetails.getOAuthToken(mContext)), authenticationDetails.getTwoFactorDeviceID(mContext), authenticationDetails.getDeviceUUID(mContext), Utils.getLocalIP(mContext), authenticationDetails.getNMFP(mContext));
        BaseResponse response = createSMSessionTask.execute(mContext);
        return CreateSMSessionTask.handleResponse(mContext, response);
    }

    /**
     * Synchronously retrieves an access token and a corresponding refresh token.
     */
    public SynchronousResponse<OAuthToken> claimAccessAndRefreshToken() {
        LogUtil.d(TAG, "claimAccessAndRefreshToken method called");
        NetworkTask<OAuthToken> networkTask = new ClaimAccessAndRefreshTask(new OAuthToken(authenticationDetails.getOAuthToken(mContext)), authenticationDetails.getTwoFactorDeviceID(mContext), authenticationDetails.getDeviceUUID(mContext),  authenticationDetails.getNMFP(mContext), Utils.getLocalIP(mContext));
        // As in the async version, the cookie is set as the session value before the request runs.
        Requests.setSessionValue(AuthenticationDetails.getInstance().getCookieToken(mContext));
        BaseResponse response = networkTask.execute(mContext);
        return OAuthNetworkTask.handleResponse(mContext, response);
    }

    /**
     * Synchronously retrieves the access token by passing in the authCode and OAuthToken
     *
     * @param authCode the authCode returned in the OAuth Token
     */
    public SynchronousResponse<OAuthToken> createWithOAuthToken(@NonNull String authCode, @NonNull  OAuthToken oAuthToken) {
        NetworkTask<OAuthToken> networkTask = new CreateWithOAuthTokenTask(authCode,oAuthToken, authenticationDetails.getTwoFactorDeviceID(mContext), authenticationDetails.getDeviceUUID(mContext), authenticationDetails.getScope(mContext));
        BaseResponse response = networkTask.execute(mContext);
        return OAuthNetworkTask.handleResponse(mContext, response);
    }

    /**
     * Synchronously logs a user out using the stored access token and device UUID
     */
    public SynchronousResponse<String> logOut() {
        LogUtil.d(TAG, "logOut method called");

        // The stored token is read at call time. If none is stored, the OAuthToken wraps null.
        NetworkTask<String> networkTask = new LogOutTask(new OAuthToken(authenticationDetails.getOAuthToken(mContext)), authenticationDetails.getDeviceUUID(mContext));
        BaseResponse response = networkTask.execute(mContext);
        return LogOutTask.handleResponse(mContext, response);
    }

}
