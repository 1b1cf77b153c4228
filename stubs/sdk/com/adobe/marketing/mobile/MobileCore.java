/*
 * Stand-in for Adobe Experience Platform Mobile SDK's MobileCore (com.adobe.marketing.mobile:core,
 * not served): analytics calls are taken and dropped, so that the app's tracking code runs. It keeps the
 * privacy status and the configuration the app sets, and answers them back as the SDK does.
 */
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;
    private static final Map<String, Object> configuration = new HashMap<>();

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        privacyStatus = status;
    }

    public static void getPrivacyStatus(AdobeCallback<MobilePrivacyStatus> callback) {
        callback.call(privacyStatus);
    }

    public static void updateConfiguration(Map<String, Object> configMap) {
        configuration.putAll(configMap);
    }
}
