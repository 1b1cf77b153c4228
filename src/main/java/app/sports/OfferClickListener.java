package app.sports;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import common.util.BillingUtils;
import app.homepage.landing.PackageSection;
import app.tracking.ActionEvent;
import app.tracking.Tracker2;

import kotlin.jvm.internal.Intrinsics;

/*
  Handles the click on an offer card: opens the card action URL if present and tracks the click
  param @SportsFragment - Containing the context
        @PackageSection - The offer card whose URL we want to handle
*/
public final class OfferClickListener implements View.OnClickListener {
    public final SportsFragment fragment;
    public final PackageSection offerCard;

    public OfferClickListener(SportsFragment fragment, PackageSection offerCard) {
        this.fragment = fragment;
        this.offerCard = offerCard;
    }

    @Override
    public final void onClick(View view) {
        SportsFragment this$0 = this.fragment;
        PackageSection this_setupOffer = this.offerCard;
        int default_key = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_setupOffer, "$offerCard");

        String actionURL = this_setupOffer.getActionUrl();
        // Cards without an action URL open nothing but are still tracked below.
        if (actionURL != null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(actionURL));
            // requireActivity throws if the fragment is detached when the click arrives;
            // startActivity throws if no app can handle the URL.
            this$0.requireActivity().startActivity(intent);
        }

        // Tracking runs after navigation, so a throwing startActivity skips it.
        Tracker2 tracker2 = this$0.tracker;
        //tracker for offer card clicks
        BillingUtils.trackAction(new ActionEvent.Builder(this_setupOffer.getTrackingId()), tracker2);
    }
}
