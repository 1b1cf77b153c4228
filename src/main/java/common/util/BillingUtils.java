package common.util;

import android.view.Menu;

import app.tracking.ActionEvent;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;

/** The string and tracking helpers the decompiler outlined, once, for all their callers. */
public final class BillingUtils {
    private BillingUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String buildString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static void trackAction(ActionEvent.Builder builder, Tracker2 tracker) {
        tracker.trackAction(new ActionEvent(builder));
    }

    // About screen
    public static void trackEvent(ErrorEvent.Builder builder, Tracker2 tracker) {
        tracker.trackState(new ErrorEvent(builder));
    }

    public static void track(ActionEvent event, Tracker2 tracker) {
        tracker.trackAction(event);
    }

    public static void setMenuItemChecked(Integer itemId, Menu menu, boolean checked) {
        menu.findItem(itemId).setChecked(checked);
    }
}
