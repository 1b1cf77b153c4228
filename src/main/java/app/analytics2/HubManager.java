/*
 * Singleton that holds the My Home module's state for the main app: product flags, hub resources,
 * feature support, set-up stage and the hub admin password. Building it points the log backend at
 * this instance, opens the credential store and network monitor, and restores the last set-up
 * stage from preferences. Feature support is loaded lazily from the native library. reset clears
 * it and the cached hub data, so the next reads go back to the hub. The admin password is kept in
 * memory and, per serial number, in the encrypted hub info. Analytics tags are built with a
 * "myhome:" prefix.
 */
package app.analytics2;

import android.content.res.Resources;
import android.view.View;

import app.accesscontrol.CheckSignalRoute;
import app.disc.model.DataCache;
import app.hub.setup.HubResources;
import app.hub.setup.SmartHubResources;
import app.log.MisLog;
import app.marker.MisLogBackend;
import app.secure.storage.CredentialStore;
import app.secure.storage.HubInfoManager;
import app.settings.base.ConnectionFeatures;
import app.settings.base.ProductFlags;
import app.text.NetworkMonitor;
import app.setup.state.SetupStage;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Disc;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The My Home module (the customer's hub and discs): the customer's products as the main app gives
 * them, the hub's resources and features, the set-up state, the hub's admin password (kept encrypted
 * per hub), analytics, and the journeys the module hands to the main app.
 */
public class HubManager implements MisLogBackend {
    /**
     * Created lazily by getInstance.
     */
    private static HubManager instance;

    public Tracker2 analytics = new BaseTracker();
    public ProductFlags productFlags = new ProductFlags();
    public HubResources deviceStatus;
    public boolean productionBuild = true;
    /** While the module's screens are shown. */
    public boolean running;
    public SetupStage latestStartupState;
    public FeatureSupport featureSupport;
    public CredentialStore settings;
    public HubInfoManager hubInfoManager;
    public String adminPassword;

    public HubManager() {
        // A logger is made only if none exists. The log backend becomes this manager either way.
        if (MisLog.instance == null) {
            MisLog.instance = new MisLog(false);
        }
        MisLog.backend = this;
        settings = new CredentialStore(BTServiceApp.getAppContext());
        hubInfoManager = new HubInfoManager(settings);
        // Each new manager replaces any existing NetworkMonitor instance.
        NetworkMonitor.instance = new NetworkMonitor(BTServiceApp.getAppContext());
        String stage = settings.preferences.getString("cw_startup_state", null);
        // valueOf throws IllegalArgumentException when the saved name matches no SetupStage
        // constant, and construction then fails.
        latestStartupState = stage == null ? null : SetupStage.valueOf(stage);
    }

    /**
     * Synchronized so that two threads calling at once cannot both construct a manager and run the
     * constructor's side effects twice.
     */
    public static synchronized HubManager getInstance() {
        if (instance == null) {
            instance = new HubManager();
        }
        return instance;
    }

    /** Forgets what the module knew of the hub, before the start-up journey finds it again. */
    public void reset() {
        DataCache cache = DataCache.INSTANCE;
        cache.discs = null;
        cache.disc = null;
        cache.lteDisc = null;
        cache.wifiDetails = null;
        featureSupport = null;
        adminPassword = null;
        // A fresh SmartHubResources is linked to the same product flags, so the flags survive
        // reset while the hub data does not.
        deviceStatus = new SmartHubResources();
        deviceStatus.hubInfo = productFlags;
    }

    public void stop() {
        running = false;
    }

    public void setStartupState(SetupStage stage) {
        latestStartupState = stage;
        // Saved under the key the constructor reads, so the stage survives a restart.
        settings.preferences.edit().putString("cw_startup_state", stage.name()).apply();
    }

    public SetupStage getStartupState() {
        return latestStartupState;
    }

    public FeatureSupport getFeatureSupport() {
        // The native call runs on first use and again after reset has cleared the field.
        if (featureSupport == null) {
            reloadFeatureSupport();
        }
        return featureSupport;
    }

    public void reloadFeatureSupport() {
        StringBuilder output = new StringBuilder();
        StringBuilder errors = new StringBuilder();
        // On success the native call fills output with JSON, and keys missing from it leave false
        // or 0. On failure errors holds the reason, and the fallback is a FeatureSupport with
        // every flag false and zero groups, so a failed call still gives callers an object.
        if (Jni.myh_get_feature_config(output, errors) == Jni.CLIB_RESPONSE_SUCCESS) {
            featureSupport = new Gson().fromJson(output.toString(), FeatureSupport.class);
        } else {
            MisLog.findEvent("MYH_FEATURE_CONFIG_FAILURE", errors.toString());
            featureSupport = new FeatureSupport();
        }
    }

    public boolean isSmartHub2() {
        return productFlags.smartHub2;
    }

    public boolean isFibreToPremises() {
        return productFlags.fttp;
    }

    public boolean hasBroadband() {
        return productFlags.broadbandLine;
    }

    public boolean isChopFibre() {
        return productFlags.cho;
    }

    /** Copper or fibre to the premises, broadband active or not, with or without Hybrid Connect. */
    public FibreConnectionType getFibreConnectionType() {
        // Fibre to the premises adds 4, no broadband adds 2 and cho adds 1, and the sum indexes
        // the enum in its declared order. For example, fibre with broadband active and cho gives
        // 4+0+1=5, FTTP_HYBRID. Copper without broadband or cho gives 2, COPPER_INACTIVE.
        int type = (isFibreToPremises() ? 4 : 0) + (hasBroadband() ? 0 : 2) + (isChopFibre() ? 1 : 0);
        return FibreConnectionType.values()[type];
    }

    public boolean is4gSetupCompleted() {
        return settings.preferences.getBoolean("cw_lte_disc_setup_completed", false);
    }

    public CredentialStore getSettings() {
        return settings;
    }

    /** The admin password that worked on the hub found now; kept for that hub. */
    public void setAdminPassword(String password) {
        adminPassword = password;
        Disc hub = DataCache.INSTANCE.disc;
        // The password is stored only when there is both a current hub and a password. Otherwise
        // it lives only in memory, and a null password does not remove one already stored.
        if (hub != null && password != null) {
            JsonObject network = new JsonObject();
            network.addProperty("admin_password", password);
            // Entries are keyed by the hub's serial number; adding again for the same hub replaces
            // the earlier entry.
            hubInfoManager.networks.add(hub.getSerialNo(), network);
            // The hub info object is put under enc_hub_info and the credentials are saved.
            settings.settings.add("enc_hub_info", hubInfoManager.hubInfo);
            settings.saveCredentials();
        }
    }

    /** The admin password kept for the hub of that serial number, or null. */
    public String getAdminPassword(String serialNo) {
        // Returns null for a null serial number or a hub with no stored entry. This reads storage,
        // whereas getCurrentAdminPassword returns the in-memory value.
        if (serialNo == null || !hubInfoManager.networks.has(serialNo)) {
            return null;
        }
        return hubInfoManager.networks.getAsJsonObject(serialNo).get("admin_password").getAsString();
    }

    public String getCurrentAdminPassword() {
        return adminPassword;
    }

    public void recordScreen(String screen) {
        analytics.trackState(new ErrorEvent(new ErrorEvent.Builder("myhome:" + screen)));
    }

    public void recordScreenDetail(String screen, String detail) {
        analytics.trackState(new ErrorEvent(new ErrorEvent.Builder("myhome:" + screen + ":" + detail)));
    }

    public void recordEvent(String category, String action, String label) {
        String tag = "myhome:" + category + ":" + action;
        // A null or empty label leaves the tag with no trailing part: category "journey", action
        // "setup" and label "" give myhome:journey:setup.
        analytics.trackAction(new ActionEvent(new ActionEvent.Builder(label == null || label.isEmpty() ? tag : tag + ":" + label)));
    }

    public void trackEvent(String action) {
        // The category is the logger's platform field; the constructor makes sure MisLog.instance
        // exists.
        recordEvent(MisLog.instance.platform, action, "");
    }

    public void trackJourney(String journey) {
        recordEvent("journey", journey, "");
    }

    public void logDiagnostics(String platform, String operation, String result) {
        // The result goes both to the MIS log and, as the label, to analytics.
        MisLog.findEvent("MYH_DIAGNOSTICS", platform + ":" + operation + ":" + result);
        recordEvent(platform, operation, result);
    }

    public void setActivityTitle(String title) {
        // Does nothing when no navigator, or no activity on it, is present.
        if (FragmentNavigator.INSTANCE != null && FragmentNavigator.INSTANCE.activity != null) {
            FragmentNavigator.INSTANCE.activity.setToolbarTitle(title);
        }
    }

    public void updateBackgroundColor(View view, Resources resources) {
        view.setBackgroundColor(resources.getColor(R.color.cw_theme_background));
    }

    /** What the main app opens for the module: its service status, help and guest Wi-Fi pages. */
    public ConnectionFeatures getNavigator() {
        return productFlags.connectionFeatures;
    }

    public void openServiceStatus() {
        // Skipped when no ConnectionFeatures has been set on the product flags.
        if (getNavigator() != null) {
            getNavigator().navigate(ConnectionFeatures.Feature.SERVICE_STATUS, null);
        }
    }

    public void openHubDetails() {
        if (getNavigator() != null) {
            // The main app's MyHomeConnectionFeatures has no GUEST_WIFI case, so this request
            // reaches its default branch and is only logged.
            getNavigator().navigate(ConnectionFeatures.Feature.GUEST_WIFI, null);
        }
    }

    /** The Wi-Fi signal check journey. */
    public void startSoltaVio() {
        new CheckSignalRoute().showSignalStep(CheckSignalRoute.CheckSignalState.CHECK_SIGNAL_STEPS_EXPLAINED);
    }

    /** The 4G disc's state is fetched again before the home page shows it. */
    public void notifyLteStateChange() {
        DataCache.INSTANCE.refreshLteStatus();
    }

    /**
     * getFibreConnectionType indexes these constants by its sum, so they must keep their declared
     * order.
     */
    public enum FibreConnectionType {
        COPPER, COPPER_HYBRID, COPPER_INACTIVE, COPPER_INACTIVE_HYBRID,
        FTTP, FTTP_HYBRID, FTTP_INACTIVE, FTTP_INACTIVE_HYBRID
    }
}
