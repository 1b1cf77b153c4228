// Stand-in for the Medallia Digital SDK's MDFormListener (see MedalliaDigital).
package com.medallia.digital.mobilesdk;

public class MDFormListener {
    public void onFormDisplayed(MDFormListenerData data) {
    }

    public void onFormDismissed(MDFormListenerData data) {
    }

    public void onFormSubmitted(MDFormListenerData data) {
    }
}
