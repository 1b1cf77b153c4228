/*
 * Gson target carrying a version check's firmware_compatibility value as a VersionCompatibility.
 */
package com.bt.whw.shared.network.firmwareupdate;

import androidx.annotation.Keep;

@Keep
public class VersionCheckAsyncTask$Response {
    public VersionCompatibility firmware_compatibility;
}
