/*
 * Checks whether the current broadband account may see billing and reports the result to a
 * LoginView. The holder, manager and user roles start a bill summary load, which reports back to
 * this presenter as its BillView. A missing account, any other role and both BillView callbacks
 * all end in onLoginFailed.
 */
package app.billing.parser;

import app.billing.presenter.BillPresenter;
import app.billing.presenter.contract.BillView;
import app.broadband.status.AccountRole;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;

public class LoginPresenter
implements BillView {
    public final String TAG = LoginPresenter.class.getSimpleName();
    public LoginView view;

    public LoginPresenter(LoginView loginView) {
        this.view = loginView;
    }

    public void checkAccountRole() {
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        if (account == null) {
            this.view.onLoginFailed();
            return;
        }
        AccountRole accountRole = account.role;
        accountRole.toString();
        if (accountRole == AccountRole.ACCOUNT_HOLDER || accountRole == AccountRole.ACCOUNT_MANAGER || accountRole == AccountRole.ACCOUNT_USER) {
            // Passes this presenter as the BillView, so hideLoading or showError follows once the
            // load finishes.
            new BillPresenter(this, "Login").loadBillSummary(account.productCode);
            return;
        }
        this.view.onLoginFailed();
    }

    @Override
    public void hideLoading() {
        String productCode = AppSession.getInstance().getCurrentBroadband().productCode;
        AppSession.getInstance().getCurrentBroadband().chapterFlag.booleanValue();
        this.view.onLoginFailed();
    }

    @Override
    public void showError() {
        this.view.onLoginFailed();
    }
}
