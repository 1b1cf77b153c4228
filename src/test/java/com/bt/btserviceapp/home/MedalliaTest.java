package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.InterceptSetupRunnable;
import app.broadband.status.AccountRole;
import app.broadband.status.AppSession;
import app.common.AppConfig;

import com.bt.btserviceapp.inLife.BTServiceApp;
import com.medallia.digital.mobilesdk.MedalliaDigital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The Medallia intercept survey: set up for account and service roles while surveys are on. */
@RunWith(RobolectricTestRunner.class)
public class MedalliaTest {
    private AppRun run;

    @Before
    public void servers() throws Exception {
        HomeRuns.newProcess();
        // These statics outlive a test in the same process, so each is set before the app starts.
        // Surveys are on and nothing is paused.
        MedalliaDigital.interceptEnabled = false;
        MedalliaDigital.customParameters.clear();
        BTServiceApp.mediaEnabled = true;
        AppConfig.medalliaPaused = false;
        AppConfig.interceptPaused = false;
        run = AppRun.servers(System.out);
        HomeRuns.signInToHome(run);
        // NavigationActivity sets the intercept up itself when it opens: each test starts from a cleared state
        MedalliaDigital.interceptEnabled = false;
        MedalliaDigital.customParameters.clear();
    }

    @After
    public void stop() {
        // Surveys off again so tests elsewhere don't see them on.
        BTServiceApp.mediaEnabled = false;
        if (run != null) {
            run.server.stop();
        }
    }

    @Test
    public void theInterceptIsOnForAnAccountHolder() {
        new InterceptSetupRunnable(HomeRuns.navigation(run)).run();
        assertTrue(MedalliaDigital.interceptEnabled);
        assertEquals("account", MedalliaDigital.customParameters.get("role"));
    }

    @Test
    public void aServiceUserGetsTheServiceIntercept() {
        // The role is read from the session's current broadband when the runnable runs, so it must
        // change first.
        AppSession.getInstance().getCurrentBroadband().role = AccountRole.SERVICE_USER;
        new InterceptSetupRunnable(HomeRuns.navigation(run)).run();
        assertEquals("service", MedalliaDigital.customParameters.get("role"));
    }

    @Test
    public void noInterceptWhileItIsPaused() {
        // Paused wins even for an account holder, who otherwise gets the intercept.
        AppConfig.interceptPaused = true;
        new InterceptSetupRunnable(HomeRuns.navigation(run)).run();
        assertFalse(MedalliaDigital.interceptEnabled);
    }
}
