package app.account;

import app.broadband.status.AppSession;

/** After an account switch, the refreshed balance of the new account reaches the account switcher's view model. */
public final class BillSummaryListener implements app.billsummary.BillSummaryListener {
    public final AccountSwitchViewModel viewModel;

    public BillSummaryListener(AccountSwitchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess() {
        viewModel.setHasPendingSwitch(false);
        viewModel.getAmount().setValue(AppSession.getInstance().getCurrentBroadband().bucket.accountBalance);
    }

    @Override
    public void onError() {
        viewModel.setHasPendingSwitch(false);
    }
}
