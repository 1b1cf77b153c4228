package bt.com.advancedauthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import bt.com.advancedauthentication.response.BaseResponse;
import bt.com.advancedauthentication.response.ErrorResponse;
import bt.com.advancedauthentication.response.ErrorType;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The library's token tasks against a local server standing in for account.example. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthTasksTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final AuthenticationDetails details = AuthenticationDetails.getInstance();
    private HttpServer server;
    private int status;
    private String reply;
    private String request;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never clash over one; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            // Each request is kept as one line: method, URI, Authorization, Cookie and body. A
            // missing header prints as "null", which the log-out check expects for Cookie.
            request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization")
                    + " " + exchange.getRequestHeaders().getFirst("Cookie") + " " + body.toString(StandardCharsets.UTF_8);
            // answer() must be called before any request reaches the server, since reply is read
            // here.
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is given up front. An empty reply gives 0, which this server treats as a
            // chunked body.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // the hosts are hard-coded in Config: every request goes to the local server
        Requests.client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only scheme, host and port are swapped, so path and query stay as the library built
            // them and can be checked.
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.getAddress().getPort()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        // The stored token is cleared so every test starts signed out, whatever an earlier test
        // left.
        details.setOAuthToken(context, null);
    }

    @After
    public void stopServer() {
        // The client is static and shared, so it is reset before the server it points at goes
        // away.
        Requests.client = null;
        server.stop(0);
    }

    private void answer(int status, String reply) {
        this.status = status;
        this.reply = reply;
    }

    @Test
    public void theTokenMadeFromTheSessionIsStoredEncrypted() {
        answer(200, "{\"access_token\":\"access-token-1\",\"refresh_token\":\"R1\",\"client_id\":\"C1\",\"expires_in\":3600}");
        BaseResponse response = new GetOAuthTokenWithSMSessionTask("S1", "YOUR_APP_ID", "D1", "U1").execute(context);
        SynchronousResponse<OAuthToken> result = OAuthNetworkTask.handleResponse(context, response);

        assertTrue(request.startsWith("POST /mybtmobile/oauth2/authresp?info=json Basic "));
        assertTrue(request.endsWith(" mod_auth_openidc_session=S1 scope=YOUR_APP_ID&aa_device_id=D1&device_uuid=U1"));
        assertEquals("C1", result.getOnSuccessResponse().getClientID());
        OAuthToken stored = new OAuthToken(Utils.retrieveAndDecrypt("access_token", context));
        assertEquals("access-token-1", stored.getAccessToken());
        // expires_in is in seconds: 3600 gives 3,600,000 ms from storing. The lower bound of
        // 3,590,000 allows up to 10 s between storing and this check.
        long expiresIn = stored.getAccessExpiresOn().getTime() - System.currentTimeMillis();
        assertTrue(expiresIn > 3590_000 && expiresIn <= 3600_000);
        // The raw preference value must not contain the plain access token.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getString("access_token", "").contains("access-token-1"));
    }

    @Test
    public void aRefusedClaimClearsTheTokenOnlyFor401002And401003() {
        String token = "{\"access_token\":\"A1\",\"refresh_token\":\"R1\"}";
        // 401-001 leaves the token in place; only 401-002 and 401-003 make authentication
        // required.
        for (String code : new String[]{"401-001", "401-002", "401-003"}) {
            // The token is stored again on each round because the round before may have cleared
            // it.
            details.setOAuthToken(context, token);
            answer(401, "{\"error_code\":\"" + code + "\",\"error_description\":\"Token expired\"}");
            BaseResponse response = new ClaimAccessAndRefreshTask(new OAuthToken(token), "D1", "U1", "SIG", "10.0.0.2").execute(context);
            Error error = OAuthNetworkTask.handleResponse(context, response).getOnFailResponse();

            assertTrue(request, request.contains(" grant_type=refresh_token&refresh_token=R1&"));
            assertEquals(401, error.getStatusCode());
            assertEquals(code, error.getErrorCode());
            assertEquals("Token expired", error.getErrorDescription());
            assertEquals(!code.equals("401-001"), details.authenticationRequired(context));
        }
    }

    @Test
    public void logOutAnswersOnTheMainThreadAndClearsTheToken() throws Exception {
        BaseResponse[] received = new BaseResponse[1];
        // A token with no access token is answered with NotAuthenticated. The answer is delivered
        // on the main looper, so the looper is idled before it is read.
        new LogOutTask(new OAuthToken(null), "U1").enqueue(context, response -> received[0] = response);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ErrorType.NotAuthenticated, ((ErrorResponse) received[0]).getErrorType());

        details.setOAuthToken(context, "{\"access_token\":\"A1\"}");
        answer(200, "logged out");
        received[0] = null;
        new LogOutTask(new OAuthToken("{\"access_token\":\"A1\"}"), "U1").enqueue(context,
                response -> received[0] = response);
        // This waits up to 500 × 10 ms, about 5 s. The main looper is idled on each pass because
        // the answer is posted to it while the request runs elsewhere.
        for (int i = 0; i < 500 && received[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(received[0]);
        // No cookie is sent on log-out, so that field reads "null".
        assertEquals("POST /app/bt/auth/login/v1/logout Bearer A1 null device_uuid=U1", request);
        assertEquals("logged out", LogOutTask.handleResponse(context, received[0]).getOnSuccessResponse());
        assertTrue(details.authenticationRequired(context));
    }
}
