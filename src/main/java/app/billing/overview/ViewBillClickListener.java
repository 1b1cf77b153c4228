/*
 * Handles a tap on the view-bill button. The clicked view is passed to the billing overview
 * fragment's action handler, and an analytics action event with the view-bill label is then sent
 * through the same fragment's tracker.
 */
package app.billing.overview;

import android.view.View;

import app.tracking.Tracker2;
import app.tracking.ActionEvent;
import common.util.BillingUtils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

public final class ViewBillClickListener implements View.OnClickListener {
    public final BillingOverviewFragment presenter;

    /**
     * The fragment serves as both click handler and tracker holder.
     */
    public ViewBillClickListener(BillingOverviewFragment billingOverviewFragment) {
        this.presenter = billingOverviewFragment;
    }

    @Override
    public final void onClick(View view) {
        BillingOverviewFragment presenter = this.presenter;
        presenter.onActionButtonClicked(view);
        Tracker2 tracker = presenter.tracker;
        BillingUtils.track(new ActionEvent(new ActionEvent.Builder(BTServiceApp.instance.getResources().getString(R.string.omniclick_billmvp_view_bill))),
                tracker);
    }
}
