/*
 * Opens the plan's manage URL, with the account-key placeholder set to the current broadband
 * product code and the rvsid text set to the plan id, then records the manage action.
 */
package app.mobile.packageandaddons;

import android.view.View;

import app.broadband.status.AppSession;
import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import com.bt.btserviceapp.R;

/**
 * Manage plan; removes the errordetail field from analyticsParams before tracking.
 **/
public final class ManagePlanResetErrorClickListener implements View.OnClickListener {
    public final MobilePageFragment fragment;

    public ManagePlanResetErrorClickListener(final MobilePageFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(final View view) {
        String url = fragment.viewPlan.getManageCtaUrl();
        String withAccountKey;
        // With no manage URL, both replacements are skipped and ctaUrl stays null.
        if (url == null) {
            withAccountKey = null;
        } else {
            withAccountKey = kotlin.text.StringsKt.replace(url, fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getInstance().getCurrentBroadband().productCode, false);
        }
        String ctaUrl = null;
        if (withAccountKey != null) {
            ctaUrl = kotlin.text.StringsKt.replace(withAccountKey, fragment.getString(R.string.rvsid), fragment.getPlanId(), false);
        }
        AppUtils.openUrl(ctaUrl, fragment.getActivity());
        // analyticsParams is a static map shared by every listener on this page. Removing
        // errordetail here also drops it from later events sent by other buttons, until a failed
        // load puts it back.
        MobilePageFragment.analyticsParams.remove("errordetail");
        AnalyticsTracker.Tracker.trackConfiguredAction("yourmobileplan:manage", MobilePageFragment.analyticsParams);
    }
}
