/*
 * Holds the device and group arrays of one response, and each array stays null until it is set.
 */
package com.bt.whw.shared.network.accessControl;

import androidx.annotation.Keep;

import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Group;

@Keep
public class GetNetworkPauseItemsAsyncTask$Response {

    public Device[] devices;

    public Group[] groups;
}
