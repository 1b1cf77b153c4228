package app.settings.base;

import android.os.Bundle;

/** What the main app opens for the My Home module. */
public interface ConnectionFeatures {
    enum Feature {
        GUEST_WIFI,
        SERVICE_STATUS,
        MANAGE_DIFFERENT_HUB,
        HELP_SUPPORT,
        SMART_HUB_SETUP_COMPLETE,
        WIFI_DISC_SETUP_COMPLETE,
        HYBRID_CONNECT_SETUP_COMPLETE,
        SMART_HUB_AND_HYBRID_CONNECT_SETUP_COMPLETE
    }

    /**
     * Hands the chosen feature and its extra arguments to the main app, which decides what to
     * open.
     */
    void navigate(Feature feature, Bundle args);
}
