package app.account;

import app.billing.presenter.contract.BillView;
import app.broadband.status.BroadbandAccount;

/** The bill summary of the account switched to: its balance reaches the view model; on failure the home screen asks again. */
public final class AccountSwitchCallback implements BillView {
    public final AccountSwitchViewModel viewModel;
    public final BroadbandAccount account;

    public AccountSwitchCallback(AccountSwitchViewModel viewModel, BroadbandAccount account) {
        this.viewModel = viewModel;
        this.account = account;
    }

    @Override
    public void hideLoading() {
        viewModel.getAmount().setValue(account.bucket.accountBalance);
    }

    @Override
    public void showError() {
        viewModel.setHasPendingSwitch(true);
    }
}
