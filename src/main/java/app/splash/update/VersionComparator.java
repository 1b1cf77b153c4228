package app.splash.update;

public class VersionComparator implements VersionRule {
    /**
     * A null or empty newVersion is never newer. Segments are matched as strings but the first
     * mismatch is compared as an int. So "2.10" is newer than "2.9", and "1.02" against "1.2"
     * returns false, because 2 equals 2 and the length check is never reached. A non-numeric
     * differing segment makes Integer.valueOf throw NumberFormatException.
     */
    public boolean isNewerVersion(String newVersion, String oldVersion) {
        if (newVersion == null || newVersion.equals("")) {
            return false;
        }
        String[] vals1 = oldVersion.split("\\.");
        String[] vals2 = newVersion.split("\\.");
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            int diff = Integer.valueOf(vals2[i]).compareTo(Integer.valueOf(vals1[i]));
            return Integer.signum(diff) > 0;
        }
        // the strings are equal or one string is a substring of the other
        // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
        return Integer.signum(vals2.length - vals1.length) > 0;
    }
}
