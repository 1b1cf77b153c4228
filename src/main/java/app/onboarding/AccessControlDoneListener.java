/*
 * Click handler that ends the access-control walkthrough by clearing its own first-run flag and
 * handing control back to the activity.
 */
package app.onboarding;

import android.preference.PreferenceManager;
import android.view.View;

import com.bt.btserviceapp.onboarding.OnboardingActivity;

public final class AccessControlDoneListener implements View.OnClickListener {
    public final OnboardingActivity activity;

    public AccessControlDoneListener(OnboardingActivity onboardingActivity) {this.activity = onboardingActivity;}

    @Override
    public final void onClick(View view) {
        OnboardingActivity activity = this.activity;
        // The flag is cleared before routing. apply updates the in-memory preferences at once, so
        // later reads in this process already see false.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isFirstTimeAccessControl", false).apply();
        activity.routeToNextScreen();
    }
}
