/*
 * Opens the add-ons web page for the mobile plan and records which of its two buttons was pressed.
 * The flag picks the manage URL and action name when true, or the get URL and its action name when
 * false. The chosen URL then has the account-key placeholder and the rvsid text filled in before
 * it is opened.
 */
package app.mobile.packageandaddons;

import android.view.View;

import app.travel.sections.ViewAddOnsSection;
import app.broadband.status.AppSession;
import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import com.bt.btserviceapp.R;


public final class AddOnsClickListener implements View.OnClickListener {
    /**
     * True selects the manage path; false selects the get path.
     */
    public final boolean addOnsFlag;
    public final ViewAddOnsSection addOns;
    public final MobilePageFragment fragment;

    public AddOnsClickListener(final boolean addOnsFlag, final ViewAddOnsSection addOns, final MobilePageFragment fragment) {
        this.addOnsFlag = addOnsFlag;
        this.addOns = addOns;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        String ctaUrl;
        if (addOnsFlag) {
            AnalyticsTracker.Tracker.trackConfiguredAction("youraddons:manageaddons", MobilePageFragment.analyticsParams);
            ctaUrl = addOns != null ? addOns.getManageCtaUrl() : null;
        } else {
            AnalyticsTracker.Tracker.trackConfiguredAction("youraddons:getaddons", MobilePageFragment.analyticsParams);
            ctaUrl = addOns != null ? addOns.getCtaUrl() : null;
        }
        // Replacement is case-sensitive and covers every occurrence. The product code comes from
        // the current broadband entry in the shared AppSession.
        String withAccountKey = kotlin.text.StringsKt.replace(String.valueOf(ctaUrl), fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getInstance().getCurrentBroadband().productCode, false);
        AppUtils.openUrl(kotlin.text.StringsKt.replace(withAccountKey, fragment.getString(R.string.rvsid), fragment.getPlanId(), false), fragment.getActivity());
    }
}
