package bt.com.advancedauthentication.listeners;

import androidx.annotation.NonNull;

/**
 * Request callback that adds a success hook receiving the created SAML response string.
 */
public interface SAMLListener extends RequestListener {
    void onSAMLCreated(@NonNull String SAMLResponse);
}
