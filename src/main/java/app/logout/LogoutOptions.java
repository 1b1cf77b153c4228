/*
 * Empty interface with no members, the parameter type of LogoutTracker's constructor.
 */
package app.logout;

public interface LogoutOptions {
}
