package bt.com.advancedauthentication.dialogs;

/**
 * Fixed texts for an error dialog whose only button is Close app. getNegativeButton returns null,
 * so no second label is offered, and the dialog reports that it cannot be dismissed.
 */
public class ErrorCloseDialog implements CustomDialog {
    @Override
    public DialogIdentifier getIdentifier() {
        return DialogIdentifier.ErrorCloseDialog;
    }

    @Override
    public String getTitle() {
        return "Oops...";
    }

    @Override
    public String getMessage() {
        return "Sorry something went wrong. Please close the app and try again later.";
    }

    @Override
    public String getPositiveButton() {
        return "Close app";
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
