/*
 * Receives a token refresh result: a ready cookie, an error type, or a failure code.
 */
package app.auth.session;

import androidx.annotation.NonNull;

import bt.com.advancedauthentication.response.ErrorType;

public interface TokenCallback {


    void onTokenReady(@NonNull String cookie);


    void onRefreshError(@NonNull ErrorType errorType);


    void onRefreshFailed(@NonNull String errorcode);
}
