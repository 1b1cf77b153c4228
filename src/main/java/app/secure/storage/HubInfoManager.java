/*
 * Loads the "enc_hub_info" block from the credential settings and keeps a direct reference to its
 * "networks" object.
 */
package app.secure.storage;

import app.log.MisLog;

import com.google.gson.JsonObject;

public class HubInfoManager {

    public CredentialStore storage;

    public JsonObject hubInfo;
    public JsonObject networks;

    public HubInfoManager(CredentialStore store) {
        storage = store;

        // Attempt to fetch
        hubInfo = storage.settings.has("enc_hub_info")? storage.settings.getAsJsonObject("enc_hub_info") : null;
        if(hubInfo != null) {
            networks = hubInfo.getAsJsonObject("networks");
        }
        // Initialize as required
        if(hubInfo == null || hubInfo.isJsonNull() || networks == null || networks.isJsonNull()) {
            MisLog.infoWithTag("HUB_INFO_MANAGER", "NO_SAVED_DATA");
            hubInfo = new JsonObject();
            hubInfo.add("networks", (networks = new JsonObject()));
        } else {
            MisLog.infoWithTag("HUB_INFO_MANAGER", "LOAD_SUCCESS_COUNT:" + networks.size());
        }
    }

}
