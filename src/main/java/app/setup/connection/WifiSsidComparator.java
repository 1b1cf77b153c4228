/*
 * Orders Wi-Fi scan results in three steps: SSIDs matched by the given pattern come first, then
 * stronger signal level, then SSID in alphabetical order.
 */
package app.setup.connection;

import android.net.wifi.ScanResult;

import app.log.MisLog;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is a raw Comparator, so compare casts both arguments to ScanResult, and any other type
 * throws ClassCastException.
 */
public class WifiSsidComparator implements Comparator {
  public final Pattern ssidStringPattern;

  public WifiSsidComparator(WifiScanFragment wifiScanFragment, Pattern pattern) {
    this.ssidStringPattern = pattern;
  }

  @Override
  public int compare(Object first, Object second) {
    ScanResult objectA = (ScanResult) first;
    ScanResult objectB = (ScanResult) second;
    if (objectA.equals(objectB)) {
      return 0;
    }

    // find() succeeds if the pattern matches anywhere in the SSID, not only the whole string.
    Matcher matcherA = this.ssidStringPattern.matcher(objectA.SSID);
    boolean isMatchingSsidA = matcherA.find();

    Matcher matcherB = this.ssidStringPattern.matcher(objectB.SSID);
    boolean isMatchingSsidB = matcherB.find();

    // When exactly one SSID matches, that result sorts first; for example, a matching A against a
    // non-matching B gives -1.
    if (isMatchingSsidA != isMatchingSsidB) {
      MisLog.debug(objectA.SSID + " : " + objectB.SSID);
      if (isMatchingSsidA) {
        return -1;
      }
      return 1;
    } else if (objectA.level == objectB.level) {
      return objectA.SSID.compareTo(objectB.SSID);
    } else {
      // The higher level sorts first: levels -50 and -70 give -1, putting the -50 network ahead.
      return objectA.level > objectB.level ? -1 : 1;
    }
  }
}
