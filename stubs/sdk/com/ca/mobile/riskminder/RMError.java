// Stand-in for com.ca.mobile.riskminder.RMError of the CA (Broadcom) Mobile RiskMinder SDK, which is
// not served: the error that the device-signal collectors in device/signals throw. Only what the app calls.
package com.ca.mobile.riskminder;

public class RMError extends Exception {

    public RMError(Throwable cause, int code, String message) {
        super(code + ": " + message, cause);
    }
}
