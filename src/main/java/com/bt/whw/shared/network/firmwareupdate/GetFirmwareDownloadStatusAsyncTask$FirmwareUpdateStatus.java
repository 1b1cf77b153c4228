/*
 * Constants for firmware upgrade states: idle, download in progress, download completed and
 * failed.
 */
package com.bt.whw.shared.network.firmwareupdate;

import androidx.annotation.Keep;

@Keep
public enum GetFirmwareDownloadStatusAsyncTask$FirmwareUpdateStatus {
    FW_UPGRADE_IDLE,
    FW_UPGRADE_DOWNLOAD_IN_PROGRESS,
    FW_UPGRADE_DOWNLOAD_COMPLETED,
    FW_UPGRADE_FAILED
}
