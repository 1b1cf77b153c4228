package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import app.fingerprint.FingerprintSetupFragment;
import app.more.menu.MoreFragment;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** More → Fingerprint log in: with a fingerprint on the phone a switch turns fingerprint log-in on and off, without one the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintSettingTest {
    private AppRun run;

    @Before
    public void signIn() throws Exception {
        HomeRuns.newProcess();
        run = AppRun.servers(System.out);
        HomeRuns.signInToHome(run);
    }

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void withAFingerprintTheSwitchTurnsFingerprintLogInOnAndOff() {
        // The fingerprint is set before the screen opens, so the screen shows the switch rather
        // than the add button.
        run.fingerprint(true);
        HomeRuns.tab(run, "more");
        MoreMenuTest.tapItem(run, (MoreFragment) HomeRuns.shown(run), "Fingerprint log in");
        View screen = HomeRuns.shown(run).getView();
        assertEquals("Use your fingerprint to log in to the app instead of your PIN.", HomeRuns.text(screen, R.id.fingerprint_body));
        assertEquals(View.GONE, screen.findViewById(R.id.add_fingerprint_button).getVisibility());

        CompoundButton fingerprintSwitch = screen.findViewById(R.id.enable_fingerprint_switch);
        fingerprintSwitch.performClick();
        // The default is the opposite of the expected value, so a key that was never written fails
        // the check.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(run.activity()).getBoolean("fingerprintEnabled", false));
        fingerprintSwitch.performClick();
        // The default is true here, so only a stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(run.activity()).getBoolean("fingerprintEnabled", true));
    }

    @Test
    public void withoutAFingerprintTheScreenSaysSoAndOpensTheSecuritySettings() {
        // The screen opens directly, not from More, and no fingerprint is set on the phone.
        HomeRuns.navigation(run).showFragment(null, new FingerprintSetupFragment(), ScreenType.BIOMETRIC_SETUP, null);
        run.settle();
        View screen = HomeRuns.shown(run).getView();
        assertTrue(HomeRuns.text(screen, R.id.fingerprint_body).startsWith("You haven't added a fingerprint to this phone yet."));
        assertEquals(View.GONE, screen.findViewById(R.id.enable_fingerprint_layout).getVisibility());

        run.tap("Add a fingerprint");
        // The last intent started is the one the tap launched.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, run.started.get(run.started.size() - 1).getAction());
    }
}
