/*
 * Observer for a Boolean flag. On true it records in shared preferences that the offers tab has
 * been seen, then posts 4 to the view model's placeholder visibility. On false it does nothing.
 */
package app.products.overview;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class OffersTabSeenObserver implements Observer {

    public final GalveDexFragment owner;

    public OffersTabSeenObserver(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GalveDexFragment galveDexFragment = this.owner;
        Boolean bool = (Boolean) obj;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(galveDexFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            SharedPreferences sharedPreferences = galveDexFragment.sharedPrefs;
            if (sharedPreferences != null) {
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so the main thread is not blocked. Repeated true emissions
                // simply rewrite the same true value.
                sharedPreferences.edit().putBoolean("userHasSeenOffersTab", true).apply();
                GalveDexViewModel viewModel = galveDexFragment.viewModel;
                if (viewModel != null) {
                    // Runs only after the preference edit. A missing sharedPrefs therefore throws
                    // before the placeholder value changes, while a missing viewModel throws after
                    // the flag is already saved.
                    viewModel.getPlaceholderVisibility().postValue(4);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            }
        }
    }
}
