/*
 * Wraps a native MIS logging call behind a static singleton. fetchEvent hands the platform, an
 * event code and an item string to Jni.myh_log_MIS. That call may write JSON into a StringBuilder,
 * which Gson parses into an MISEvent. Each static helper does nothing, or returns null, until
 * instance is assigned. reportError throws in debug mode instead of logging. setPlatform sends an
 * analytics event through backend when the platform changes.
 */
package app.log;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;
import app.marker.MisLogBackend;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.logging.MISEvent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public class MisLog {
    /**
     * Must be assigned before any static helper has an effect; every one of them checks it first.
     */
    public static MisLog instance;
    /**
     * setPlatform casts this to HubManager, so it must hold one.
     */
    public static MisLogBackend backend;

    public boolean debugMode;
    public String platform = "Android";


    public MisLog(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public final MISEvent fetchEvent(String baseEvent, String item) {
        StringBuilder output = new StringBuilder();
        if (debugMode) {
            // Index 4 skips getStackTrace, this method and the wrapper frames above it. The depth
            // is fixed, so a call through a different number of wrappers labels a different frame.
            StackTraceElement element = Thread.currentThread().getStackTrace()[4];
            String[] foo = element.getClassName().split("\\.");
            // For example, "app.log.MisEventLogger" with method logEvent gives an item prefixed
            // "MisEventLogger.logEvent:<line>: ".
            String where = foo.length > 0 ? foo[foo.length - 1] : "UnknownClass";
            where += "." + element.getMethodName();
            where += ":" + element.getLineNumber();
            item = String.format("%s: %s", where, item);
        }

        Jni.myh_log_MIS(platform, baseEvent, item, output);

        MISEvent event = null;
        // Empty output means the native side returned no event, so null is returned.
        if (output.length() > 0) {
            String outputString = output.toString();
            Gson gson = new Gson();
            try {
                TypeAdapter<MISEvent> adapter = gson.getAdapter(MISEvent.class);
                event = adapter.fromJson(outputString);

            } catch (IOException e) {
                // A parse failure is only printed, and the method returns null.
                e.printStackTrace();
            }
        }
        return event;
    }

    public static void debug(String item) {
        if (instance != null)
            instance.fetchEvent("DEBUG_GENERIC", item);
    }

    public static void debugWithTag(@NonNull String tag, String item) {
        if (instance != null)
            instance.fetchEvent("DEBUG_GENERIC", String.format("%s_%s", tag, item));
    }

    public static void error(String item) {
        if (instance != null)
            instance.fetchEvent("ERROR_GENERIC", item);
    }

    public static void info(String item) {
        if (instance != null)
            instance.fetchEvent("INFO_GENERIC", item);
    }

    public static void infoWithTag(String tag, String item) {
        if (instance != null)
            instance.fetchEvent("INFO_GENERIC", String.format("%s_%s", tag, item));
    }

    /**
     * In debug mode every reported problem becomes a crash. Otherwise it is logged under
     * ERROR_GENERIC, and with no instance nothing happens.
     */
    public static void reportError(String errorMessage) {
        if (instance != null) {
            if (instance.debugMode) {
                throw new RuntimeException(errorMessage);
            } else {
                error(errorMessage);
            }
        }
    }

    /**
     * Same lookup as findEvent with an empty item.
     */
    public static MISEvent findEventByCode(String baseEvent) {
        return (instance != null) ? instance.fetchEvent(baseEvent, "") : null;
    }

    public static MISEvent findEvent(String baseEvent, String item) {
        return (instance != null) ? instance.fetchEvent(baseEvent, item) : null;
    }

    public static void setPlatform(String devicePlatform) {
        MisLog log = instance;
        // A null current platform is replaced, so the equals call below cannot fail on it.
        if (log.platform == null)
            log.platform = "UNKNOWN";

        // Same platform: nothing is tracked or changed. A null devicePlatform never matches, so it
        // proceeds and stores null.
        if (log.platform.equals(devicePlatform))
            return;

        String oldPlatform = instance.platform;

        HubManager hubManager = (HubManager) backend;
        if (hubManager.analytics != null) {
            String.format("devices:%s", oldPlatform == null ? "" : oldPlatform.toLowerCase());
            // For example, changing to "iOS" gives the context "devices:ios".
            String context = String.format("devices:%s", devicePlatform != null ? devicePlatform.toLowerCase() : "");
            Tracker2 tracker = hubManager.analytics;
            tracker.trackState(new ErrorEvent(new ErrorEvent.Builder(context)));
        }
        // Stored whether or not analytics was available to record the change.
        instance.platform = devicePlatform;
    }

}
