package com.bt.btserviceapp.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.AuthenticationDetails;

import com.bt.btserviceapp.login.SignInRuns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The logged-out screen: log in again with the PIN, or switch user (signed out at the server). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private AppRun run;

    @Before
    public void loggedOut() throws Exception {
        SignInRuns.newProcess();
        run = AppRun.servers(System.out);
        SignInRuns.signedIn(run, "2468");
        run.start(new Intent().setClassName(context, "com.bt.btserviceapp.logout.LogoutActivity"));
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    @Test
    public void logInAgainAsksForThePin() {
        run.tap("login_button");
        assertEquals("com.bt.btserviceapp.login.PINLoginActivity", SignInRuns.screen(run));
        SignInRuns.enter(run, "2468");
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
    }

    @Test
    public void switchUserSignsOutAtTheServer() {
        run.tap("switch_user_button");
        assertTrue(run.signInServer.requests.contains("POST /app/bt/auth/login/v1/logout"));
        assertTrue(run.signInServer.accessTokens.isEmpty());
        assertNull(AuthenticationDetails.getInstance().getOAuthToken(context));
        assertEquals(AuthenticationActivity.class.getName(), SignInRuns.screen(run));
    }
}
