// Stand-in for the Medallia Digital SDK's MDInterceptListenerData (see MedalliaDigital): no data.
package com.medallia.digital.mobilesdk;

public class MDInterceptListenerData {
}
