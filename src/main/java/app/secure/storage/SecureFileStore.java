package app.secure.storage;

import android.content.Context;

import app.solranor.AppUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The module's settings kept encrypted with the device keystore's key (AppUtils' secure values). */
public class SecureFileStore {
    public static final String KEY = "myhome_secure_settings";
    public boolean active = true;

    public SecureFileStore(Context context) {
    }

    public boolean isActive() {
        return active;
    }

    /** The saved settings, or null when there are none. */
    public JsonObject readDecryptedAndParsed() {
        String json = AppUtils.getSecureValue(KEY);
        return json.isEmpty() ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    public void writeEncrypted(JsonObject settings) {
        active = AppUtils.storeEncrypted(settings.toString(), KEY);
    }
}
