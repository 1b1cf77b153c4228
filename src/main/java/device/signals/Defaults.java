package device.signals;

import org.json.JSONObject;

/**
 * The values the collectors put where a detail can't be read, and the package names and paths the
 * root checks look for.
 */
public final class Defaults {

    public static final class Fallback {
        /** A detail that can't be read. */
        public static final Object NOT_AVAILABLE = JSONObject.NULL;
    }

    /**
     * Package names are compared whole. A package with a different suffix won't match.
     */
    public static final String[] rootPackages = {"com.noshufou.android.su", "com.noshufou.android.su.elite",
            "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk"};

    public static final String[] rootToolPackages = {"com.koushikdutta.rommanager", "com.dimonvideo.luckypatcher",
            "com.chelpus.lackypatch", "com.ramdroid.appquarantine"};

    public static final String[] hookPackages = {"de.robv.android.xposed.installer", "com.saurik.substrate"};

    /**
     * Every prefix ends in "/", so a file name can be appended straight to it.
     */
    public static final String[] suPrefixes = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
            "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/"};

    public static final String[] suspiciousFiles = {"/system/app/Superuser.apk", "/system/xbin/daemonsu",
            "/system/etc/init.d/99SuperSUDaemon"};

    /**
     * These are mount points, not files. They are listed for the read-write check.
     */
    public static final String[] readWriteMounts = {"/system", "/system/bin", "/system/sbin", "/system/xbin",
            "/vendor/bin", "/sbin", "/etc"};
}
