package com.bt.btserviceapp.login;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.bt.btserviceapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** Fingerprint login: with fingerprint login on and a fingerprint enrolled, the launch asks for it. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private AppRun run;

    @Before
    public void fingerprintOn() throws Exception {
        SignInRuns.newProcess();
        // commit, not apply, so the flag is on disk before the launch reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.fingerprint_enabled), true).commit();
        run = AppRun.servers(System.out).fingerprint(true);
        SignInRuns.signedIn(run, "2468");
        // Launched last, once the flag, the fingerprint and the sign-in are all in place.
        run.launch();
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    @Test
    public void aRecognisedFingerprintGoesOn() {
        // Before any finger is given, the launch stops on the fingerprint screen.
        assertEquals("com.bt.btserviceapp.login.FingerprintLoginActivity", SignInRuns.screen(run));
        run.finger();
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
    }

    @Test
    public void usePinLeavesThePinEntry() {
        // After Use PIN the screen is still the fingerprint activity, and the PIN is typed there.
        run.tap("Use PIN");
        assertEquals("com.bt.btserviceapp.login.FingerprintLoginActivity", SignInRuns.screen(run));

        SignInRuns.enter(run, "2468");
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
    }
}
