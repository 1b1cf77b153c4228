/*
 * Handles the cookie-policy link in the marketing-preferences fragment. It tracks the action with
 * the view model's merge of the current vendor consents. It then opens the secondary section's
 * hyperlink through an ACTION_VIEW intent. Any exception while building or starting that intent is
 * caught and dropped, so a click with no usable link does nothing beyond tracking.
 */
package app.privacy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;

import app.marketing.preferences.ConfigureSettingPage;
import app.marketing.prefs.MarketingPreferencesViewModel;
import app.tracking.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class CookiePolicyClickListener implements View.OnClickListener {
    public final MarketingPreferencesFragment fragment;

    public CookiePolicyClickListener(MarketingPreferencesFragment marketingPreferencesFragment) {
        this.fragment = marketingPreferencesFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        MarketingPreferencesFragment marketingPreferencesFragment = this.fragment;
        int i = MarketingPreferencesFragment.requestCode;
        Intrinsics.checkNotNullParameter(marketingPreferencesFragment, "this$0");
        AnalyticsTracker.Tracker tracker = AnalyticsTracker.Tracker;
        MarketingPreferencesViewModel marketingPreferencesViewModel = marketingPreferencesFragment.viewModel;
        if (marketingPreferencesViewModel != null) {
            AnalyticsVendor vendor = AnalyticsVendor.INSTANCE;
            // The consents are copied into a new HashMap before merging, so mergePreferences
            // receives a copy rather than the map AnalyticsVendor returns.
            tracker.trackConfiguredAction("mybtapp:marketingpreferences:moremenu:cookiepolicy", marketingPreferencesViewModel.mergePreferences(new HashMap<>(AnalyticsVendor.getConsents())));
            try {
                MarketingPreferencesViewModel marketingPreferencesViewModel2 = marketingPreferencesFragment.viewModel;
                if (marketingPreferencesViewModel2 != null) {
                    ConfigureSettingPage configureSettingPage = marketingPreferencesViewModel2.getMarketingPreferencesService().getSecondarySection();
                    // A missing secondary section leaves str null; the catch below absorbs any
                    // failure in parsing or starting the intent, such as no app able to handle it.
                    if (configureSettingPage == null) {
                        str = null;
                    } else {
                        str = configureSettingPage.getHyperlinkURL();
                    }
                    marketingPreferencesFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } catch (Exception unused) {
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
