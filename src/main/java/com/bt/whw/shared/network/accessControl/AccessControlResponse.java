/*
 * Groups a schedule, a group and a device in one holder with public fields, each null until set.
 */
package com.bt.whw.shared.network.accessControl;

import androidx.annotation.Keep;

import com.bt.whw.shared.model.AccessSchedule;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Group;

@Keep
public class AccessControlResponse {

    public AccessSchedule schedule;
    public Group group;
    public Device device;
}
