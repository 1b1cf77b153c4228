package app.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import app.broadband.status.AppSession;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobilePrivacyStatus;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in user's consents to the analytics and marketing vendors, kept in preferences by user and
 * applied to the Adobe SDK (Analytics through the privacy status, Target and Audience Manager through its
 * configuration) and to Firebase (collection, and Google Analytics' storage consent).
 */
public final class AnalyticsVendor {
    public static final AnalyticsVendor INSTANCE = new AnalyticsVendor();

    public enum Vendor {
        ADOBE_ANALYTICS("Adobe Analytics", true),
        FIREBASE("Firebase", true),
        GOOGLE_ANALYTICS("Google Analytics", false),
        ADOBE_TARGET("Adobe Target", false),
        ADOBE_AUDIENCE_MANAGER("Adobe Audience Manager", false);

        private final String type;
        private final boolean consentByDefault;

        Vendor(String type, boolean consentByDefault) {
            this.type = type;
            this.consentByDefault = consentByDefault;
        }

        public String getType() {
            return type;
        }
    }

    private AnalyticsVendor() {
    }

    public static SharedPreferences getPreferences() {
        return BTServiceApp.getAppContext().getSharedPreferences("analytics_vendors", Context.MODE_PRIVATE);
    }

    /** The user the consents are kept for: their OneID. */
    public static String getVendorKey() {
        return AppSession.getInstance().sessionId;
    }

    private static String key(Vendor vendor) {
        return getVendorKey() + "_" + vendor.type;
    }

    /** Gives each vendor the user hasn't chosen for its default consent, and applies them all. */
    public static void initialize() {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (Vendor vendor : Vendor.values()) {
            if (!getPreferences().contains(key(vendor))) {
                editor.putBoolean(key(vendor), vendor.consentByDefault);
            }
        }
        editor.apply();
        apply();
    }

    /** The user's consent by vendor type. */
    public static Map<String, Object> getConsents() {
        Map<String, Object> consents = new LinkedHashMap<>();
        for (Vendor vendor : Vendor.values()) {
            consents.put(vendor.type, getPreferences().getBoolean(key(vendor), vendor.consentByDefault));
        }
        return consents;
    }

    /** Keeps the choices given by vendor type (true or "true" consents), and applies them. */
    public static void saveConsents(Map<String, ?> choices) {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (Vendor vendor : Vendor.values()) {
            if (choices.containsKey(vendor.type)) {
                editor.putBoolean(key(vendor), Boolean.parseBoolean(String.valueOf(choices.get(vendor.type))));
            }
        }
        editor.apply();
        apply();
    }

    /** Consents to every vendor, and applies it. */
    public static void applyConsents() {
        Map<String, Object> all = new HashMap<>();
        for (Vendor vendor : Vendor.values()) {
            all.put(vendor.type, true);
        }
        saveConsents(all);
    }

    private static void apply() {
        Map<String, Object> consents = getConsents();
        MobileCore.setPrivacyStatus(Boolean.TRUE.equals(consents.get(Vendor.ADOBE_ANALYTICS.type))
                ? MobilePrivacyStatus.OPT_IN : MobilePrivacyStatus.OPT_OUT);
        Map<String, Object> adobeConfig = new HashMap<>();
        adobeConfig.put("target.enabled", consents.get(Vendor.ADOBE_TARGET.type));
        adobeConfig.put("audience.enabled", consents.get(Vendor.ADOBE_AUDIENCE_MANAGER.type));
        MobileCore.updateConfiguration(adobeConfig);

        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(BTServiceApp.getAppContext());
        firebase.setAnalyticsCollectionEnabled(Boolean.TRUE.equals(consents.get(Vendor.FIREBASE.type)));
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> storage = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        storage.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, Boolean.TRUE.equals(consents.get(Vendor.GOOGLE_ANALYTICS.type))
                ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        firebase.setConsent(storage);
    }
}
