package bt.com.advancedauthentication.listeners;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Callback that receives a tracking tag with its string parameters, both declared non-null.
 */
public interface AuthenticationJourneyListener {
    void trackTag(@NonNull String tag, @NonNull HashMap<String, String> parameters);
}
