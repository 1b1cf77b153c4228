package bt.com.advancedauthentication.dialogs;

/**
 * Fixed texts for a Yes/No confirmation before leaving sign-in, warning that the journey must be
 * restarted next time. The dialog reports that it may be dismissed.
 */
public class ExitAuthenticationDialog implements CustomDialog {
    @Override
    public DialogIdentifier getIdentifier() {
        return DialogIdentifier.ExitAuthenticationDialog;
    }

    @Override
    public String getTitle() {
        return "Are you sure?";
    }

    @Override
    public String getMessage() {
        return "If you exit now you will have to start the sign in journey again the next time you use this app.";
    }

    @Override
    public String getPositiveButton() {
        return "Yes";
    }

    @Override
    public String getNegativeButton() {
        return "No";
    }

    @Override
    public boolean canBeDismissed() {
        return true;
    }
}
