package com.bt.btserviceapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.common.AppConfig;

import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.AuthenticationDetails;

import com.bt.btserviceapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** PIN login after five minutes away: the right PIN goes on, wrong ones are counted up to the lock. */
@RunWith(RobolectricTestRunner.class)
public class PinLoginTest {
    /**
     * Compared by class name, since SignInRuns.screen also names screens that aren't in the build.
     */
    private static final String PIN_LOGIN = "com.bt.btserviceapp.login.PINLoginActivity";
    private final Context context = ApplicationProvider.getApplicationContext();
    private AppRun run;

    @Before
    public void servers() throws Exception {
        SignInRuns.newProcess();
        run = AppRun.servers(System.out);
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    private String text(int id) {
        return ((TextView) run.activity().findViewById(id)).getText().toString();
    }

    @Test
    public void theRightPinGoesOn() throws Exception {
        SignInRuns.signedIn(run, "2468");
        run.launch();
        assertEquals(PIN_LOGIN, SignInRuns.screen(run));

        SignInRuns.enter(run, "2468");
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
        // A token far from its expiry isn't refreshed, so no redirect request is made.
        assertFalse(run.signInServer.requests.contains("GET /appsbills/secure/v1/redirect"));
    }

    @Test
    public void aTokenNearItsExpiryIsRefreshedFirst() throws Exception {
        // The first token lasts 30 s, so it is near expiry at launch; the refreshed one then gets
        // 3600 s. The order matters: expiresIn is set back only after signedIn.
        run.signInServer.expiresIn = 30;
        SignInRuns.signedIn(run, "2468");
        run.signInServer.expiresIn = 3600;
        // The token before the launch, to show the refresh replaced it.
        String before = AuthenticationDetails.getInstance().getOAuthToken(context);
        run.launch();

        SignInRuns.enter(run, "2468");
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
        assertTrue(run.signInServer.requests.contains("GET /appsbills/secure/v1/redirect"));
        assertNotEquals(before, AuthenticationDetails.getInstance().getOAuthToken(context));
    }

    @Test
    public void aWrongPinIsShownAndTheRightOneStillGoesOn() throws Exception {
        SignInRuns.signedIn(run, "2468");
        run.launch();

        SignInRuns.enter(run, "1111");
        assertEquals(PIN_LOGIN, SignInRuns.screen(run));
        // A wrong PIN shows the error area and the forgotten-PIN link and stays on PIN login.
        assertEquals(View.VISIBLE, run.activity().findViewById(R.id.login_error_container).getVisibility());
        assertEquals(context.getString(R.string.forgottenPIN), text(R.id.forgotten_pin));

        SignInRuns.enter(run, "2468");
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
    }

    @Test
    public void theThirdWrongPinLocksItAndSendsTheUserToTheWebSignIn() throws Exception {
        SignInRuns.signedIn(run, "2468");
        run.launch();
        SignInRuns.enter(run, "1111");
        SignInRuns.enter(run, "2222");
        assertEquals(PIN_LOGIN, SignInRuns.screen(run));

        // The third wrong PIN locks the PIN, empties the stored one and shows the PIN error
        // dialog.
        SignInRuns.enter(run, "3333");
        assertEquals("com.bt.btserviceapp.login.TwoStateAuthActivity", SignInRuns.screen(run));
        assertTrue(AppConfig.isPinLocked);
        assertEquals("", SignInRuns.storedPin());
        assertEquals(context.getString(R.string.pin_error_title),
                ((TextView) run.dialog().findViewById(R.id.dialog_title)).getText().toString());

        run.tap("ok_button");
        assertEquals(AuthenticationActivity.class.getName(), SignInRuns.screen(run));
        // After OK, the server holds no access token.
        assertTrue(run.signInServer.accessTokens.isEmpty());
    }

    @Test
    public void aForgottenPinSignsOutToTheWebSignIn() throws Exception {
        SignInRuns.signedIn(run, "2468");
        run.launch();

        run.tap("forgotten_pin");
        // A forgotten PIN posts the logout, empties the stored PIN and leaves no access token at
        // the server.
        assertEquals(AuthenticationActivity.class.getName(), SignInRuns.screen(run));
        assertEquals("", SignInRuns.storedPin());
        assertTrue(run.signInServer.requests.contains("POST /app/bt/auth/login/v1/logout"));
        assertTrue(run.signInServer.accessTokens.isEmpty());
    }
}
