package app.billing;

/** The billing state of an account (BroadbandAccount.bucket), filled when the bill summary is loaded. */
public class BillingInformation {
}
