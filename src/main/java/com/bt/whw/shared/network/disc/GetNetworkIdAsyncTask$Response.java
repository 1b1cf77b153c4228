/*
 * Holds the network_id value that Gson parses from JSON and exposes it through the static accessor
 * access$000.
 */
package com.bt.whw.shared.network.disc;

import androidx.annotation.Keep;

@Keep
public class GetNetworkIdAsyncTask$Response {
    private String network_id;

    private GetNetworkIdAsyncTask$Response() {}

    public static String access$000(GetNetworkIdAsyncTask$Response response) {
        return response.network_id;
    }
}
