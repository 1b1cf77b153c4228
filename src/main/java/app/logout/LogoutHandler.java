/*
 * Empty interface with no members, implemented by LogoutTracker.
 */
package app.logout;

public interface LogoutHandler {
}
