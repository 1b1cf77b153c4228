/*
 * JSON reply shape for the smart topology setting, filled from the smart_topology key. The field
 * is private and has no getter, so callers read it through the static accessor below.
 */
package com.bt.whw.shared.network.networkcontrols;

import androidx.annotation.Keep;

import com.bt.whw.shared.model.SmartTopology;

@Keep
public class GetSmartTopologyEnabledAsyncTask$Response {
    private SmartTopology smart_topology;

    private GetSmartTopologyEnabledAsyncTask$Response() {}

    public static SmartTopology access$000(GetSmartTopologyEnabledAsyncTask$Response response) {
        return response.smart_topology;
    }
}
