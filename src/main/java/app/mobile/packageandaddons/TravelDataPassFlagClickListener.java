/*
 * Opens a travel data pass web page chosen by the flag. True records the manage action and takes
 * the section's manage URL; false records the get action and takes its plain URL. The URL then has
 * the account-key placeholder replaced by the current broadband product code, and the rvsid text
 * by the plan id, before openUrl receives it.
 */
package app.mobile.packageandaddons;

import android.view.View;

import app.travel.sections.TravelDataPassSection;
import app.broadband.status.AppSession;
import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import com.bt.btserviceapp.R;


/**
 * Travel data pass cta's - manage and get
 **/
public final class TravelDataPassFlagClickListener implements View.OnClickListener {
    public final boolean travelDataPassFlag;
    public final TravelDataPassSection travelDataPass;
    public final MobilePageFragment fragment;

    public TravelDataPassFlagClickListener(final boolean travelDataPassFlag, final TravelDataPassSection travelDataPass, final MobilePageFragment fragment) {
        this.travelDataPassFlag = travelDataPassFlag;
        this.travelDataPass = travelDataPass;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        String ctaUrl;
        if (travelDataPassFlag) {
            AnalyticsTracker.Tracker.trackConfiguredAction("yourtraveldatapass:managetraveldatapass", MobilePageFragment.analyticsParams);
            // A null section leaves ctaUrl null on either path.
            ctaUrl = travelDataPass != null ? travelDataPass.getManageCtaUrl() : null;
        } else {
            AnalyticsTracker.Tracker.trackConfiguredAction("yourtraveldatapass:gettraveldatapass", MobilePageFragment.analyticsParams);
            ctaUrl = travelDataPass != null ? travelDataPass.getCtaUrl() : null;
        }
        // Both replacements run on every click with ignoreCase set to false. The tracking call
        // above has already been made before any URL work starts.
        String withAccountKey = kotlin.text.StringsKt.replace(String.valueOf(ctaUrl), fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getInstance().getCurrentBroadband().productCode, false);
        AppUtils.openUrl(kotlin.text.StringsKt.replace(withAccountKey, fragment.getString(R.string.rvsid), fragment.getPlanId(), false), fragment.getActivity());
    }
}
