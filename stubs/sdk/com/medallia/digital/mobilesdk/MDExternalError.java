// Stand-in for the Medallia Digital SDK's MDExternalError (see MedalliaDigital): no data.
package com.medallia.digital.mobilesdk;

public class MDExternalError {
}
