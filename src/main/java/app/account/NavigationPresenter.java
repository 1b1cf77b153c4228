/*
 * Empty marker interface; ScreenTracker is the implementation shown.
 */
package app.account;

public interface NavigationPresenter {
}
