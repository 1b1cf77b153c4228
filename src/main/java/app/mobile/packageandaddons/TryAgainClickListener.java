/*
 * Restarts the SIM list load after an error. It clears errordetail from the shared analyticsParams
 * before recording the try-again action, then empties the usage LiveData and starts a
 * SimListFetchThread with the fragment's view model. Finally it hides the scroll view and shows
 * and plays the progress animation.
 */
package app.mobile.packageandaddons;

import android.view.View;

import app.mobile.usage.viewmodel.SimListFetchThread;
import app.tracking.AnalyticsTracker;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;

import kotlin.jvm.internal.Intrinsics;

// When errored display a Try Again button / click listener which tries to fetch the data again.
public final class TryAgainClickListener implements View.OnClickListener {
    public final MobilePageFragment fragment;

    public TryAgainClickListener(final MobilePageFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(final View view) {
        // Removed first so that the try-again event itself is sent without the earlier failure
        // reason.
        MobilePageFragment.analyticsParams.remove("errordetail");
        AnalyticsTracker.Tracker.trackConfiguredAction("yourmobileplan:tryagain", MobilePageFragment.analyticsParams);
        if (fragment.renneFenViewModel != null) {
            // LiveData.setValue must run on the main thread, which a click handler does, so active
            // observers receive the null straight away.
            fragment.renneFenViewModel.getUsageLiveData().setValue(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("renneFenViewModel");
            throw null;
        }
        new SimListFetchThread(fragment.getViewModel()).start();
        // INVISIBLE keeps the scroll view's layout space while it is hidden.
        fragment.getView().findViewById(R.id.mobile_scrollview).setVisibility(View.INVISIBLE);
        Intrinsics.checkNotNull(fragment.getMobileView());
        LottieAnimationView progress = (LottieAnimationView) fragment.getMobileView().findViewById(R.id.mobile_progress);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        Intrinsics.checkNotNull(fragment.getMobileView());
        LottieAnimationView animation = (LottieAnimationView) fragment.getMobileView().findViewById(R.id.mobile_progress);
        if (animation != null) {
            animation.playAnimation();
        }
    }
}
