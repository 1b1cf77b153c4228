package app.billing.overview;

import android.view.View;

import app.main.core.tracking.Tracker;
import app.tracking.ActionEvent;
import app.support.common.util.BillingUtils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

public final class PayBillClickListener implements View.OnClickListener {
    public final BillingOverviewFragment presenter;

    public PayBillClickListener(BillingOverviewFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        BillingOverviewFragment presenter = this.presenter;
        presenter.onBillButtonClicked(view);
        Tracker tracker = presenter.tracker;
        BillingUtils.track(new ActionEvent(BTServiceApp.instance.getResources().getString(R.string.omniclick_billmvp_pay_bill)),
                tracker);
    }
}
