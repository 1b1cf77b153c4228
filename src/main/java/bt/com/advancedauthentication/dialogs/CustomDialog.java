package bt.com.advancedauthentication.dialogs;

/**
 * Describes a dialog: its identifier, title, message, two button labels and whether it may be
 * dismissed.
 */
public interface CustomDialog {
    DialogIdentifier getIdentifier();

    String getTitle();

    String getMessage();

    String getPositiveButton();

    String getNegativeButton();

    boolean canBeDismissed();
}
