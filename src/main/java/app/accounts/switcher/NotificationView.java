package app.accounts.switcher;

/** The screen that shows the notification bar (the home screen). */
public interface NotificationView {
}
