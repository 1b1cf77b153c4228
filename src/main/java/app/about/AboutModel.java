package app.about;

/** What the About screen's presenter holds: DefaultAboutModel, with the screen's tracker. */
public interface AboutModel {
}
