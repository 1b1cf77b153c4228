package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import app.broadband.status.AppSession;
import app.more.menu.MoreFragment;

import com.medallia.digital.mobilesdk.MedalliaDigital;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The More menu's rules: items for the account's products only, feedback through Medallia (logging out: LogoutTest). */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuRulesTest {
    private AppRun run;

    @Before
    public void servers() throws Exception {
        HomeRuns.newProcess();
        // Cleared so the check below sees only a form this test showed.
        MedalliaDigital.shownForm = null;
        run = AppRun.servers(System.out);
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    @Test
    public void aMobileOnlyAccountHasNoBroadbandPhoneOrTvItems() throws Exception {
        HomeRuns.signInToHome(run);
        // The second account becomes the current one before the tab opens, so the menu is built
        // for it.
        AppSession.getInstance().currentAccount = AppSession.getInstance().accounts.get(1);
        AppSession.getInstance().section = null;
        HomeRuns.tab(run, "more");
        List<String> names = MoreMenuTest.names((MoreFragment) HomeRuns.shown(run));
        assertFalse(names.contains("Track a fault"));
        assertFalse(names.contains("Check your service"));
        assertFalse(names.contains("Test your broadband speed"));
        assertTrue(names.containsAll(Arrays.asList("View my bill", "Contact us", "App feedback", "Log out")));
    }

    @Test
    public void feedbackOpensTheCmsFormAndThanksTheUserForIt() throws Exception {
        HomeRuns.signInToHome(run);
        HomeRuns.tab(run, "more");
        MoreMenuTest.tapItem(run, (MoreFragment) HomeRuns.shown(run), "App feedback");
        assertEquals("27182", MedalliaDigital.shownForm);

        // the user sends the form: the app thanks them
        MedalliaDigital.formListener.onFormSubmitted(new com.medallia.digital.mobilesdk.MDFormListenerData());
        run.settle();
        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains("Thanks for your feedback"));
    }
}
