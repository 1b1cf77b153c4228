/*
 * Keeps the fragment's allow-all button in step with the view model's loading flag. On each change
 * delivered to this observer, it reads getLoading().getValue() from the view model rather than the
 * delivered value. When loading, it makes the button unclickable with dark-grey text and the
 * inactive background; otherwise it makes it clickable with white text and the primary background.
 * Each step looks the button up again through the fragment's current root view.
 */
package app.privacy;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.marketing.prefs.MarketingPreferencesViewModel;

import com.bt.btserviceapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class AllowAllButtonObserver implements Observer {
    public final MarketingPreferencesFragment fragment;

    public AllowAllButtonObserver(MarketingPreferencesFragment marketingPreferencesFragment) {
        this.fragment = marketingPreferencesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MarketingPreferencesFragment marketingPreferencesFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = MarketingPreferencesFragment.requestCode;
        Intrinsics.checkNotNullParameter(marketingPreferencesFragment, "this$0");
        MarketingPreferencesViewModel marketingPreferencesViewModel = marketingPreferencesFragment.viewModel;
        if (marketingPreferencesViewModel != null) {
            // areEqual is null-safe, so a loading value of null or false both fall through to the
            // clickable styling below.
            if (Intrinsics.areEqual(marketingPreferencesViewModel.getLoading().getValue(), Boolean.TRUE)) {
                View view = marketingPreferencesFragment.getView();
                // getView() is null before the fragment's view is created and after it is
                // destroyed; a delivery then makes checkNotNull throw NullPointerException.
                Intrinsics.checkNotNull(view);
                ((TextView) view.findViewById(R.id.btn_allow_all)).setClickable(false);
                View view2 = marketingPreferencesFragment.getView();
                Intrinsics.checkNotNull(view2);
                TextView textView = (TextView) view2.findViewById(R.id.btn_allow_all);
                textView.setTextColor(ContextCompat.getColor(marketingPreferencesFragment.requireContext(), R.color.dark_grey));
                View view3 = marketingPreferencesFragment.getView();
                Intrinsics.checkNotNull(view3);
                ((TextView) view3.findViewById(R.id.btn_allow_all)).setBackground(ContextCompat.getDrawable(marketingPreferencesFragment.requireContext(), R.drawable.inactive_primary_button));
                // Padding is set after the background because setBackground can replace a view's
                // padding with the new drawable's own; 30 pixels on each side keeps both states
                // the same size.
                View view4 = marketingPreferencesFragment.getView();
                Intrinsics.checkNotNull(view4);
                ((TextView) view4.findViewById(R.id.btn_allow_all)).setPadding(30, 30, 30, 30);
                return;
            }
            View view5 = marketingPreferencesFragment.getView();
            Intrinsics.checkNotNull(view5);
            ((TextView) view5.findViewById(R.id.btn_allow_all)).setClickable(true);
            View view6 = marketingPreferencesFragment.getView();
            Intrinsics.checkNotNull(view6);
            TextView textView2 = (TextView) view6.findViewById(R.id.btn_allow_all);
            textView2.setTextColor(ContextCompat.getColor(marketingPreferencesFragment.requireContext(), R.color.white));
            View view7 = marketingPreferencesFragment.getView();
            Intrinsics.checkNotNull(view7);
            ((TextView) view7.findViewById(R.id.btn_allow_all)).setBackground(ContextCompat.getDrawable(marketingPreferencesFragment.requireContext(), R.drawable.primary_button_background));
            // Same padding is re-applied here for the same reason as in the loading branch.
            View view8 = marketingPreferencesFragment.getView();
            Intrinsics.checkNotNull(view8);
            ((TextView) view8.findViewById(R.id.btn_allow_all)).setPadding(30, 30, 30, 30);
            return;
        }
        // Reached only when viewModel was never assigned; this throws
        // UninitializedPropertyAccessException, so the throw after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
