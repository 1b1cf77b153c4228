/*
 * Handles allow-all in the marketing-preferences fragment. It applies the analytics vendor
 * consents and sets the view model's loading flag to true, the value AllowAllButtonObserver reads
 * to grey out the button. It then sets enable-all on every privacy policy in the fragment's list
 * and refreshes the list adapter so the rows redraw.
 */
package app.privacy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.marketing.preferences.PrivacyPolicy;
import app.marketing.prefs.MarketingPreferencesViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyAllowAllClickListener implements View.OnClickListener {
    public final MarketingPreferencesFragment fragment;

    public PrivacyAllowAllClickListener(MarketingPreferencesFragment marketingPreferencesFragment) {
        this.fragment = marketingPreferencesFragment;
    }

    @Override
    public final void onClick(View view) {
        MarketingPreferencesFragment marketingPreferencesFragment = this.fragment;
        int i = MarketingPreferencesFragment.requestCode;
        Intrinsics.checkNotNullParameter(marketingPreferencesFragment, "this$0");
        AnalyticsVendor vendor = AnalyticsVendor.INSTANCE;
        AnalyticsVendor.applyConsents();
        MarketingPreferencesViewModel marketingPreferencesViewModel = marketingPreferencesFragment.viewModel;
        if (marketingPreferencesViewModel != null) {
            marketingPreferencesViewModel.getLoading().setValue(Boolean.TRUE);
            Iterable<PrivacyPolicy> list = marketingPreferencesFragment.privacyPolicyList;
            if (list != null) {
                for (PrivacyPolicy policy : list) {
                    // Each policy object is changed in place, so the adapter sees the new state
                    // without being given a new list.
                    policy.setEnableAll(Boolean.TRUE);
                }
                RecyclerView.Adapter adapter = marketingPreferencesFragment.privacyAdapter;
                if (adapter != null) {
                    // notifyDataSetChanged rebinds every visible row, since the change touches all
                    // items.
                    adapter.notifyDataSetChanged();
                } else {
                    // A missing list or adapter throws UninitializedPropertyAccessException only
                    // after consents were applied and loading was set to true.
                    Intrinsics.throwUninitializedPropertyAccessException("privacyAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("privacyPolicyList");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
