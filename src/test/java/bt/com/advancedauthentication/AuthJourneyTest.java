package bt.com.advancedauthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;

import app.common.AppConfig;

import bt.com.advancedauthentication.listeners.OAuthTokenListener;
import bt.com.advancedauthentication.response.ErrorType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.SignInServer;
import stubs.StubServer;

/**
 * The library's web sign-in journey at the hosts the mock-server setting gives: the login page in
 * AuthenticationActivity, its session cookie, the token made from the session.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AuthJourneyTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private StubServer server;
    private SignInServer signIn;
    private OAuthToken token;
    private AuthenticationActivity page;

    @Before
    public void startJourney() throws Exception {
        server = new StubServer();
        signIn = new SignInServer(server);
        // The stored details and cookie token are cleared, so each test starts with no session.
        AuthenticationDetails.getInstance().clearAuthenticationDetails(app);
        AuthenticationDetails.getInstance().setCookieToken(app, null);
        // Only a retrieved token is recorded; errors and failures leave token null.
        new AuthenticationBuilder(app, "YOUR_APP_ID").build().authenticate(new OAuthTokenListener() {
            @Override
            public void onOAuthTokenRetrieved(@NonNull OAuthToken oAuthToken) {
                token = oAuthToken;
            }

            @Override
            public void onError(@NonNull ErrorType errorType) {
            }

            @Override
            public void onFail(@NonNull Error error) {
            }
        });
        // authenticate starts AuthenticationActivity. The activity is built from that intent so it
        // gets its extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(AuthenticationActivity.class, started).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main thread until the library's requests have answered. */
    private void settle() throws InterruptedException {
        // 40 rounds of idling plus a 50 ms sleep give the requests about 2 seconds. The main
        // looper is idled each round so their callbacks run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theLoginPageIsTheStandInsWhenTheSettingIsOn() {
        WebView webView = page.findViewById(R.id.auth_webview);
        // The login page loads from a URL under AppConfig.mockServer.
        assertEquals(AppConfig.mockServer + "/portal.example/login/loginform?view=aa", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theSessionCookieOfTheLoginPageGetsTheToken() throws Exception {
        SignInServer.fillLoginForm(page, SignInServer.USER, SignInServer.PASSWORD);
        settle();
        assertNotNull(token);
        assertEquals(SignInServer.USER, signIn.userOf(token.getAccessToken()));
        // The token stored in AuthenticationDetails matches the one given to the listener.
        assertEquals(token.getAccessToken(), new OAuthToken(AuthenticationDetails.getInstance().getOAuthToken(app)).getAccessToken());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageWithoutTheSessionCookieGetsNoToken() throws Exception {
        // A wrong password gives no session cookie. No token is issued, and the page stays open.
        SignInServer.fillLoginForm(page, SignInServer.USER, "wrong");
        settle();
        assertNull(token);
        assertFalse(page.isFinishing());
        assertTrue(signIn.accessTokens.isEmpty());
    }
}
