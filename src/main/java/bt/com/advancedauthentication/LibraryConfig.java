/*
 * Supplies the library's endpoints and settings. NetworkTask builds each request from one of these
 * URLs, sends getClientIdSecret after Basic, and uses getSAFSessionCookieKey as the session cookie
 * name. LogUtil checks isDebugBuild before writing debug logs.
 */
package bt.com.advancedauthentication;

/**
 * The hosts, URLs, client credentials and settings the library works with (see Config).
 */
public interface LibraryConfig {
    String getAuthenticationURL();

    String getBaseUrl();

    String getClientId();

    String getClientSecret();

    String getClientIdSecret();

    String getPostFormURL();

    String getSAFSessionCookieKey();

    String getClaimAuthenticationForTokenRequestURL();

    String getCreateSMSessionURL();

    String getCreateWithSMSessionURL();

    String getCreateSAMLURL();

    String getCreateWithOAuthTokenURL();

    String getLogOutURL();

    String getClaimAccessAndRefreshTokenURL();

    String base64EncodedUsernamePassword(String username, String password);

    boolean isDebugBuild();

    int getRequestTimeout();

    String getAuthenticationConfigURL();

    String getEnvironmentJsonKey();

    String getAuthenticationRedirection();

    String getAuthenticationLandingURL();

    String getPostAuthenticationRedirectURL();

    String getVariantName();
}
