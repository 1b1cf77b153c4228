package app.billing.presenter;

/**
 * ENUM used to submit successful presentation information
 */
public enum BillPresentation
{
    /**
     * Each constant except DEFAULT adds its own suffix to the tag built in submitPresentation.
     */
    BEFORE_FIRST_BILL,
    NO_DIGITAL_PRESENTATION,
    DEFAULT,
    BILL_AMOUNT_ZERO
}
