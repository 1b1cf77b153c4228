package app.accounts.switcher;

/** The bill summary presenter the notification presenter is given; the home screen calls nothing of it yet. */
public class BillSummaryPresenterStub {
}
