package app.accounts.switcher;

/** What the home screen's listeners ask of its notification presenter. */
public interface NotificationPresenterContract {
    void trackNewHomeClick(String tag);

    void trackPageView(String pageName);
}
