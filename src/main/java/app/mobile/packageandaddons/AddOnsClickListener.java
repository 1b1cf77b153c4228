package app.mobile.packageandaddons;

import android.view.View;

import app.travel.sections.ViewAddOnsSection;
import app.broadband.status.AppSession;
import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import com.bt.btserviceapp.R;

import kotlin.jvm.internal.Ref;

public final class AddOnsClickListener implements View.OnClickListener {
    public final Ref.BooleanRef addOnsFlag;
    public final ViewAddOnsSection addOns;
    public final MobilePageFragment fragment;

    public AddOnsClickListener(final Ref.BooleanRef addOnsFlag, final ViewAddOnsSection addOns, final MobilePageFragment fragment) {
        this.addOnsFlag = addOnsFlag;
        this.addOns = addOns;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        String ctaUrl;
        if (addOnsFlag.element) {
            AnalyticsTracker.Companion.trackConfiguredAction("youraddons:manageaddons", MobilePageFragment.analyticsParams);
            ctaUrl = addOns != null ? addOns.getManageCtaUrl() : null;
        } else {
            AnalyticsTracker.Companion.trackConfiguredAction("youraddons:getaddons", MobilePageFragment.analyticsParams);
            ctaUrl = addOns != null ? addOns.getCtaUrl() : null;
        }
        String withAccountKey = l.b0.f.A(String.valueOf(ctaUrl), fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getUser().getActiveAccount().mAccountKey, false, 4);
        AppUtils.openUrl(l.b0.f.A(withAccountKey, fragment.getString(R.string.rvsid), fragment.planId, false, 4), fragment.getActivity());
    }
}
