package bt.com.advancedauthentication.listeners;

import androidx.annotation.NonNull;

/**
 * Request callback that adds a success hook receiving the created session string.
 */
public interface SMSessionListener extends RequestListener {
    void onSMSessionCreated(@NonNull String smSession);
}
