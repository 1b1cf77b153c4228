package app.invoice.model;

/**
 * Empty class with no fields or methods, so it carries no bill data.
 */
public class BillPlaceholder {}
