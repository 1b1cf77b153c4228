package app.billing.overview;

/** The billing delegate card's model, the variable of the billing_delegate_view bindings. */
public class CardModel {
}
