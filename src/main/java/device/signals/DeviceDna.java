/*
 * Builds a device fingerprint as a JSONObject: collectDna fills the instance field dna with build
 * properties, the Android ID, locale, radio version, process name, a root-detection result, time
 * zone, the ADB setting, storage size, total memory and CPU core count, then returns that same
 * object. String values that come back null or empty are replaced with
 * Defaults.Fallback.NOT_AVAILABLE, and features switched off through the DnaFeature flags are
 * reported as "__SDK_DISABLED__". isJailBroken sets RootChecks.appContext and then runs package,
 * file and shell checks, stopping at the first positive one. Several static fields keep values
 * from the latest call and are shared by every instance.
 */
package device.signals;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.ca.mobile.riskminder.RMError;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class will be used to get all the device specific details for the respective platform.
 */

public class DeviceDna {
    /**
     * Holds the storage size from the latest putDiskSpace call, in whole MB as a String; static,
     * so every instance sees the value from whichever instance ran last.
     */
    public static Object totalDiskSpace;
    /**
     * Filled in place by collectDna and putDiskSpace; a second collectDna call on the same
     * instance overwrites keys in this object rather than starting a new one.
     */
    public JSONObject dna;
    /**
     * Latest ANDROID_ID read by collectDna, or the fallback value when it was null or empty;
     * static and overwritten on each call.
     */
    public static Object androidId;
    /**
     * Set to the number of cpuN entries found; if that listing fails it keeps its previous value,
     * which is 0 before any successful call.
     */
    public static int processorCount;


    /**
     * The Enum DnaFeature.
     */
    public enum DnaFeature {

        /**
         * The locale.
         */
        LOCALE(true),
        /**
         * The radio.
         */
        RADIO(true),
        /**
         * Debugger attached.
         */
        DEBUGGER_ATTACHED(true);

        /**
         * Whether the feature is collected.
         */
        public boolean isEnabled;

        /**
         * Instantiates a new dna feature.
         *
         * @param isEnabled whether the feature is collected
         */
        DnaFeature(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        /**
         * Disables the feature.
         */
        public void disable() {
            // Enum constants exist once per process, so disabling a feature affects every later
            // collectDna call from any instance; nothing here sets the flag back to true.
            this.isEnabled = false;
        }
    }

    /**
     * Instantiates a new device dna.
     */
    public DeviceDna() {

        // Created once per instance; putDiskSpace writes into this object, so it must exist before
        // collectDna runs.
        dna = new JSONObject();
    }

    /**
     * To check whether the device is jailbroken or not
     *
     * @param context
     *            the context
     * @return true, if is jail broken
     */
    public static boolean isJailBroken(Context context) {
        // The outer try turns any unexpected exception from the checks below into a false result.
        try {
            // anyPackageInstalled gets its PackageManager from this static context, so it must be
            // set before the first package check; if it were left null, the inner catch blocks
            // would leave each package check false.
            RootChecks.appContext = context;
            boolean test1 = false;
            try {
                ArrayList<String> rootPackageList = new ArrayList<String>();
                // The default array is copied into an ArrayList because anyPackageInstalled takes
                // a List.
                rootPackageList.addAll(Arrays.asList(Defaults.rootPackages));
                test1 = RootChecks.anyPackageInstalled(rootPackageList);
            } catch (Exception e) {

            }
            // The checks run in a fixed order: root packages, root tool packages, su files, the
            // shell-based checks, test-keys build tags, hook packages, then suspicious files; each
            // later check runs only if every earlier one found nothing.
            if (test1) {
                return true;
            } else {
                boolean test13 = false;
                try {
                    ArrayList<String> rootToolPackagesList = new ArrayList<String>();
                    rootToolPackagesList.addAll(Arrays.asList(Defaults.rootToolPackages));
                    test13 = RootChecks.anyPackageInstalled(rootToolPackagesList);
                } catch (Exception e) {

                }
                if (test13) {
                    return true;
                } else {
                    boolean test2 = false;
                    try {
                        // Each prefix is joined with "su", so a prefix such as "/system/xbin/"
                        // gives "/system/xbin/su"; the loop does not break, and any exception from
                        // a file check resets the result to false.
                        for (final String pathPrefix : Defaults.suPrefixes) {
                            final String suPath = pathPrefix + "su";
                            final File f = new File(suPath);
                            if (f.exists()) {
                                test2 = true;
                            }
                        }
                    } catch (Exception e) {
                        test2 = false;
                    }

                    // Evaluated left to right with short-circuiting, so each of the three
                    // shell-based checks starts its own process only if the checks before it
                    // returned false.
                    if (test2 || RootChecks.hasSuBinary() || RootChecks.hasInsecureProps() || RootChecks.hasWritableSystem()) {
                        return true;
                    } else {
                        boolean test5 = false;
                        try {
                            String tags = Build.TAGS;
                            // Builds signed with test keys carry "test-keys" in Build.TAGS; a null
                            // TAGS value is skipped.
                            if (tags != null && tags.contains("test-keys")) {
                                test5 = true;
                            }
                        } catch (Exception e) {

                        }

                        if (test5 || RootChecks.hasSuBinary()) {
                            return true;
                        } else {
                            boolean test6 = false;
                            try {
                                ArrayList<String> test6PackagesList = new ArrayList<String>();
                                test6PackagesList.addAll(Arrays.asList(Defaults.hookPackages));
                                test6 = RootChecks.anyPackageInstalled(test6PackagesList);
                            } catch (Exception e) {

                            }
                            // A positive here comes either from an installed hook package or from
                            // the getprop output containing an insecure property value.
                            if (test6 || RootChecks.hasInsecureProps()) {
                                return true;
                            } else {
                                boolean test3 = false;
                                try {
                                    ArrayList<String> suspiciousFileList = new ArrayList<String>();
                                    suspiciousFileList.addAll(Arrays.asList(Defaults.suspiciousFiles));
                                    // Stops at the first listed path that exists.
                                    for (String path : suspiciousFileList) {
                                        File file = new File(path);
                                        if (file.exists()) {
                                            test3 = true;
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }

                                if (test3) {
                                    return true;
                                }

                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            return false;
        }

        // Reached only when every check found nothing.
        return false;
    }

    /**
     * This will collect the device specific details and returns them in the
     * JSONObject.
     *
     * @param context the context
     * @return the jSON object
     * @throws RMError the rM error
     */
    public JSONObject collectDna(Context context) throws RMError {
        try {
            // Validate all the fields before putting them in JSONObject to
            // prevent any NullPointerException or JSONException
            dna.put("platform", "Android" + android.os.Build.VERSION.SDK_INT);
            // Stored in the static field, so DeviceDna.androidId reflects the most recent call
            // from any instance.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Each build property below follows the same rule: null or empty becomes the fallback,
            // so the key always appears in dna, because org.json drops a key when it is put with a
            // null value.
            if (androidId == null || androidId.toString().isEmpty()) {
                androidId = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("androidId", androidId);
            Object osVersion = Build.VERSION.RELEASE;
            if (osVersion == null || osVersion.toString().isEmpty()) {
                osVersion = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("osVersion", osVersion);
            Object deviceName = Build.DEVICE;
            if (deviceName == null || deviceName.toString().isEmpty()) {
                deviceName = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("deviceName", deviceName);
            Object model = Build.MODEL;
            if (model == null || model.toString().isEmpty()) {
                model = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("model", model);
            Object board = Build.BOARD;
            if (board == null || board.toString().isEmpty()) {
                board = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("board", board);
            Object brand = Build.BRAND;
            if (brand == null || brand.toString().isEmpty()) {
                brand = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("brand", brand);
            Object host = Build.HOST;
            if (host == null || host.toString().isEmpty()) {
                host = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("host", host);

            Object id = Build.ID;
            if (id == null || id.toString().isEmpty()) {
                id = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("id", id);
            Object type = Build.TYPE;
            if (host == null || host.toString().isEmpty()) {
                Object typeFallback = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("type", type);
            Object user = Build.USER;
            if (user == null || user.toString().isEmpty()) {
                user = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("user", user);
            Object cpuAbi = Build.CPU_ABI;
            if (cpuAbi == null || cpuAbi.toString().isEmpty()) {
                cpuAbi = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("cpuAbi", cpuAbi);
            // Build.CPU_ABI2 is an empty string on devices without a secondary ABI, which stores
            // the fallback value.
            Object cpuAbi2 = Build.CPU_ABI2;
            if (cpuAbi2 == null || cpuAbi2.toString().isEmpty()) {
                cpuAbi2 = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("cpuAbi2", cpuAbi2);
            Object hardware = Build.HARDWARE;
            if (hardware == null || hardware.toString().isEmpty()) {
                hardware = Defaults.Fallback.NOT_AVAILABLE;
            }

            dna.put("hardware", hardware);
            Object manufacturer = Build.MANUFACTURER;
            if (manufacturer == null || manufacturer.toString().isEmpty()) {
                manufacturer = Defaults.Fallback.NOT_AVAILABLE;
            }

            dna.put("manufacturer", manufacturer);
            String DeviceManufacturer = "device manufacturer: " + manufacturer;
            Object serial = Build.SERIAL;
            if (serial == null || serial.toString().isEmpty()) {
                serial = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("serial", serial);
            Object tags = Build.TAGS;
            if (tags == null || tags.toString().isEmpty()) {
                tags = Defaults.Fallback.NOT_AVAILABLE;
            }

            dna.put("tags", tags);
            // Validate all the fields before putting them in JSONObject to
            // prevent any NullPointerException or JSONException
            Object radio = "__SDK_DISABLED__";
            if (DnaFeature.RADIO.isEnabled) {
                // Build.getRadioVersion returns null when the radio version is unknown, which
                // falls back below.
                radio = Build.getRadioVersion();
                if (radio == null || radio.toString().isEmpty()) {
                    radio = Defaults.Fallback.NOT_AVAILABLE;
                }
            }
            Object locale = "__SDK_DISABLED__";
            if (DnaFeature.LOCALE.isEnabled) {
                // Display name of the configuration's primary locale in the default locale, for
                // example "English (United States)".
                locale = context.getResources().getConfiguration().locale.getDisplayName();
                if (locale == null || locale.toString().isEmpty()) {
                    locale = Defaults.Fallback.NOT_AVAILABLE;
                }
            }

            dna.put("locale", locale);
            dna.put("radio", radio);

            // Adding user Application Name
            String userApplicationName = context.getApplicationInfo().processName;
            dna.put("processName", userApplicationName);
            dna.put("systemName", "Android OS");

            // check for Device Root
            boolean isJaiBroken = isJailBroken(context);
            dna.put("jailBroken", isJaiBroken);

            // The time zone ID, for example "America/New_York".
            Object timeZone = (TimeZone.getDefault().getID()).toString();
            if (timeZone == null || timeZone.toString().isEmpty()) {
                timeZone = Defaults.Fallback.NOT_AVAILABLE;
            }
            dna.put("timeZone", timeZone);

            // Ends up as one of three values: "__SDK_DISABLED__" when the feature is off, true or
            // false from the ADB setting, or the fallback if reading the setting throws.
            Object debuggerAttached = Defaults.Fallback.NOT_AVAILABLE;
            if (!DnaFeature.DEBUGGER_ATTACHED.isEnabled) {
                debuggerAttached = "__SDK_DISABLED__";
                dna.put("debuggerAttached", debuggerAttached);
            } else {
                try {
                    // Reads whether USB debugging is switched on, with 0 as the default, so a
                    // missing setting gives false and only the value 1 gives true.
                    int grantedPermission = Settings.Secure.getInt(context.getContentResolver(),
                            Settings.Global.ADB_ENABLED, 0);
                    if (grantedPermission == 1) {
                        debuggerAttached = true;
                    } else {
                        debuggerAttached = false;
                    }
                    dna.put("debuggerAttached", debuggerAttached);
                } catch (Exception e) {
                    debuggerAttached = Defaults.Fallback.NOT_AVAILABLE;
                    dna.put("debuggerAttached", debuggerAttached);
                }
            }
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());

            // Writes the totalDiskSpace key into dna itself and handles its own failures by
            // storing the fallback.
            putDiskSpace();
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            try {
                // A null ActivityManager stores the fallback instead of a number.
                if (activityManager != null) {
                    activityManager.getMemoryInfo(mi);
                    String totalMemory = Long.toString(mi.totalMem / (1024 * 1024));
                    // totalMem is in bytes and integer division truncates to whole MB; for example
                    // 3,221,225,472 bytes gives 3072. It is stored as a number, while
                    // totalDiskSpace is stored as a string.
                    dna.put("totalMemory", mi.totalMem / (1024 * 1024));
                } else {
                    dna.put("totalMemory", Defaults.Fallback.NOT_AVAILABLE);
                }
            } catch (Exception e) {
                dna.put("totalMemory", Defaults.Fallback.NOT_AVAILABLE);
            }

            try {
                // Counts the entries in this directory that pass CpuCoreFilter; cpu0 through cpu7
                // give 8. If the listing returns null, the resulting exception stores the
                // fallback.
                File dir = new File("/sys/devices/system/cpu/");
                // Filter to only list the devices we care about
                File[] files = dir.listFiles(new CpuCoreFilter());
                processorCount = files.length;

                // Return the number of cores (virtual CPU devices)
                dna.put("numberOfProcessors", files.length);
            } catch (Exception e) {
                dna.put("numberOfProcessors", Defaults.Fallback.NOT_AVAILABLE);
            }

        } catch (JSONException jsonException) {
            // A JSONException becomes an RMError with code 1007; any other exception ends
            // collection silently, and the partly filled dna is still returned.
            throw new RMError(jsonException, 1007,
                    "Exception while preparing String Object which binds all the device DNA details.");
        } catch (Exception exception) {
        }
        // This is the same instance field on every call, so callers that hold the result see later
        // overwrites.
        return dna;
    }

    /**
     * Helper class used to find the number of CPU cores
     */
    public class CpuCoreFilter implements FileFilter {
        /**
         * Pattern.matches must match the whole name, so "cpu10" is accepted while "cpufreq" and
         * "cpuidle" are rejected.
         */
        @Override
        public boolean accept(File pathname) {
            // Check if filename is "cpu", followed by one or more digits
            if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                return true;
            }
            return false;
        }
    }

    /**
     * Method to collect Total Disk Space in the device.
     *
     * Puts the totalDiskSpace in MB.
     * @throws JSONException the jSON exception
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final void putDiskSpace() throws JSONException {
        // Adding user Disk Space
        try {
            // Measures the filesystem that holds the data directory; the Long variants of the
            // block calls need API level 18, as the annotation marks.
            StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
            long numberOfBlocks = statfs.getBlockCountLong();
            long blockSize = statfs.getBlockSizeLong();
            // Bytes are block size times block count, truncated to whole MB; for example 4096 ×
            // 15,000,000 = 61,440,000,000 bytes gives "58593".
            totalDiskSpace = Long.toString(blockSize * numberOfBlocks / (1024 * 1024));
            dna.put("totalDiskSpace", totalDiskSpace);
        } catch (Exception exception) {
            // Any failure while measuring stores the fallback under the same key.
            dna.put("totalDiskSpace", Defaults.Fallback.NOT_AVAILABLE);
        }
    }

}
