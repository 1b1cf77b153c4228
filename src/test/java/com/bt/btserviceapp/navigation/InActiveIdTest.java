package com.bt.btserviceapp.navigation;

import static org.junit.Assert.assertEquals;

import com.bt.btserviceapp.login.SignInRuns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;
import stubs.SignInServer;

/** A user whose ID isn't active yet gets the "verify your ID" page after the PIN. */
@RunWith(RobolectricTestRunner.class)
public class InActiveIdTest {
    private AppRun run;

    @Before
    public void inactiveUser() throws Exception {
        SignInRuns.newProcess();
        run = AppRun.servers(System.out);
        SignInRuns.signedIn(run, SignInServer.PENDING_USER, SignInServer.PENDING_PASSWORD, "2468");
        run.launch();
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    @Test
    public void theRightPinShowsTheVerifyYourIdPage() {
        SignInRuns.enter(run, "2468");
        assertEquals("com.bt.btserviceapp.navigation.InActivateBTIDActivity", SignInRuns.screen(run));
    }
}
