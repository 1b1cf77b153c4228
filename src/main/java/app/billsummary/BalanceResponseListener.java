package app.billsummary;

import androidx.annotation.NonNull;

import app.billing.presenter.contract.ResponseListener;
import app.broadband.status.AppSession;
import app.network.headers.RequestType;

import com.android.volley.Request;

import org.json.JSONObject;

/** The bill summary's balance, kept in the current account's billing information. */
public final class BalanceResponseListener implements ResponseListener<JSONObject> {
    public final BillSummaryPresenter presenter;

    public BalanceResponseListener(BillSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(@NonNull JSONObject response, @NonNull Request request, @NonNull RequestType type) {
        JSONObject balance = response.optJSONObject("balance");
        if (balance == null || !balance.has("amount")) {
            presenter.getListener().onError();
            return;
        }
        AppSession.getInstance().getCurrentBroadband().bucket.setAccountBalance(balance.optDouble("amount"));
        presenter.getListener().onSuccess();
    }
}
