/*
 * Stand-in for the Medallia Digital SDK (com.medallia.digital.mobilesdk, served from Medallia's own
 * repository only): the feedback form and the intercept survey. It shows no survey: it keeps what the app
 * sets (intercept, custom parameters, listeners, the form asked for) so that a run or a test can read it
 * and act as the survey would, through the listeners. Only what the app calls.
 */
package com.medallia.digital.mobilesdk;

import java.util.HashMap;
import java.util.Map;

public final class MedalliaDigital {
    public static boolean interceptEnabled;
    public static final Map<String, Object> customParameters = new HashMap<>();
    public static MDInterceptListener interceptListener;
    public static MDFormListener formListener;
    public static MDFeedbackListener feedbackListener;
    /** The id of the last form the app asked to show, or null. */
    public static String shownForm;

    private MedalliaDigital() {
    }

    public static void enableIntercept() {
        interceptEnabled = true;
    }

    public static void setCustomParameter(String name, Object value) {
        customParameters.put(name, value);
    }

    public static void setInterceptListener(MDInterceptListener listener) {
        interceptListener = listener;
    }

    public static void setFormListener(MDFormListener listener) {
        formListener = listener;
    }

    public static void setFeedbackListener(MDFeedbackListener listener) {
        feedbackListener = listener;
    }

    public static void showForm(String formId, MDResultCallback callback) {
        shownForm = formId;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
