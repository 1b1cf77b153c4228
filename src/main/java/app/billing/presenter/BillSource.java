package app.billing.presenter;

/**
 * ENUM used to submit successful presentation information (billSource)
 */
public enum BillSource
{
    /**
     * Each maps to its own lowercase tag suffix in submitPresentation. The suffix is omitted for
     * BEFORE_FIRST_BILL.
     */
    AMDOCS, BRITE_BILL, NO_DATA_AVAILABLE
}
