/*
 * Click handler that advances the onboarding pager by calling the activity's screen adapter with
 * true.
 */
package app.onboarding;

import android.view.View;

import com.bt.btserviceapp.onboarding.OnboardingActivity;

public final class AcceptClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;

    public AcceptClickListener(OnboardingActivity onboardingActivity) {this.activity = onboardingActivity;}

    @Override
    public final void onClick(View view) {this.activity.screenAdapter.navigateToPage(true);}
}
