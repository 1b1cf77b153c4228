/*
 * Method-less interface that AboutFragment implements so it can be passed to AboutPresenter.
 */
package app.about;

public interface AboutView {
}
