/*
 * Empty interface held as the checker of an UpdatePolicy.
 */
package app.splash.update;

public interface UpdateChecker {
}
