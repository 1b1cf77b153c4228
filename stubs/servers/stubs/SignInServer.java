/*
 * Stand-in for the sign-in servers (portal.example's login page and account.example's token service),
 * registered on the StubServer. It holds two users and their passwords (the second one's BT ID isn't active
 * yet, as ProfileServer answers), the web sessions its login page opened
 * and the tokens it issued; a logout revokes the caller's token. It answers as the token contract of
 * the sign-in library says: token answers {access_token, refresh_token, expires_in, issued_at}, errors
 * non-2xx {error_code, error_description}. Under Robolectric a WebView loads no page, so fillLoginForm
 * does what the login page does in a browser.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bt.btserviceapp.R;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInServer {
    public static final String USER = "alex@example.com";
    public static final String PASSWORD = "letmein1";
    /** A user whose BT ID isn't active yet. */
    public static final String PENDING_USER = "sam@example.com";
    public static final String PENDING_PASSWORD = "letmein2";
    private static final Map<String, String> PASSWORDS = Map.of(USER, PASSWORD, PENDING_USER, PENDING_PASSWORD);
    public static final String SESSION_COOKIE = "mod_auth_openidc_session";
    /** The library's client id and secret (bt.com.advancedauthentication.Config), as Basic credentials. */
    private static final String CLIENT = "Basic " + java.util.Base64.getEncoder().encodeToString(
            "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(StandardCharsets.UTF_8));

    /** Seconds a new access token lasts. */
    public volatile long expiresIn = 3600;
    /** Web sessions by cookie value, access and refresh tokens: each to its user. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** The requests answered, "METHOD path", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public SignInServer(StubServer server) throws IOException {
        server.handle("/portal.example/", this::loginPage);
        server.handle("/account.example/", this::tokenService);
        server.documents.put("/assets.example/v1/app/all/android-v2.json", StubServer.asset("advanced-auth-config.json"));
    }

    /** The user an access token was issued to, or null when it isn't (or no longer) valid. */
    public String userOf(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    /** The login form; posted with the right user and password it opens a web session (the cookie). */
    private void loginPage(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        Map<String, String> form = form(exchange);
        String page = "<form method=\"post\"><input name=\"USER\"><input name=\"PASSWORD\" type=\"password\"></form>";
        String user = form.get("USER");
        if (user != null && form.get("PASSWORD") != null && form.get("PASSWORD").equals(PASSWORDS.get(user))) {
            String session = UUID.randomUUID().toString();
            sessions.put(session, user);
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
            page = "<p>Signed in</p>";
        } else if (!form.isEmpty()) {
            page = "<p>The email or password is wrong</p>" + page;
        }
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void tokenService(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/account.example".length());
        requests.add(exchange.getRequestMethod() + " " + path);
        Map<String, String> form = form(exchange);
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String bearer = authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        String user = userOf(bearer);
        try {
            if (path.equals("/mybtmobile/oauth2/authresp")) {
                if (!CLIENT.equals(authorization)) {
                    error(exchange, 401, "401-001", "Unknown client");
                } else if ("refresh_token".equals(form.get("grant_type"))) {
                    String owner = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                    if (owner == null) {
                        error(exchange, 401, "401-003", "The refresh token is not valid");
                    } else {
                        token(exchange, owner);
                    }
                } else {
                    String owner = sessions.get(String.valueOf(cookie(exchange)));
                    if (owner == null) {
                        error(exchange, 401, "401-004", "No web session");
                    } else {
                        token(exchange, owner);
                    }
                }
            } else if (user == null) {
                error(exchange, 401, "401-002", "The access token is not valid");
            } else if (path.equals("/appsbills/secure/v1/redirect")) {
                StubServer.respond(exchange, 200, "{}");
            } else if (path.equals("/app/bt/auth/login/oauthtoken/v1/createWithOauthToken")) {
                token(exchange, user);
            } else if (path.equals("/app/bt/auth/login/sso/v1/createSAML")) {
                StubServer.respond(exchange, 200, "SAML-" + UUID.randomUUID());
            } else if (path.equals("/app/bt/auth/login/sso/v1/createSMSession")) {
                String session = UUID.randomUUID().toString();
                sessions.put(session, user);
                StubServer.respond(exchange, 200, session);
            } else if (path.equals("/app/bt/auth/login/v1/logout")) {
                accessTokens.remove(bearer);
                refreshTokens.values().removeIf(user::equals);
                sessions.values().removeIf(user::equals);
                StubServer.respond(exchange, 200, "");
            } else {
                error(exchange, 404, "404-001", "No such service");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void token(HttpExchange exchange, String user) throws IOException, JSONException {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        StubServer.respond(exchange, 200, new JSONObject().put("access_token", access).put("refresh_token", refresh)
                .put("expires_in", expiresIn).put("client_id", "YOUR_APIGW_CLIENT_ID")
                .put("issued_at", System.currentTimeMillis()).toString());
    }

    private static void error(HttpExchange exchange, int status, String code, String description) throws IOException, JSONException {
        StubServer.respond(exchange, status, new JSONObject().put("error_code", code).put("error_description", description).toString());
    }

    private static String cookie(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        for (String part : header == null ? new String[0] : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                return pair[1];
            }
        }
        return null;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        return form;
    }

    /**
     * What the login page does in the sign-in's WebView: the user's form is posted to the page the
     * WebView was given, the session cookie it sets goes into the WebView's cookies, and the page
     * finishes loading, so that AuthenticationActivity's own cookie check goes on.
     */
    public static void fillLoginForm(Activity activity, String user, String password) throws IOException {
        WebView webView = activity.findViewById(R.id.auth_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        for (String cookie : postLoginForm(url, user, password)) {
            CookieManager.getInstance().setCookie(url, cookie);
        }
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
    }

    /** Posts the login form to the page at that url; the cookies the page sets. */
    public static List<String> postLoginForm(String url, String user, String password) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("USER=" + URLEncoder.encode(user, "UTF-8") + "&PASSWORD=" + URLEncoder.encode(password, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        connection.getResponseCode();
        List<String> cookies = new ArrayList<>();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                cookies.addAll(header.getValue());
            }
        }
        connection.disconnect();
        return cookies;
    }
}
