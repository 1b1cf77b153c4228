package app.billing.overview;

import android.view.View;

import app.main.core.tracking.Tracker;
import app.tracking.ActionEvent;
import app.support.common.util.BillingUtils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

public final class ViewBillClickListener implements View.OnClickListener {
    public final BillingOverviewFragment presenter;

    public ViewBillClickListener(BillingOverviewFragment billingOverviewFragment) {
        this.presenter = billingOverviewFragment;
    }

    @Override
    public final void onClick(View view) {
        BillingOverviewFragment presenter = this.presenter;
        presenter.onBillButtonClicked(view);
        Tracker tracker = presenter.tracker;
        BillingUtils.track(new ActionEvent(BTServiceApp.instance.getResources().getString(R.string.omniclick_billmvp_view_bill)),
                tracker);
    }
}
