/*
 * Debug logs are written only in debug builds, checked on each call; error logs are always
 * written.
 */
package bt.com.advancedauthentication;

import android.util.Log;

public final class LogUtil {

    public static void d(String tag, String message) {
        if (new Config().isDebugBuild()) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
