// Stand-in for the Medallia Digital SDK's MDFeedbackListener (see MedalliaDigital).
package com.medallia.digital.mobilesdk;

public class MDFeedbackListener {
    public void onFeedbackSubmitted(MDFeedbackListenerData data) {
    }
}
