/*
 * Handles manage-settings on the landing screen. It tracks the action with the landing activity's
 * static consent map as it stands, then opens the configure-settings screen and finishes the
 * landing one, so Back from configuration does not return to the landing page.
 */
package app.privacy;

import android.content.Intent;
import android.view.View;

import app.tracking.AnalyticsTracker;

import com.bt.btserviceapp.marketingPreferences.MPConfigureSettingsPageActivity;
import com.bt.btserviceapp.marketingPreferences.MPLandingPageActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LandingManageSettingsClickListener implements View.OnClickListener {
    public final MPLandingPageActivity activity;

    public LandingManageSettingsClickListener(MPLandingPageActivity mPLandingPageActivity) {
        this.activity = mPLandingPageActivity;
    }

    @Override
    public final void onClick(View view) {
        MPLandingPageActivity mPLandingPageActivity = this.activity;
        Map<String, String> map = MPLandingPageActivity.defaultConsents;
        Intrinsics.checkNotNullParameter(mPLandingPageActivity, "this$0");
        AnalyticsTracker.Tracker.trackConfiguredAction("marketingpreferences:landing:managesettings", MPLandingPageActivity.defaultConsents);
        Intent intent = new Intent();
        // The activity itself serves as the context here, where the logout listeners use the
        // application context.
        intent.setClass(mPLandingPageActivity, MPConfigureSettingsPageActivity.class);
        mPLandingPageActivity.startActivity(intent);
        mPLandingPageActivity.finish();
    }
}
