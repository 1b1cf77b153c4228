/*
 * Three outcomes stored in LineInfo's primary, secondary and tertiary states.
 */
package app.broadband.status;

public enum Outcome2 {
    PASS, FAIL, ERROR
}
