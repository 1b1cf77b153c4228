// Stand-in for the Medallia Digital SDK's MDFeedbackListenerData (see MedalliaDigital): the submitted answers.
package com.medallia.digital.mobilesdk;

public class MDFeedbackListenerData {
    private final String feedbackPayload;

    public MDFeedbackListenerData(String feedbackPayload) {
        this.feedbackPayload = feedbackPayload;
    }

    public String getFeedbackPayload() {
        return feedbackPayload;
    }
}
