/*
 * Upgrade outcomes: the firmware must upgrade, the app must upgrade, or neither;
 * NetworkCheckResult defaults to NO_UPGRADE_REQUIRED.
 */
package com.bt.whw.shared.network.firmwareupdate;

import androidx.annotation.Keep;

@Keep
public enum VersionCompatibility {
    FW_UPGRADE_REQUIRED,
    APP_UPGRADE_REQUIRED,
    NO_UPGRADE_REQUIRED
}
