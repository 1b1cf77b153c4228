/*
 * Handles maybe-later on the landing screen. It tracks the action with the static consent map
 * unchanged, then records a maybe-later flag in default shared preferences and closes the screen
 * without applying any consent.
 */
package app.privacy;

import android.view.View;

import app.tracking.AnalyticsTracker;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.marketingPreferences.MPLandingPageActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LandingMaybeLaterClickListener implements View.OnClickListener {
    public final MPLandingPageActivity activity;

    public LandingMaybeLaterClickListener(MPLandingPageActivity mPLandingPageActivity) {
        this.activity = mPLandingPageActivity;
    }

    @Override
    public final void onClick(View view) {
        MPLandingPageActivity mPLandingPageActivity = this.activity;
        Map<String, String> map = MPLandingPageActivity.defaultConsents;
        Intrinsics.checkNotNullParameter(mPLandingPageActivity, "this$0");
        AnalyticsTracker.Tracker.trackConfiguredAction("marketingpreferences:landing:maybelater", MPLandingPageActivity.defaultConsents);
        // This uses the same preference key as the configure-settings maybe-later handler, so
        // choosing it on either screen sets one shared flag.
        BTServiceApp.getDefaultPreferences().edit().putBoolean(mPLandingPageActivity.getString(R.string.privacyPreferencesMaybeLater), true).apply();
        mPLandingPageActivity.finish();
    }
}
