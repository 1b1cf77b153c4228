/*
 * Forwards tags from the authentication library's journey to Adobe Mobile Core analytics. Each tag
 * is sent with a copy of its metadata plus a fixed app_name entry.
 */
package app.auth.session;

import bt.com.advancedauthentication.listeners.AuthenticationJourneyListener;

import app.tracking.ClassTag;
import app.tracking.TrackingType;

import com.adobe.marketing.mobile.MobileCore;

import java.util.HashMap;
import java.util.Objects;

public final class AnalyticsJourneyListener implements AuthenticationJourneyListener {
    public final AuthSession session;

    @Override
    public final void trackTag(String tag, HashMap metaData) {
        ClassTag analytics = this.session.analytics;
        TrackingType actionType = TrackingType.ACTION;
        Objects.requireNonNull(analytics);
        HashMap<String, String> data = new HashMap<>();
        // The metadata is copied in first, so a caller's own app_name entry is replaced by the
        // fixed one.
        data.putAll(metaData);
        data.put("app_name", "example app");
        // ordinal 0 is tracked as a state, ordinal 1 as an action
        int ordinal = actionType.ordinal();
        // actionType is always ACTION, so every tag takes whichever single branch matches that
        // constant's ordinal.
        if (ordinal != 0) {
            if (ordinal == 1) {
                MobileCore.trackAction(tag, data);
            }
        } else {
            MobileCore.trackState(tag, data);
        }
    }

    public AnalyticsJourneyListener(AuthSession session) {
        this.session = session;
    }
}
