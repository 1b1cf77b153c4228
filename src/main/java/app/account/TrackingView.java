/*
 * View-side contract for tracking events and screens, showing errors, dialogs and navigation
 * items, and returning to home; ScreenTracker keeps one.
 */
package app.account;

import androidx.annotation.Nullable;

import java.util.List;

public interface TrackingView {

    void trackEvent(String action, String category, String subsection, String desc, String offerCodes);

    void trackDetailedEvent(String part1, String part2, String section, String subsection, String eventName, String narrative);

    void trackScreen(String screenTitle);

    void showError(String title, String error);

    void showItems(List<NavigationItem> items);

    public void showHome();

    /**
     * The confirmation message may be null.
     */
    public void showDialog(String title, @Nullable String confirmationMessage);
}
