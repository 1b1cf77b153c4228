/*
 * Defines the analytics events of the authentication flow, each pairing an event tag with a Type
 * category of login, refreshAuthentication or logout. getTag puts a shared base code in front of
 * the event tag, and getStringType returns the category's display string, so callers can report
 * both from one constant.
 */
package bt.com.advancedauthentication;

public enum Analytics {
    authenticationStarted("InitialLogin:Started", Type.login),
    authenticationSuccess("InitialLogin:Success",Type.login),
    authenticationCancelled("InitialLogin:Cancelled",Type.login),
    oauthFromSMSessionCreateStarted("OAuthCreate:Started", Type.login),
    oauthFromSMSessionCreateSuccess("OAuthCreate:Success", Type.login),
    oauthFromSMSessionCreateFail("OAuthCreate:Fail", Type.login),
    oauthFromSMSessionCreateError("OAuthCreate:Error", Type.login),
    oauthRefreshStarted("OAuthRefresh:Started", Type.refreshAuthentication),
    oauthRefreshSuccess("OAuthRefresh:Success",Type.refreshAuthentication),
    oauthRefreshFail("OAuthRefresh:Fail",Type.refreshAuthentication),
    oauthRefreshError("OAuthRefresh:Error", Type.refreshAuthentication),
    /**
     * The session-creation and SAML events count as refreshAuthentication, not login, like the
     * OAuth refresh events above them.
     */
    smSessionCreateStarted("SMSessionCreate:Started", Type.refreshAuthentication),
    smSessionCreateSuccess("SMSessionCreate:Success", Type.refreshAuthentication),
    smSessionCreateFail("SMSessionCreate:Fail",Type.refreshAuthentication),
    smSessionCreateError("SMSessionCreate:Error",Type.refreshAuthentication),
    samlCreateStarted("SAMLCreate:Started",Type.refreshAuthentication),
    samlCreateSuccess("SAMLCreate:Success",Type.refreshAuthentication),
    samlCreateFail("SAMLCreate:Fail",Type.refreshAuthentication),
    samlCreateError("SAMLCreate:Error",Type.refreshAuthentication),
    logoutStarted("LogOut:Started", Type.logout),
    logoutSuccess("LogOut:Success",Type.logout),
    logoutFail("LogOut:Fail",Type.logout),
    logoutError("LogOut:Error", Type.logout),
    /**
     * Every dialog-shown and dialog-button event from here to the end is in the login category.
     */
    exitAuthenticationDialogShown("ExitAuthentication",Type.login),
    exitAuthenticationDialogYesButton("ExitAuthentication:Yes",Type.login),
    exitAuthenticationDialogNoButton("ExitAuthentication:No", Type.login),
    restartDialogShown("Restart",Type.login),
    restartDialogYesButton("Restart:Yes",Type.login),
    restartDialogNoButton("Restart:No",Type.login),
    retryErrorDialogShown("RetryError",Type.login),
    retryErrorDialogRetryButton("RetryError:Retry",Type.login),
    closeErrorDialogShown("CloseError",Type.login),
    closeErrorDialogCloseButton("CloseError:Close", Type.login),
    networkErrorDialogShown("NetworkError", Type.login),
    networkErrorDialogSettingsButton("NetworkError:GoToSettings", Type.login),
    networkErrorDialogRetryButton("NetworkError:Retry", Type.login);
    /**
     * Event-specific suffix. It is never returned alone: getTag always adds the base code in front
     * of it.
     */
    private final String tag;
    private final Type type;
    /**
     * Instance field with the same value on every constant, so all tags share one prefix.
     */
    private final String baseCode = "2SA";


    Analytics(final String tag, final Type type) {
        this.tag = tag;
        this.type = type;
    }


    /**
     * Returns the category's string rather than the enum constant, e.g. logoutError gives
     * "Logout".
     */
    public String getStringType(){
        return this.type.getType();
    }
    /**
     * Joins with a colon, so oauthRefreshFail gives "2SA:OAuthRefresh:Fail".
     */
    public String getTag() {
        return baseCode + ':' + this.tag;
    }

    public Type getType() {
        return type;
    }

    public String getBaseCode() {
        return baseCode;
    }

    /**
     * Event categories. Each holds the display string that Analytics.getStringType passes on.
     */
    public enum Type {
        login ("Login"),
        refreshAuthentication("RefreshAuthentication"),
        logout("Logout");

        private final String type;

        Type(final String type) {
            this.type = type;
        }

        public String getType(){
            return this.type;
        }
    }
}
