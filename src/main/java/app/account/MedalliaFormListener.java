/*
 * Reacts to Medallia form events for the activity. Display and dismissal each send an analytics
 * call with the same survey details map. The survey title comes from activity.feedbackFormPending,
 * which InterceptAcceptListener clears when an intercept is accepted. Submission stores a
 * preference to hide the feedback banner, refreshes a visible home screen and tracks a submit
 * action. For a pending feedback form it also tracks a thank-you event and schedules
 * MedalliaPopupTask.
 */
package app.account;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.tracking.ActionEvent;
import app.tracking.AnalyticsTracker;
import app.tracking.Tracker2;
import app.common.ButtonType;
import app.accounts.switcher.HomeFragment;
import app.solranor.AppUtils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.medallia.digital.mobilesdk.MDFormListener;
import com.medallia.digital.mobilesdk.MDFormListenerData;

import java.util.HashMap;
import java.util.Map;

public class MedalliaFormListener extends MDFormListener {

    public final NavigationActivity activity;

    public MedalliaFormListener(NavigationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFormDismissed(MDFormListenerData formListenerData) {
        super.onFormDismissed(formListenerData);


        // Example: a pending form gives Always On, otherwise Intercept; with card id 170 the
        // details value becomes Medallia:170:Feedback.
        String surveyTitle = activity.feedbackFormPending ? "Always On" : "Intercept";

        String alwaysOnCardID = "170";
        String feedbackCardTitle = alwaysOnCardID + ":" + "Feedback";
        Map< String, String > userInfo = new HashMap < >();
        userInfo.put( "Action", "NPS survey declined" );
        userInfo.put( "Survey Details", "Medallia:" + feedbackCardTitle );
        userInfo.put( "Survey Card ID", alwaysOnCardID );
        userInfo.put( "Survey Type", "Feedback" );
        userInfo.put( "Survey Title",  surveyTitle);

        String screenName = "mybtapp:feedback";
        // Dismissal is sent as an action, while onFormDisplayed sends the same map as a state.
        AnalyticsTracker.Tracker.trackActionWithData(screenName, userInfo);
    }

    @Override
    public void onFormDisplayed(MDFormListenerData formListenerData) {
        super.onFormDisplayed(formListenerData);

        String surveyTitle = activity.feedbackFormPending ? "Always On" : "Intercept";

        String alwaysOnCardID = "170";
        String feedbackCardTitle = alwaysOnCardID + ":" + "Feedback";

        Map< String, String > userInfo = new HashMap < >();
        userInfo.put( "Action", "NPS survey shown" );
        userInfo.put( "Survey Details", "Medallia:" + feedbackCardTitle );
        userInfo.put( "Survey Card ID", alwaysOnCardID );
        userInfo.put( "Survey Type", "Feedback" );
        userInfo.put( "Survey Title",  surveyTitle);


        String screenName = "mybtapp:feedback";
        AnalyticsTracker.Tracker.trackStateWithData(screenName, userInfo);


    }

    @Override
    public void onFormSubmitted(MDFormListenerData formListenerData) {
        super.onFormSubmitted(formListenerData);

        // set hide_banner_feedback to hide the feedback banner once we've responded to medallia

        activity.preferences.edit().putBoolean(activity.getString(R.string.hide_banner_feedback_key), true).apply();


        // onResume runs again on a visible HomeFragment after the flag is written, so its resume
        // logic runs with the flag set.
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
        if (current instanceof HomeFragment) {
            ((HomeFragment) current).onResume();
        }

        /**  Medallia Tagging  **/
        String omniTag = BTServiceApp.getAppContext().getString(R.string.omni_tag_medalliasubmit);

        Tracker2 tracker = activity.analyticsTracker;
        // The submit action has no name, and the tag from resources is carried as its suffix.
        ActionEvent.Builder builder = new ActionEvent.Builder(null);
        builder.type = ButtonType.BUTTON;
        builder.suffix = omniTag;
        tracker.trackAction(new ActionEvent(builder));

        if (activity.feedbackFormPending) {
            // Handler() binds to the calling thread's looper, so MedalliaPopupTask runs on that
            // thread about 100 ms later, and only when the form was the pending feedback form.
            new Handler().postDelayed(new MedalliaPopupTask(activity), 100);
            String omniTagThankYou = BTServiceApp.getAppContext().getString(R.string.omni_tag_medallia_thankyou);
            AppUtils.trackEvent(omniTagThankYou);
        }


    }
}
