/*
 * Click handler for finishing general onboarding. It logs done and close actions keyed by
 * onboardingType, sets "isFirst" to false, and routes on.
 */
package app.onboarding;

import android.preference.PreferenceManager;
import android.view.View;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.onboarding.OnboardingActivity;

public final class OnboardingDoneListener implements View.OnClickListener {
    public final OnboardingActivity activity;

    public OnboardingDoneListener(OnboardingActivity onboardingActivity) {this.activity = onboardingActivity;}

    @Override
    public final void onClick(View view) {
        OnboardingActivity activity = this.activity;
        // The presenter is cast to AnalyticsReporter, so it must be one.
        AnalyticsTarget presenter = activity.presenter;
        String type = activity.onboardingType;
        String done = activity.getString(R.string.done);
        ((AnalyticsReporter) presenter).reportAction(type, done);
        AnalyticsTarget presenter2 = activity.presenter;
        String type2 = activity.onboardingType;
        // The close label ends with the adapter's current position, so page 4 gives
        // <type>_<close>4.
        String close = activity.getString(R.string.onboarding_close) + activity.screenAdapter.currentPosition;
        ((AnalyticsReporter) presenter2).reportAction(type2, close);
        // apply makes the false value visible in memory right away.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isFirst", false).apply();
        activity.routeToNextScreen();
    }
}
