/*
 * Runnable that starts OnboardingActivity with the extra onboarding set to accesscontrol, using
 * the view model's context.
 */
package app.home.viewmodel;

import android.content.Intent;

import app.rennefen.CardListViewModel;

import com.bt.btserviceapp.onboarding.OnboardingActivity;

/** Opens the access controls walkthrough (the onboarding of type "accesscontrol") over the home screen. */
public final class AccessControlRunnable implements Runnable {
    public final CardListViewModel viewModel;

    public AccessControlRunnable(CardListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        Intent intent = new Intent(viewModel.getContext(), OnboardingActivity.class);
        intent.putExtra("onboarding", "accesscontrol");
        // Starting an activity from a context that is not an Activity, such as an application
        // context, throws without FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewModel.getContext().startActivity(intent);
    }
}
