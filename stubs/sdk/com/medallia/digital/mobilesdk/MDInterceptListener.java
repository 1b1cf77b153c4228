// Stand-in for the Medallia Digital SDK's MDInterceptListener (see MedalliaDigital).
package com.medallia.digital.mobilesdk;

public class MDInterceptListener {
    public void onInterceptAccepted(MDInterceptListenerData data) {
    }
}
