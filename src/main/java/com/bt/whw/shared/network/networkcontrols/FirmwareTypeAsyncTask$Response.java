/*
 * JSON reply shape whose firmware_type key Gson maps onto the FirmwareType enum by constant name.
 */
package com.bt.whw.shared.network.networkcontrols;

import androidx.annotation.Keep;

@Keep
public class FirmwareTypeAsyncTask$Response {
    public FirmwareType firmware_type;

    private FirmwareTypeAsyncTask$Response() {}
}
