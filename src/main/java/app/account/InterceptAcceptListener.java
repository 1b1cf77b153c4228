/*
 * Medallia intercept listener that clears the activity's feedbackFormPending flag when the user
 * accepts an intercept, so MedalliaFormListener then labels the survey Intercept rather than
 * Always On.
 */
package app.account;

import com.bt.btserviceapp.navigation.NavigationActivity;
import com.medallia.digital.mobilesdk.MDInterceptListener;
import com.medallia.digital.mobilesdk.MDInterceptListenerData;

public class InterceptAcceptListener extends MDInterceptListener {

    public final NavigationActivity activity;

    public InterceptAcceptListener(NavigationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onInterceptAccepted(MDInterceptListenerData interceptListenerData) {
        super.onInterceptAccepted(interceptListenerData);
        activity.feedbackFormPending = false;
    }
}
