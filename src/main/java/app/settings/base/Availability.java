/*
 * Contract with one yes-or-no query, isAvailable, for implementers to answer.
 */
package app.settings.base;

public interface Availability {
    boolean isAvailable();
}
