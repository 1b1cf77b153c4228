package app.secure.storage;

import com.google.gson.JsonObject;

/** The settings as earlier versions kept them, in the module's preferences: read once, then moved to the secure store. */
public class LegacyCipherStore {
    public PreferenceStore store;

    public LegacyCipherStore(PreferenceStore store) {
        this.store = store;
    }

    public String readPreference(String key) {
        return store.preferences.getString(key, null);
    }

    public void writeNetworkInfo(JsonObject settings) {
        store.preferences.edit().putString("NETWORK_INFO", settings.toString()).apply();
    }

    public void clearLegacy() {
        store.preferences.edit().remove("CONFIG").apply();
    }
}
