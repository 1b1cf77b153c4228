/*
 * Holds the paused and setup-completed flags. The private constructor stops other classes from
 * creating it, and the two static methods below are how outside code reads the fields.
 */
package com.bt.whw.shared.network.accessControl;

import androidx.annotation.Keep;

@Keep
public class GetPauseStateAsyncTask$Response {

    private boolean paused;
    private boolean initial_setup_completed;

    private GetPauseStateAsyncTask$Response() {}

    // Accessors for the private fields.
    public static boolean access$000(GetPauseStateAsyncTask$Response response) {
        return response.paused;
    }

    public static boolean access$100(GetPauseStateAsyncTask$Response response) {
        return response.initial_setup_completed;
    }
}
