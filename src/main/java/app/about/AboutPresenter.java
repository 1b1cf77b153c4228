/*
 * Holds the About model; the view argument is accepted but not kept.
 */
package app.about;

public class AboutPresenter {

    public AboutModel model;

    public AboutPresenter(final AboutView view, final AboutModel model) {

        this.model = model;
    }
}
