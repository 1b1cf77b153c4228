package bt.com.advancedauthentication.listeners;

import androidx.annotation.NonNull;

import bt.com.advancedauthentication.response.ErrorType;

/**
 * Base callback for authentication requests, with two failure paths: one takes an Error object and
 * the other an ErrorType category.
 */
public interface RequestListener {
    void onFail(@NonNull bt.com.advancedauthentication.Error error);

    void onError(@NonNull ErrorType errorType);
}
