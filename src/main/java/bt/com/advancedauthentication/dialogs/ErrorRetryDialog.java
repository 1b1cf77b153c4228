package bt.com.advancedauthentication.dialogs;

/**
 * Fixed texts for a generic error dialog with a single Try Again button. The negative button label
 * is null, and the dialog reports that it cannot be dismissed.
 */
public class ErrorRetryDialog implements CustomDialog {
    @Override
    public DialogIdentifier getIdentifier() {
        return DialogIdentifier.ErrorRetryDialog;
    }

    @Override
    public String getTitle() {
        return "Oops...";
    }

    @Override
    public String getMessage() {
        return "Sorry something went wrong. Please try again.";
    }

    @Override
    public String getPositiveButton() {
        return "Try Again";
    }

    @Override
    public String getNegativeButton() {
        return null;
    }

    @Override
    public boolean canBeDismissed() {
        return false;
    }
}
