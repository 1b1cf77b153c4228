package bt.com.advancedauthentication;

import android.content.Context;

import androidx.annotation.NonNull;

import bt.com.advancedauthentication.listeners.AuthenticationJourneyListener;

public class AuthenticationBuilder {

    /*
     * Class used to initialise the Advanced Authentication Framework. The default intercept is used.
     * Use setAuthJourneySuccessIntercept() to set a custom one.
     */


    public AuthJourneyIntercept authJourneySuccessIntercept = AuthJourneyIntercept.DEFAULT;
    public final String application;
    public AuthenticationJourneyListener authenticationJourneyListener;
    public AuthenticationViewSettings authenticationViewSettings;
    public final ContentFileManager contentFileManager;
    public final Context context;
    /**
     * Off by default, so tokens are persisted unless disableTokenStorage(true) is called before
     * build().
     */
    private boolean disableTokenStorage = false;
    public final SharedPreferencesManager sharedPreferencesManager;


    /**
     * Creates the builder and refreshes the config file when the network is available.
     *
     * @param applicationContext Your apps context, e.g.; your activity
     * @param application The App name the user will be originally logging in for
     */
    public AuthenticationBuilder(@NonNull Context applicationContext, @NonNull String application) {
        // The context is kept for the builder's lifetime and passed on to the manager through this
        // builder.
        context = applicationContext;
        contentFileManager = new ContentFileManager(applicationContext);

        //Only attempt this if network is available
        if (Utils.isNetworkAvailable(applicationContext)) {
            contentFileManager.updateConfigFile();
        }
        sharedPreferencesManager = new SharedPreferencesManager(applicationContext);
        this.application = application;
    }

    /**
     * To add a class to be notified when there is an error in the auth journey
     */
    public AuthenticationBuilder addJourneyListener(AuthenticationJourneyListener listener) {
        this.authenticationJourneyListener = listener;
        return this;
    }

    /**
     * Used to construct the AuthenticationManager Object
     */
    public AuthenticationManager build() {
        // AuthenticationDetails is a process-wide singleton, so these settings apply to every
        // manager, and the last build() wins.
        AuthenticationDetails authenticationDetails = AuthenticationDetails.getInstance();
        // Storage must be set before the scope. setScope then skips persisting when storage is
        // off. Passing true here also wipes stored tokens on every build.
        authenticationDetails.setDisableStorage(context, disableTokenStorage);
        // The application name becomes the stored scope, which later selects the login URL.
        authenticationDetails.setScope(context, application);
        return new AuthenticationManager(this);
    }

    /**
     * This disables the storage of all authentication tokens.
     * @param disableTokens set to true to disable storage
     */
    public AuthenticationBuilder disableTokenStorage(boolean disableTokens) {
        disableTokenStorage = disableTokens;
        return this;
    }

    /**
     * To set an Intercept that is called with success values returned from any of the authentication
     * journeys. This allows for the success values to be intercepted and validated, so that error
     * values can be returned if required.
     */
    public AuthenticationBuilder setAuthJourneySuccessIntercept(AuthJourneyIntercept authJourneySuccessIntercept) {
        this.authJourneySuccessIntercept = authJourneySuccessIntercept;
        return this;
    }

    /**
     * To change display settings of the authentication web view
     */
    public AuthenticationBuilder setAuthenticationViewSettings(AuthenticationViewSettings authenticationViewSettings) {
        this.authenticationViewSettings = authenticationViewSettings;
        return this;
    }
}
