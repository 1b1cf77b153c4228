package common.util;

import android.content.res.Resources;
import android.view.Menu;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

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

    // the speed test's helpers
    public static StringBuilder startBuilder(String start, String next) {
        return new StringBuilder(start).append(next);
    }

    public static ErrorEvent.Builder createErrorBuilder(String tag, String errorDetail) {
        return new ErrorEvent.Builder(tag).setErrorDetail(errorDetail);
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

    // My Home (hub module)
    public static void setColoredText(Resources res, @StringRes int text, TextView view, @ColorRes int color) {
        view.setText(res.getString(text));
        view.setTextColor(res.getColor(color));
    }
}
