package bt.com.advancedauthentication.listeners;

import androidx.annotation.NonNull;

/**
 * Request callback that adds a success hook receiving the logout response text.
 */
public interface LogoutListener extends RequestListener {
    void onLogoutSuccess(@NonNull String response);
}
