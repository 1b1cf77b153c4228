/*
 * Shows travel data pass details in a dialog. The header and body text are read from the section
 * and passed to a new TravelDataPassDialogFragment as arguments under the keys popupHeader and
 * popupBody. The dialog is shown on the host activity's fragment manager with the tag
 * TravelDataPass, and the find-out-more action is then recorded.
 */
package app.mobile.packageandaddons;

import android.os.Bundle;
import android.view.View;

import app.belroFen.TravelDataPassDialogFragment;
import app.travel.sections.TravelDataPassSection;
import app.tracking.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class TravelDataPassClickListener implements View.OnClickListener {
    public final TravelDataPassSection travelDataPass;
    public final MobilePageFragment fragment;

    public TravelDataPassClickListener(final TravelDataPassSection travelDataPass, final MobilePageFragment fragment) {
        this.travelDataPass = travelDataPass;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        new TravelDataPassDialogFragment();
        String popupHeader;
        if (travelDataPass == null) {
            popupHeader = null;
        } else {
            popupHeader = travelDataPass.getPopupHeader();
        }
        // A null section or a null header throws NullPointerException here, so the section is
        // known to be non-null when its body is read below.
        Intrinsics.checkNotNull(popupHeader);
        String popupBody = travelDataPass.getPopupBody();
        Intrinsics.checkNotNull(popupBody);
        TravelDataPassDialogFragment dialog = new TravelDataPassDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("popupHeader", popupHeader);
        bundle.putString("popupBody", popupBody);
        dialog.setArguments(bundle);
        dialog.show(fragment.requireActivity().getSupportFragmentManager(), "TravelDataPass");
        AnalyticsTracker.Tracker.trackConfiguredAction("yourtraveldatapass:findoutmore", MobilePageFragment.analyticsParams);
    }
}
