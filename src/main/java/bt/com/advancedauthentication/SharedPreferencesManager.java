/*
 * Reads and writes one string, the app config, in the private "advanced_authentication"
 * preferences file; null means nothing has been stored yet.
 */
package bt.com.advancedauthentication;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the authentication content config (see ContentFileManager).
 */
public class SharedPreferencesManager {
    private static final String preferencesName = "advanced_authentication";
    private static final String appConfigKey = "app_config";

    private final SharedPreferences preferences;

    public SharedPreferencesManager(Context context) {
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public String getAppConfig() {
        return preferences.getString(appConfigKey, null);
    }

    public void setAppConfig(String appConfig) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read right after sees it.
        preferences.edit().putString(appConfigKey, appConfig).apply();
    }
}
