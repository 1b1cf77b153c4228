/*
 * Describes a confirmation dialog about going back to restart login, through constant getters for
 * its identifier, title, message and button labels.
 */
package bt.com.advancedauthentication.dialogs;

public class RestartAuthenticationDialog implements CustomDialog {
    @Override
    public DialogIdentifier getIdentifier() {
        return DialogIdentifier.RestartAuthenticationDialog;
    }

    @Override
    public String getTitle() {
        return "Are you sure?";
    }

    @Override
    public String getMessage() {
        return "You'll be taken back to restart login.";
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
