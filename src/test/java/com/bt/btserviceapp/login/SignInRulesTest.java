package com.bt.btserviceapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import bt.com.advancedauthentication.AuthenticationActivity;
import bt.com.advancedauthentication.AuthenticationDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The rules the sign-in screens rest on: where the PIN is kept, and what an ended session leads to. */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {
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

    @Test
    public void thePinIsKeptEncryptedOnly() throws Exception {
        SignInRuns.signedIn(run, "2468");
        // The raw stored value must be present, must not hold the digits, and must not appear in
        // the default preferences; only decryption gives 2468 back.
        String stored = context.getSharedPreferences("secure_values", Context.MODE_PRIVATE).getString("LoginPIN", "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains("2468"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("LoginPIN"));
        assertEquals("2468", SignInRuns.storedPin());
    }

    @Test
    public void aSessionEndedAtTheServerLeadsToTheWebSignIn() throws Exception {
        // A 30-second token makes the PIN entry try a refresh; clearing both token sets at the
        // server makes that refresh fail, as for a session ended there.
        run.signInServer.expiresIn = 30;
        SignInRuns.signedIn(run, "2468");
        run.signInServer.refreshTokens.clear();
        run.signInServer.accessTokens.clear();
        run.launch();

        SignInRuns.enter(run, "2468");
        // The refresh fails, the screen stays on PIN login, and no token is held.
        assertEquals("com.bt.btserviceapp.login.PINLoginActivity", SignInRuns.screen(run));
        assertNull(AuthenticationDetails.getInstance().getOAuthToken(context));

        run.tap("btn_two");
        assertEquals(AuthenticationActivity.class.getName(), SignInRuns.screen(run));
    }
}
