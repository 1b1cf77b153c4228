package device.signals;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * This class holds the common Root Checks: system properties, writable system
 * mounts, the su binary and installed packages.
 *
 */
public class RootChecks {

    /**
     * The app context must be set before calling any of the root checks that need
     * the packageManager. isJailBroken sets this; if the checks are run
     * individually it is up to the consumer to set this.
     *
     */
    public static Context appContext = null;

    /**
     * Checks the output of getprop for ro.debuggable=1 or ro.secure=0.
     *
     * @return true if device is rooted
     */
    public static boolean hasInsecureProps() {
        // A line matches when it contains the key and "[value]", e.g. the getprop line
        // "[ro.secure]: [0]". The check is a substring test, not an exact match.
        final HashMap<String, String> mapProps = new HashMap<String, String>();
        mapProps.put("ro.debuggable", "1");
        mapProps.put("ro.secure", "0");
        Process p = null;
        InputStream propsIs = null;

        try {
            p = Runtime.getRuntime().exec("getprop");
            propsIs = p.getInputStream();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
        String propval = "";
        try {
            // The "\\A" delimiter makes next() return the whole output as one token. If getprop
            // could not start, propsIs is null and this constructor throws out of the method.
            Scanner scanner = new Scanner(propsIs).useDelimiter("\\A");

            // Empty output throws NoSuchElementException, which is treated as an empty property
            // list.
            propval = scanner.next();

        } catch (NoSuchElementException e) {
            e.getMessage();
            propval = "";
        }

        boolean sawIt = false;
        for (String sProp : propval.split("\n")) {

            for (String key : mapProps.keySet()) {
                if (sProp.contains(key) && sProp.contains("[" + mapProps.get(key) + "]"))
                    sawIt = true;
            }
        }

        return sawIt;
    }

    /**
     * This method will collect the OS mount information and checks for RW
     * permission on READ WRITE Mounts.
     *
     * @return true, if successful
     */
    public static boolean hasWritableSystem() {
        // lines stays null when mount could not run. The loop below then throws, and the outer
        // catch returns false.
        String[] lines = null;
        try {
            try {
                Process p = null;
                InputStream inProcess = null;
                try {
                    p = Runtime.getRuntime().exec("mount");
                    inProcess = p.getInputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (inProcess != null) {
                    String output = "";
                    Scanner scanner = new Scanner(inProcess).useDelimiter("\\A");
                    try {
                        output = scanner.next();
                    } catch (NoSuchElementException e) {
                        e.printStackTrace();
                    }
                    lines = output.split("\n");
                }
            } catch (Exception exception) {

            }
            for (String line : lines) {
                // Lines are read as "device mountPoint type options ...", e.g. "dev /system ext4
                // rw,seclabel 0 0" gives mountPoint "/system" and options "rw,seclabel".
                String[] lineArray = line.split(" ");
                if (lineArray.length >= 4) {
                    String mountPoint = lineArray[1];
                    String mountOptions = lineArray[3];

                    for (String aRwMounts : Defaults.readWriteMounts) {
                        if (mountPoint.equalsIgnoreCase(aRwMounts)) {
                            for (String option : mountOptions.split(",")) {
                                // The option must equal "rw" exactly, ignoring case. Options that
                                // only contain those letters do not count.
                                if (option.equalsIgnoreCase("rw")) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception exception) {
            return false;
        }

        return false;
    }

    /**
     * Runs "which su" and reports whether it printed anything.
     *
     * @return true, if successful
     */
    public static boolean hasSuBinary() {
        Process process = null;
        try {
            // The array form runs which without a shell. Any output line counts as found, and the
            // catch of Throwable turns every failure into false.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});

            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));

            if (in.readLine() != null) {
                return true;
            }
        } catch (Throwable t) {
            // do nothing
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * This method checks the presence of the root or hooked Packages.
     *
     * @param appList
     *            the app list
     * @return true if any one of the packages in the list is present, of false if none are found or list is empty
     */
    public static boolean anyPackageInstalled(List<String> appList) {
        boolean test = false;
        // appContext must be set first, or this line throws to the caller.
        PackageManager packageManager = appContext.getPackageManager();
        // There is no early exit: every package is queried. An empty list returns false.
        for (String packageName : appList) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                test = true;
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            }
        }
        return test;
    }
}
