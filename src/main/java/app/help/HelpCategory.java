/*
 * Enumerates the help categories, from ALL_HELP through ORDERS.
 */
package app.help;

public enum HelpCategory {
    ALL_HELP,
    LANDLINE,
    BROADBAND,
    TV,
    SPORT,
    MOBILE,
    CONTACT,
    SECURITY,
    BILL,
    ORDERS
}
