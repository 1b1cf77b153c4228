package common.util;

import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.tracking.ActionEvent;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;

import com.bt.btserviceapp.content.ContentManager;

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

    /** An error event with that tag and detail, whose other fields the caller fills. */
    public static ErrorEvent.Builder createErrorBuilder(String tag, String detail) {
        return new ErrorEvent.Builder(tag).setErrorDetail(detail);
    }

    public static void trackError(ErrorEvent.Builder builder, Tracker2 tracker) {
        tracker.trackState(new ErrorEvent(builder));
    }

    /** Shows the content's message for the key that the string resource names. */
    public static void setTextFromContent(Fragment fragment, int keyId, ContentManager contentManager, TextView view) {
        view.setText(contentManager.getErrorMessage(fragment.getString(keyId)));
    }
}
