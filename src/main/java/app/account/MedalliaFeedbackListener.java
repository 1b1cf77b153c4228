/*
 * Reports a submitted survey to analytics as one action. Fixed fields go into a map first, and the
 * survey title comes from the activity's feedbackFormPending flag. The JSON payload then adds the
 * submission uuid and any LTR or OSAT_11 scores, and the same values are chained onto a
 * colon-separated details string. A parse failure keeps whatever was gathered, and the map is
 * always sent.
 */
package app.account;

import com.bt.btserviceapp.navigation.NavigationActivity;
import com.medallia.digital.mobilesdk.MDFeedbackListener;
import com.medallia.digital.mobilesdk.MDFeedbackListenerData;

import app.tracking.AnalyticsTracker;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedalliaFeedbackListener extends MDFeedbackListener {

    public final NavigationActivity activity;

    public MedalliaFeedbackListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedbackSubmitted(MDFeedbackListenerData mdFeedbackListenerData) {
        super.onFeedbackSubmitted(mdFeedbackListenerData);
        String ctaAction;
        String surveyType = "Feedback";
        String surveyTitle;
        String surveySubmissionId = null;
        // Grows by colon-separated segments; for uuid abc and an LTR value of 9 it becomes
        // Medallia:170:Feedback:abc:NPS=9.
        String surveyDetails = "Medallia:170:" + surveyType;
        // True gives the Always On title, false gives Intercept.
        if (activity.feedbackFormPending) {
            surveyTitle = "Always On";
        } else {
            surveyTitle = "Intercept";
        }
        ctaAction = "NPS survey completed";
        HashMap<String, String> ctaMap = new HashMap<String, String>();
        ctaMap.put("Action", ctaAction);
        ctaMap.put("Survey Card ID", "170");
        ctaMap.put("Survey Type", surveyType);
        ctaMap.put("Survey Title", surveyTitle);
        try {
            JSONObject feedbackPayload = new JSONObject(mdFeedbackListenerData.getFeedbackPayload());
            // optString returns an empty string for a missing key, so an absent or empty uuid adds
            // nothing.
            if (!feedbackPayload.optString("uuid").equals("")) {
                surveySubmissionId = feedbackPayload.optString("uuid");
                ctaMap.put("Survey Submission ID", surveySubmissionId);
                surveyDetails = surveyDetails + ":" + surveySubmissionId;
            }
            if (feedbackPayload.has("components")) {
                // The components value is read as a string and parsed again into an array.
                JSONArray componentsJSONArray = new JSONArray(feedbackPayload.optString("components"));
                for (int i = 0; i < componentsJSONArray.length(); ++i) {
                    JSONObject curComponent = componentsJSONArray.optJSONObject(i);
                    if (curComponent.has("unique_name")) {
                        if (curComponent.optString("unique_name").equals("LTR")) {
                            // optInt yields 0 when the value is missing or not numeric.
                            ctaMap.put("NPS/LTR", "" + curComponent.optInt("value"));
                            surveyDetails = surveyDetails + ":NPS=" + curComponent.optInt("value");
                        } else if (curComponent.optString("unique_name").equals("OSAT_11")) {
                            ctaMap.put("CSAT/OSAT_11", "" + curComponent.optInt("value"));
                            surveyDetails = surveyDetails + ":CSAT=" + curComponent.optInt("value");
                        }

                    }
                }
            }
        } catch (Exception ex) {
            String logTag = NavigationActivity.logTag;
        }
        // Reached whether or not parsing failed, so the details always hold at least the base
        // prefix.
        ctaMap.put("Survey Details", surveyDetails);
        AnalyticsTracker.Tracker.trackActionWithData("demoapp:feedback", ctaMap);
    }
}
