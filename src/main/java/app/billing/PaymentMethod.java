package app.billing;

/** How the customer pays their bill, as the bill summary's preferred payment method gives it. */
public enum PaymentMethod {
    CASH_CHEQUE,
    CREDIT_CARD,
    DEBIT_CARD,
    DIRECT_DEBIT,
    MONTHLY_PAYMENT_PLAN,
    UNKNOWN
}
