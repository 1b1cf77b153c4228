/*
 * Gson target holding a firmware download status as a plain int read from the status key.
 */
package com.bt.whw.shared.network.firmwareupdate;

import androidx.annotation.Keep;

@Keep
public class GetFirmwareDownloadStatusAsyncTask$Response {
    public int status;

    private GetFirmwareDownloadStatusAsyncTask$Response() {}
}
