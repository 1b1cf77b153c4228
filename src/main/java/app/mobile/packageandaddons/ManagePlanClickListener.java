/*
 * Opens the plan's manage URL after the same two placeholder replacements the other plan buttons
 * use. It then records the manage action with the shared analyticsParams, including any
 * errordetail value left there by an earlier failure.
 */
package app.mobile.packageandaddons;

import android.view.View;

import app.broadband.status.AppSession;
import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import com.bt.btserviceapp.R;

public final class ManagePlanClickListener implements View.OnClickListener {
    public final MobilePageFragment fragment;

    public ManagePlanClickListener(final MobilePageFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(final View view) {
        String url = fragment.viewPlan.getManageCtaUrl();
        String withAccountKey;
        // A null manage URL skips both replacements, and null is handed to openUrl.
        if (url == null) {
            withAccountKey = null;
        } else {
            withAccountKey = kotlin.text.StringsKt.replace(url, fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getInstance().getCurrentBroadband().productCode, false);
        }
        String ctaUrl = null;
        if (withAccountKey != null) {
            ctaUrl = kotlin.text.StringsKt.replace(withAccountKey, fragment.getString(R.string.rvsid), fragment.getPlanId(), false);
        }
        // Opening comes before tracking, so the action is recorded after openUrl returns.
        AppUtils.openUrl(ctaUrl, fragment.getActivity());
        AnalyticsTracker.Tracker.trackConfiguredAction("yourmobileplan:manage", MobilePageFragment.analyticsParams);
    }
}
