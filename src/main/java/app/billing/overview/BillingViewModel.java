package app.billing.overview;

import androidx.lifecycle.ViewModel;

import app.billing.BillingInformation;
import app.billing.PaymentMethod;
import app.broadband.status.AppSession;
import app.invoice.model.Invoice;
import app.rennefen.CardDateComparator;

import com.bt.btserviceapp.content.ContentManager;

import java.util.ArrayList;
import java.util.List;

/** The bill screen's state, from the account's bill summary: the latest bill, the one before, the balance and how the customer pays. */
public class BillingViewModel extends ViewModel {
    /** The payment banner's look, by payment method, due date and balance. */
    public enum BannerState {
        PAID,
        DUE,
        DUE_SOON,
        DUE_SHORTLY,
        OVERDUE,
        WRITE_OFF,
        MPP,
        HIDDEN
    }

    public final ContentManager contentManager = ContentManager.getInstance();
    public final Invoice invoice;
    public final double previousBillAmount;
    public final double accountBalance;
    public final PaymentMethod paymentMethod;

    public BillingViewModel() {
        BillingInformation bucket = AppSession.getInstance().getCurrentBroadband().bucket;
        List<Invoice> bills = new ArrayList<>(bucket.followupHistory);
        bills.sort(new CardDateComparator());
        invoice = bills.isEmpty() ? null : bills.get(0);
        previousBillAmount = bills.size() > 1 ? bills.get(1).getBillTotal() : -1;
        accountBalance = bucket.accountBalance;
        paymentMethod = bucket.preferredPaymentMethod;
    }
}
