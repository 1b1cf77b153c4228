package bt.com.advancedauthentication.listeners;

import androidx.annotation.NonNull;

import bt.com.advancedauthentication.OAuthToken;

/**
 * Request callback that adds a success hook receiving the retrieved OAuth token, declared
 * non-null.
 */
public interface OAuthTokenListener extends RequestListener {
    void onOAuthTokenRetrieved(@NonNull OAuthToken oAuthToken);
}
