/*
 * Network task whose request is built by claimAuthenticationForTokenRequest with no arguments and
 * which requires authentication.
 */
package bt.com.advancedauthentication;

import okhttp3.Call;

public class ClaimAuthenticationForTokenTask extends OAuthNetworkTask {

    @Override
    public Call getRequest() {
        return claimAuthenticationForTokenRequest();
    }

    @Override
    public boolean requiresAuthentication() {
        return true;
    }
}
