/*
 * Click handler that moves the onboarding pager back through the activity's screen adapter.
 */
package app.onboarding;

import android.view.View;

import com.bt.btserviceapp.onboarding.OnboardingActivity;

public final class DeclineClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;

    public DeclineClickListener(OnboardingActivity onboardingActivity) {this.activity = onboardingActivity;}

    @Override
    public final void onClick(View view) {this.activity.screenAdapter.navigateToPage(false);}
}
