/*
 * Opens a previous bill when its row is tapped, then records an analytics action with the
 * view-old-bill label. The listener stores the fragment, the adapter and the row position given at
 * construction, and reads the bill list from the adapter only when the click happens.
 */
package app.billing.overview;

import android.view.View;

import app.tracking.Tracker2;
import app.tracking.ActionEvent;
import common.util.BillingUtils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

public final class ViewOldBillClickListener implements View.OnClickListener {
    public final BillingOverviewFragment presenter;
    public final BillingOverviewFragment.PreviousBillsAdapter billHolder;
    public final int position;

    public ViewOldBillClickListener(BillingOverviewFragment presenter, BillingOverviewFragment.PreviousBillsAdapter billHolder, int position) {
        this.presenter = presenter;
        this.billHolder = billHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BillingOverviewFragment presenter = this.presenter;
        // The value taken here is the bill's invoice URL, looked up by the stored position in the
        // adapter's current list.
        String billId = billHolder.getBills().get(position).getInvoiceUrl();
        presenter.openUrl(billId);
        // Tracking happens only after openUrl returns.
        Tracker2 tracker = presenter.tracker;
        BillingUtils.track(new ActionEvent(new ActionEvent.Builder(BTServiceApp.instance.getResources().getString(R.string.omniclick_billmvp_view_old_bill))),
                tracker);
    }
}
