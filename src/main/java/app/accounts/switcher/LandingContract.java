/*
 * Empty presenter contract. LandingPresenter implements it, and LandingPageFragment stores its
 * presenter as this type.
 */
package app.accounts.switcher;

public interface LandingContract {
}
