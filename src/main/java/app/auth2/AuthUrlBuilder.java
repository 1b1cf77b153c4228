/*
 * Builds authentication endpoint URLs by appending fixed paths to the configured base URL, and
 * produces Base64 credential strings for basic authentication. Each method is static and keeps no
 * state, reading only the config or its own arguments.
 */
package app.auth2;

import android.util.Base64;

import bt.com.advancedauthentication.LibraryConfig;

import java.nio.charset.StandardCharsets;

public final class AuthUrlBuilder {
    public static String buildBasicAuthHeader(LibraryConfig config, String username, String password) {
        // Base64.DEFAULT wraps its output with line breaks, so trim and the newline removal leave
        // one header-ready line; for example, "a" and "b" are joined as "a:b", which encodes to
        // "YTpi".
        return Base64.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim().replace("\n", "");
    }

    public static String buildBasicCredentials(LibraryConfig config) {
        // Encoding is delegated to the config, with its client id and secret used in place of a
        // user's credentials.
        return config.base64EncodedUsernamePassword(config.getClientId(), config.getClientSecret());
    }

    public static String buildOAuthRedirectUrl(LibraryConfig config) {
        return config.getBaseUrl().concat("/mybtmobile/oauth2/authresp?info=json");
    }

    public static String buildSamlUrl(LibraryConfig config) {
        return config.getBaseUrl().concat("/app/bt/auth/login/sso/v1/createSAML");
    }

    public static String buildAuthRedirectUrl(LibraryConfig config) {
        return config.getBaseUrl()
                .concat("/appsbills/secure/v1/redirect?url=").concat(config.getAuthenticationRedirection());
    }

    public static String buildSmSessionUrl(LibraryConfig config) {
        return config.getBaseUrl().concat("/app/bt/auth/login/sso/v1/createSMSession");
    }

    public static String buildOAuthTokenUrl(LibraryConfig config) {
        return config.getBaseUrl().concat("/app/bt/auth/login/oauthtoken/v1/createWithOauthToken");
    }

    public static String buildAuthResponseUrl(LibraryConfig config) {
        return config.getBaseUrl().concat("/mybtmobile/oauth2/authresp?info=json");
    }

    public static String buildLogoutUrl(LibraryConfig config) {
        return config.getBaseUrl().concat("/app/bt/auth/login/v1/logout");
    }
}
