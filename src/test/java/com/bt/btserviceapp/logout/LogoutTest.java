package com.bt.btserviceapp.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.more.menu.MoreFragment;

import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.AuthenticationDetails;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.home.HomeRuns;
import com.bt.btserviceapp.login.SignInRuns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/**
 * More's Log out asks first, with the CMS's texts; the logged-out screen (which nothing in the app starts, README): log in
 * again with the PIN, or switch user (signed out at the server).
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * The CMS's logout text with the signed-in user's first name; the dialog and the logged-out
     * screen both show it.
     */
    private static final String BODY = "Thanks for using the app, Alex. You can log back in any time.";
    private final Context context = ApplicationProvider.getApplicationContext();
    private AppRun run;

    @Before
    public void signedInToTheMainScreen() throws Exception {
        HomeRuns.newProcess();
        run = AppRun.servers(System.out);
        HomeRuns.signInToHome(run);
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    private AppRun loggedOut() {
        // Started by class name, since nothing in the app starts it.
        return run.start(new Intent().setClassName(context, "com.bt.btserviceapp.logout.LogoutActivity"));
    }

    @Test
    public void logOutAsksWithTheCmsTextsThenSignsOutToTheWebSignIn() {
        run.tap("More").tap("Log out");
        // The flag is already set when the question shows, before the user confirms.
        assertTrue(MoreFragment.isLoggingOut);
        assertEquals("Log out", HomeRuns.text(run.dialog().getWindow().getDecorView(), R.id.dialog_title));
        assertEquals(BODY, HomeRuns.text(run.dialog().getWindow().getDecorView(), R.id.description));

        // Only confirming signs out: the server then holds no access token.
        run.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AuthenticationActivity.class.getName(), SignInRuns.screen(run));
        assertTrue(run.signInServer.accessTokens.isEmpty());
    }

    @Test
    public void theLoggedOutScreenShowsItsTitleAndBodyWithTheFirstName() {
        loggedOut();
        assertEquals("Log out", HomeRuns.text(run.activity().getWindow().getDecorView(), R.id.logout_title));
        assertEquals(BODY, HomeRuns.text(run.activity().getWindow().getDecorView(), R.id.logout_body));
    }

    @Test
    public void logInAgainAsksForThePin() {
        // Logging in again asks only for the PIN kept from the sign-in, not for a web sign-in.
        loggedOut().tap("login_button");
        assertEquals("com.bt.btserviceapp.login.PINLoginActivity", SignInRuns.screen(run));
        SignInRuns.enter(run, HomeRuns.PIN);
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
    }

    @Test
    public void switchUserSignsOutAtTheServer() {
        // Switch user posts the logout and clears the token both at the server and in the library,
        // then opens web sign-in.
        loggedOut().tap("switch_user_button");
        assertTrue(run.signInServer.requests.contains("POST /app/bt/auth/login/v1/logout"));
        assertTrue(run.signInServer.accessTokens.isEmpty());
        assertNull(AuthenticationDetails.getInstance().getOAuthToken(context));
        assertEquals(AuthenticationActivity.class.getName(), SignInRuns.screen(run));
    }
}
