/*
 * Supplies the fixed production settings the library reads through LibraryConfig. Base endpoint
 * URLs pass through AppConfig.resolve, while derived URLs and credential headers are built by
 * AuthUrlBuilder from this same instance, so they follow whatever the other getters here return.
 * The remaining getters return constants: client values, cookie key, timeout, environment key and
 * variant suffix.
 */
package bt.com.advancedauthentication;

import app.auth2.AuthUrlBuilder;
import app.common.AppConfig;

public class Config implements LibraryConfig {
    @Override
    public String getAuthenticationURL() {
        return AppConfig.resolve("https://portal.example/login/loginform?view=aa");
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.resolve("https://account.example");
    }

    @Override
    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    @Override
    public String getClientSecret() {
        return "YOUR_CLIENT_SECRET";
    }

    @Override
    public String getClientIdSecret() {
        // AuthUrlBuilder receives this instance, so the credential value is derived from the other
        // getters here rather than stored.
        return AuthUrlBuilder.buildBasicCredentials(this);
    }

    @Override
    public String getPostFormURL() {
        return AppConfig.resolve("https://signin.example/siteminderagent/fcc/shim.fcc");
    }

    @Override
    public String getSAFSessionCookieKey() {
        return "mod_auth_openidc_session";
    }

    @Override
    public String getClaimAuthenticationForTokenRequestURL() {
        return AuthUrlBuilder.buildAuthRedirectUrl(this);
    }

    @Override
    public String getCreateSMSessionURL() {
        return AuthUrlBuilder.buildSmSessionUrl(this);
    }

    @Override
    public String getCreateWithSMSessionURL() {
        return AuthUrlBuilder.buildAuthResponseUrl(this);
    }

    @Override
    public String getCreateSAMLURL() {
        return AuthUrlBuilder.buildSamlUrl(this);
    }

    @Override
    public String getCreateWithOAuthTokenURL() {
        return AuthUrlBuilder.buildOAuthTokenUrl(this);
    }

    @Override
    public String getLogOutURL() {
        return AuthUrlBuilder.buildLogoutUrl(this);
    }

    @Override
    public String getClaimAccessAndRefreshTokenURL() {
        return AuthUrlBuilder.buildOAuthRedirectUrl(this);
    }


    @Override
    public String base64EncodedUsernamePassword(String username, String password) {
        // Also built from this instance, combined with the given username and password.
        return AuthUrlBuilder.buildBasicAuthHeader(this, username, password);
    }

    @Override
    public boolean isDebugBuild() {
        return true;
    }

    @Override
    public int getRequestTimeout() {
        return 40000;
    }

    @Override
    public String getAuthenticationConfigURL() {
        return AppConfig.resolve("https://assets.example/v1/app/all/android-v2.json");
    }

    @Override
    public String getEnvironmentJsonKey() {
        // ContentFileManager.getLoginURLForApp uses this as the key under loginUrls, so the
        // content JSON must contain a "production" object for login URLs to resolve.
        return "production";
    }

    @Override
    public String getAuthenticationRedirection() {
        return AppConfig.resolve("https://account.example/s/apps/mobileapp/");
    }

    @Override
    public String getAuthenticationLandingURL() {
        return AppConfig.resolve("https://portal.example/");
    }

    @Override
    public String getPostAuthenticationRedirectURL() {
        return AppConfig.resolve("https://portal.example/secure/loginforwardaabe/aa?view=aa");
    }

    @Override
    public String getVariantName() {
        return "-prod";
    }
}
