package app.mobile.packageandaddons;

import android.view.View;

import app.travel.sections.TravelDataPassSection;
import app.broadband.status.AppSession;
import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import com.bt.btserviceapp.R;

import kotlin.jvm.internal.Ref;

/**
 * Travel data pass cta's - manage and get
 **/
public final class TravelDataPassFlagClickListener implements View.OnClickListener {
    public final Ref.BooleanRef travelDataPassFlag;
    public final TravelDataPassSection travelDataPass;
    public final MobilePageFragment fragment;

    public TravelDataPassFlagClickListener(final Ref.BooleanRef travelDataPassFlag, final TravelDataPassSection travelDataPass, final MobilePageFragment fragment) {
        this.travelDataPassFlag = travelDataPassFlag;
        this.travelDataPass = travelDataPass;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        String ctaUrl;
        if (travelDataPassFlag.element) {
            AnalyticsTracker.Companion.trackConfiguredAction("yourtraveldatapass:managetraveldatapass", MobilePageFragment.analyticsParams);
            ctaUrl = travelDataPass != null ? travelDataPass.getManageCtaUrl() : null;
        } else {
            AnalyticsTracker.Companion.trackConfiguredAction("yourtraveldatapass:gettraveldatapass", MobilePageFragment.analyticsParams);
            ctaUrl = travelDataPass != null ? travelDataPass.getCtaUrl() : null;
        }
        String withAccountKey = l.b0.f.A(String.valueOf(ctaUrl), fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getUser().getActiveAccount().mAccountKey, false, 4);
        AppUtils.openUrl(l.b0.f.A(withAccountKey, fragment.getString(R.string.rvsid), fragment.planId, false, 4), fragment.getActivity());
    }
}
