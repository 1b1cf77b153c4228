/*
 * Mutable holder of an account's billing state. Defaults avoid nulls for the invoice list, the
 * payment method and the two text fields, while the dates start null until set. It is filled
 * through its setters and read through its public fields.
 */
package app.billing;

import app.invoice.model.Invoice;

import java.util.ArrayList;

import org.threeten.bp.LocalDate;

/** The billing state of an account (BroadbandAccount.bucket), filled when the bill summary is loaded. */
public class BillingInformation {
    /**
     * Starts empty rather than null. setFollowupHistory replaces the reference, so passing null
     * there makes the field null.
     */
    public ArrayList<Invoice> followupHistory = new ArrayList<>();
    public double accountBalance;
    /**
     * Stays UNKNOWN until a payment method is set.
     */
    public PaymentMethod preferredPaymentMethod = PaymentMethod.UNKNOWN;
    /**
     * Both follow-up dates are ThreeTen backport dates with no time of day, and they are null
     * until set.
     */
    public LocalDate lastFollowupActionDate;
    public LocalDate nextFollowupActionDate;
    public String comment = "";
    public String reference = "";
    /**
     * Each flag is set independently: setBeforeFirstBillCustomer writes only beforeFirstBill, and
     * no setter here writes afterFirstBill.
     */
    public boolean beforeFirstBill;
    public boolean afterFirstBill;
    public boolean unableToDetermineCustomerBillingType;

    public ArrayList<Invoice> getFollowupHistory() {
        return followupHistory;
    }

    public void setFollowupHistory(ArrayList<Invoice> followupHistory) {
        this.followupHistory = followupHistory;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setPreferredPaymentMethod(PaymentMethod preferredPaymentMethod) {
        this.preferredPaymentMethod = preferredPaymentMethod;
    }

    public void setLastFollowupActionDate(LocalDate lastFollowupActionDate) {
        this.lastFollowupActionDate = lastFollowupActionDate;
    }

    public void setNextFollowupActionDate(LocalDate nextFollowupActionDate) {
        this.nextFollowupActionDate = nextFollowupActionDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setBeforeFirstBillCustomer(boolean beforeFirstBill) {
        this.beforeFirstBill = beforeFirstBill;
    }

    public void setUnableToDetermineCustomerBillingType(boolean unableToDetermine) {
        this.unableToDetermineCustomerBillingType = unableToDetermine;
    }
}
