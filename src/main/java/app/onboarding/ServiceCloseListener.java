/*
 * Click handler for closing the service walkthrough. It reports done and close actions under the
 * walkthrough-plus-service context, clears "isFirst", and routes to the next screen.
 */
package app.onboarding;

import android.preference.PreferenceManager;
import android.view.View;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.onboarding.OnboardingActivity;

public final class ServiceCloseListener implements View.OnClickListener {
    public final OnboardingActivity activity;

    public ServiceCloseListener(OnboardingActivity onboardingActivity) {this.activity = onboardingActivity;}

    @Override
    public final void onClick(View view) {
        OnboardingActivity activity = this.activity;
        // presenter must be an AnalyticsReporter, otherwise the cast throws ClassCastException.
        AnalyticsTarget presenter = activity.presenter;
        String context = activity.getString(R.string.bt_mobile_walk_through) + activity.getString(R.string.service);
        String done = activity.getString(R.string.done);
        ((AnalyticsReporter) presenter).reportAction(context, done);
        AnalyticsTarget presenter2 = activity.presenter;
        String context2 = activity.getString(R.string.bt_mobile_walk_through) + activity.getString(R.string.service);
        // The current page is appended to the close text, so closing on page 2 reports
        // <walkthrough+service>_<close>2.
        String close = activity.getString(R.string.onboarding_close) + activity.screenAdapter.currentPosition;
        ((AnalyticsReporter) presenter2).reportAction(context2, close);
        // Cleared only after both tracking events have been submitted, and before routing.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isFirst", false).apply();
        activity.routeToNextScreen();
    }
}
