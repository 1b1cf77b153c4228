package app.secure.storage;

import android.content.Context;

import app.log.MisLog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * Builds settings from legacy storage and moves the legacy "CONFIG" password into "jk_password".
 * When the keystore file is active, its settings replace the legacy ones. After construction,
 * settings is never null.
 */
public class CredentialStore extends PreferenceStore {

    // Current settings
    public JsonObject settings;
    // Legacy storage
    public LegacyCipherStore legacyStore;
    // The keystore file manager
    public SecureFileStore keystoreFile;

    // When false, credentials are not saved at all
    public boolean useKeystore = true;

    public CredentialStore(Context context) {
        super(context);

        JsonObject keystoreSettings;
        legacyStore = new LegacyCipherStore(this);

        String legacySettings = legacyStore.readPreference("NETWORK_INFO");
        JsonObject legacySettingsJson = null;
        if(legacySettings == null) {
            MisLog.infoWithTag("ENC_SET_LEGACY", "READ_PREF_NULL");
        } else {
            // Attempt to parse json
            JsonParser parser = new JsonParser();
            JsonElement result;
            // JsonSyntaxException
            try {
                result = parser.parse(legacySettings);
            } catch (JsonSyntaxException e) {
                result = null;
                MisLog.infoWithTag("ENC_SET_LEGACY", "JSON_PARSE_ERROR");
            }
            // If result is an object, initialize it as such
            if(result != null && result.isJsonObject()) {
                legacySettingsJson = result.getAsJsonObject();
            } else if(result != null) {
                // A parse error has already been logged above
                MisLog.infoWithTag("ENC_SET_LEGACY", "JSON_PARSE_NOT_AN_OBJECT");
            }
        }

        settings = legacySettingsJson;

        // Initialize empty store if nothing was loaded
        if(settings == null) {
            MisLog.infoWithTag("ENC_SET", "LEGACY_READ_NONE");
            settings = new JsonObject();
        } else {
            MisLog.info(
                    String.format("%s_LEGACY_HAS_PASSWORD_%s", "ENC_SET", String.valueOf(
                    legacySettingsJson.has("jk_password")).toUpperCase())
            );
        }

        // Attempt to migrate legacy password to current settings
        // and migrate settings store to legacy settings cache
        // Does nothing if <CONFIG> does not exist in legacy storage
        // Does not copy password over if there is a password already set
        if(legacyStore == null) {
            MisLog.infoWithTag("ENC_SET", "LEGACY_STORAGE_NULL");
        } else {
            String password = legacyStore.readPreference("CONFIG");
            MisLog.info(String.format("%s_GET_LEGACY_DATA_%s", "ENC_SET_LEGACY", (password == null)? "NONE" : "VALID") );
            // CONFIG is copied only when legacy settings lack jk_password, so an existing value
            // wins. A present CONFIG always reaches clearLegacy below, so the copy and write must
            // come first.
            if(password != null && !settings.has("jk_password")) {
                settings.addProperty("jk_password", password);
                MisLog.infoWithTag("ENC_SET", "MIGRATE_PASSWORD_LEGACY_TO_LEGACY");
                legacyStore.writeNetworkInfo(settings);
            }
            // Remove legacy storage
            if(password != null) {
                legacyStore.clearLegacy();
            }
        }

        // Attempt to load settings from keystore cache
        if (!(keystoreFile = new SecureFileStore(context)).isActive()) {
            keystoreFile = null;
            MisLog.infoWithTag("ENC_SET", "SECURE_STORAGE_INACTIVE");
        } else {
            MisLog.infoWithTag("ENC_SET", "SECURE_STORAGE_ACTIVE");
            keystoreSettings = keystoreFile.readDecryptedAndParsed();
            if (keystoreSettings == null) {
                MisLog.infoWithTag("ENC_SET", "SECURE_STORAGE_RELOAD_NONE");
                keystoreSettings = new JsonObject();
            }

            // Migrate the settings objects to the new store
            JsonObject previousSettings = settings;
            // settings is swapped before saveCredentials, so the merged keystore object is the one
            // written.
            settings = keystoreSettings;
            if(previousSettings != null && previousSettings.has("jk_password")) {
                // Copy password values to the keystoreSettings if it does not have one set
                if(!keystoreSettings.has("jk_password")) {
                    MisLog.infoWithTag("ENC_SET", "MIGRATE_PASSWORD_LEGACY_TO_KSF");
                    keystoreSettings.add(
                            "jk_password",
                            previousSettings.get("jk_password")
                    );
                    saveCredentials();
                }
                // The password is dropped from the legacy object even when the keystore already
                // held one. The keystore value takes priority.
                previousSettings.remove("jk_password");
                if (keystoreFile.isActive()) {
                    // Legacy network info is overwritten with an empty object only while the
                    // keystore file is still active, so the password is not left there.
                    legacyStore.writeNetworkInfo(new JsonObject());
                }
            }
        }
    }

    // Save to secure storage or in legacy storage as a fallback
    public final void saveCredentials() {
        // When useKeystore is false, nothing is written anywhere.
        if(useKeystore) {
            boolean success = false;
            if (keystoreFile != null && keystoreFile.isActive()) {
                // Save encrypted settings to that file
                keystoreFile.writeEncrypted(settings);
                // isActive is checked again after the write, so a write that leaves the file
                // inactive falls back to legacy storage.
                success = keystoreFile.isActive();
            }

            if(!success) {
                MisLog.infoWithTag("ENC_SET", "KSF_SAVE_FAILED_USE_LEGACY");
                legacyStore.writeNetworkInfo(settings);
            }
        }
    }

}
