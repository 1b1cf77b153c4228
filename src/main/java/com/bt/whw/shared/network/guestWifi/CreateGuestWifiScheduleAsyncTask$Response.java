/*
 * JSON reply shape holding an access schedule under the "schedule" key.
 */
package com.bt.whw.shared.network.guestWifi;

import androidx.annotation.Keep;

import com.bt.whw.shared.model.AccessSchedule;

@Keep
public class CreateGuestWifiScheduleAsyncTask$Response {
    public AccessSchedule schedule;
}
