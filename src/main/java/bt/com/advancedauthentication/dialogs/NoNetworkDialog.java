package bt.com.advancedauthentication.dialogs;

/**
 * Fixed texts for a no-connection dialog offering Try Again and Settings buttons. It reports that
 * it cannot be dismissed, so one of the two buttons has to be used.
 */
public class NoNetworkDialog implements CustomDialog {
    @Override
    public DialogIdentifier getIdentifier() {
        return DialogIdentifier.NoNetworkDialog;
    }

    @Override
    public String getTitle() {
        return "No Connection";
    }

    @Override
    public String getMessage() {
        return "Please make sure you're connected to the internet and try again.";
    }

    @Override
    public String getPositiveButton() {
        return "Try Again";
    }

    @Override
    public String getNegativeButton() {
        return "Settings";
    }

    @Override
    public boolean canBeDismissed() {
        return false;
    }
}
