// Stand-in for the Medallia Digital SDK's MDFormListenerData (see MedalliaDigital): no data.
package com.medallia.digital.mobilesdk;

public class MDFormListenerData {
}
