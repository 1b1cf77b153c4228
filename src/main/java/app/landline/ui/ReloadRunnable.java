/*
 * Reloads the landline screen only when the view model's content visibility currently holds 0; a
 * null or any other value skips the reload, unlike the swipe refresh, which always reloads.
 */
package app.landline.ui;

import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadRunnable implements Runnable {
    public final LandlineFragment fragment;

    public ReloadRunnable(LandlineFragment landlineFragment) {
        this.fragment = landlineFragment;
    }

    @Override
    public final void run() {
        LandlineFragment landlineFragment = this.fragment;
        LandlineFragment.Companion companion = LandlineFragment.Companion;
        Intrinsics.checkNotNullParameter(landlineFragment, "this$0");
        LandlineViewModel viewModel = landlineFragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Reload only while the content is visible (View.VISIBLE == 0)
        Integer visibility = viewModel.getContentVisibility().getValue();
        // For example, a stored value of View.GONE (8) skips the reload.
        if (visibility != null && visibility.intValue() == 0) {
            landlineFragment.loadData();
        }
    }
}
