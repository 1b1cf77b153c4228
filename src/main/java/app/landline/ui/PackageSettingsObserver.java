/*
 * Reacts to the home-essential flag by posting it to the landline view model and restyling the
 * manage-package button, with a purple background when the flag is true and a pink one when it is
 * false. The view model must be initialized and the fragment's view must exist.
 */
package app.landline.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PackageSettingsObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        Drawable drawable;
        LandlineFragment landlineFragment = this.fragment;
        // The negation below unboxes this value, so a null value throws NullPointerException, but
        // only after it has already been posted.
        Boolean isHomeEssential = (Boolean) obj;
        LandlineFragment.Companion companion = LandlineFragment.Companion;
        Intrinsics.checkNotNullParameter(landlineFragment, "this$0");
        LandlineViewModel viewModel = landlineFragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else {
            viewModel.getHomeEssential().postValue(isHomeEssential);
            View view;
            TextView textView;
            if (!isHomeEssential) {
                view = landlineFragment.getView();
                textView = (TextView) (view == null ? null : view.findViewById(R.id.btn_manage_package_settings));
                drawable = ResourcesCompat.getDrawable(landlineFragment.getResources(), R.drawable.light_secondary_button_package_pink_background, null);
            } else {
                view = landlineFragment.getView();
                textView = (TextView) (view == null ? null : view.findViewById(R.id.btn_manage_package_settings));
                drawable = ResourcesCompat.getDrawable(landlineFragment.getResources(), R.drawable.light_secondary_button_package_purple_background, null);
            }
            // The button is looked up again on each change; if getView() returned null, textView
            // is null and this call throws.
            textView.setBackground(drawable);
        }
    }

    public final LandlineFragment fragment;

    public PackageSettingsObserver(LandlineFragment landlineFragment) {
        this.fragment = landlineFragment;
    }

}
