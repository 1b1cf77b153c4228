/*
 * Refreshes the landline package tile whenever the observed package section changes. It reads the
 * selected product from the view model rather than from the delivered value, posts its phone
 * number, writes its description to the main tile and binds the manage-package button to a
 * TopCardClickListener for that section. It then posts into the same phoneNumber LiveData either
 * the fixed label "Change plan", when the shared view model's home-essentials flag is TRUE, or the
 * section's CTA text. The fragment's view, landLineView, viewModel and sharedViewModel must all be
 * set.
 */
package app.landline.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import app.homepage.landing.PackageSection;
import kotlin.jvm.internal.Intrinsics;

public final class LandlinePackageObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        LandlineFragment landlineFragment = this.fragment;
        PackageSection changedSection = (PackageSection) obj;
        LandlineFragment.Companion companion = LandlineFragment.Companion;
        Intrinsics.checkNotNullParameter(landlineFragment, "this$0");
        LandlineViewModel landlineViewModel = landlineFragment.viewModel;
        String str = null;
        if (landlineViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else {
            // Null when nothing is selected; each use below then passes null instead of throwing.
            PackageSection packageSection = landlineViewModel.getSelectedProduct().getValue();
            LandlineViewModel phoneViewModel = landlineFragment.viewModel;
            if (phoneViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } else {
                phoneViewModel.getPhoneNumber().postValue(packageSection == null ? null : packageSection.getPhoneNumber());
                // If the fragment has no view, the cast yields null and setText throws, so this
                // must only run while the view exists.
                View view = landlineFragment.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.landline_description_main_tile))).setText(packageSection == null ? null : packageSection.getDescription());
                // The listener is rebuilt on each change so it always carries the current section,
                // including a null one.
                View landLineView = landlineFragment.landLineView;
                if (landLineView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("landLineView");
                    throw null;
                }
                ((TextView) landLineView.findViewById(R.id.btn_manage_package_settings)).setOnClickListener(new TopCardClickListener(packageSection, landlineFragment));

                GalveDexViewModel sharedViewModel = landlineFragment.sharedViewModel;
                if (sharedViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                    throw null;
                }
                // Both this post and the earlier phone-number post use postValue within one call,
                // so main-thread observers receive only this later value.
                if (Intrinsics.areEqual(sharedViewModel.getHomeEssentialsFlagLiveData().getValue(), Boolean.TRUE)) {
                    LandlineViewModel viewModel = landlineFragment.viewModel;
                    if (viewModel != null) {
                        viewModel.getPhoneNumber().postValue("Change plan");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                // Without the flag, the CTA text is posted, or null when no section is selected.
                LandlineViewModel planViewModel = landlineFragment.viewModel;
                if (planViewModel != null) {
                    if (packageSection != null) {
                        str = packageSection.getCtaText();
                    }
                    planViewModel.getPhoneNumber().postValue(str);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    public final LandlineFragment fragment;

    public LandlinePackageObserver(LandlineFragment fragment) {
        this.fragment = fragment;
    }
}
