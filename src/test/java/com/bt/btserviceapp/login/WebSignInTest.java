package com.bt.btserviceapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bt.com.advancedauthentication.AuthenticationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;
import stubs.SignInServer;

/** Web sign-in from the launcher: the login page, the token, the profile, then the PIN the user chooses. */
@RunWith(RobolectricTestRunner.class)
public class WebSignInTest {
    private static final String CREATE_PIN = "com.bt.btserviceapp.login.CreatePINActivity";
    private AppRun run;

    @Before
    public void launch() throws Exception {
        SignInRuns.newProcess();
        // Started from the launcher with no earlier sign-in, so the run begins at web sign-in.
        run = AppRun.launch(System.out);
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    @Test
    public void signsInAndKeepsTheChosenPin() throws Exception {
        assertEquals(AuthenticationActivity.class.getName(), SignInRuns.screen(run));
        run.signIn(SignInServer.USER, SignInServer.PASSWORD);
        assertEquals(CREATE_PIN, SignInRuns.screen(run));
        // The token is issued by the server before the PIN is chosen.
        assertFalse(run.signInServer.accessTokens.isEmpty());

        // The PIN is chosen and then entered again to confirm it.
        SignInRuns.enter(run, "2468");
        SignInRuns.enter(run, "2468");
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
        assertEquals("2468", SignInRuns.storedPin());
    }

    @Test
    public void aWrongPasswordOpensNoSession() throws Exception {
        run.signIn(SignInServer.USER, "wrong");
        assertEquals(AuthenticationActivity.class.getName(), SignInRuns.screen(run));
        // A wrong password leaves the server with neither a session nor a token.
        assertTrue(run.signInServer.sessions.isEmpty());
        assertTrue(run.signInServer.accessTokens.isEmpty());
    }

    @Test
    public void pinsThatDifferAreChosenAgain() throws Exception {
        run.signIn(SignInServer.USER, SignInServer.PASSWORD);
        SignInRuns.enter(run, "2468");
        SignInRuns.enter(run, "1357");
        // PINs that differ keep the PIN creation screen and store nothing; an empty string is what
        // storedPin reads then.
        assertEquals(CREATE_PIN, SignInRuns.screen(run));
        assertEquals("", SignInRuns.storedPin());

        // A new matching pair is taken from the start.
        SignInRuns.enter(run, "1357");
        SignInRuns.enter(run, "1357");
        assertEquals("1357", SignInRuns.storedPin());
    }
}
