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
        if (url == null) {
            withAccountKey = null;
        } else {
            withAccountKey = l.b0.f.A(url, fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getUser().getActiveAccount().mAccountKey, false, 4);
        }
        String ctaUrl = null;
        if (withAccountKey != null) {
            ctaUrl = l.b0.f.A(withAccountKey, fragment.getString(R.string.rvsid), fragment.planId, false, 4);
        }
        AppUtils.openUrl(ctaUrl, fragment.getActivity());
        MobilePageFragment.analyticsParams.remove("errordetail");
        AnalyticsTracker.Companion.trackConfiguredAction("yourmobileplan:manage", MobilePageFragment.analyticsParams);
    }
}
