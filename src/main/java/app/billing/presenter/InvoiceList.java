package app.billing.presenter;

import app.invoice.model.Invoice;

import java.util.ArrayList;

/**
 * This class inherits from a standard ArrayList, but has a special constructor that puts the given
 * invoice at index 0 in the invoices list.
 */
@SuppressWarnings("unused")
public class InvoiceList extends ArrayList<Invoice> {

    /**
     * Also element 0 right after construction. Removing it from the list does not clear this
     * field.
     */
    public final Invoice bill;

    /**
     * The presenter argument is not stored.
     */
    public InvoiceList(BillPresenter billPresenter, Invoice bill) {
        super();
        this.bill = bill;
        InvoiceList.this.add(bill);
    }
}
