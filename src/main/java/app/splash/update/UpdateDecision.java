/*
 * Empty interface implemented by UpdatePolicy.
 */
package app.splash.update;

public interface UpdateDecision {
}
