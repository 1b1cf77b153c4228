package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import app.accounts.switcher.AccountSwitcher;
import app.accounts.switcher.HomeFragment;
import app.broadband.status.AppSession;

import com.bt.btserviceapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** A profile with several accounts: the home screen's switcher changes the account the app shows. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitcherTest {
    private AppRun run;

    @Before
    public void servers() throws Exception {
        // Process-wide state is reset before the servers start, so a test never sees an earlier
        // test's session.
        HomeRuns.newProcess();
        run = AppRun.servers(System.out);
    }

    @After
    public void stop() {
        // run is null when servers() failed, and there is then nothing to stop.
        if (run != null) {
            run.server.stop();
        }
    }

    @Test
    public void theSwitcherChangesTheAccount() throws Exception {
        HomeRuns.signInToHome(run);
        HomeFragment home = (HomeFragment) HomeRuns.shown(run);
        AccountSwitcher switcher = home.headerView;
        assertEquals(View.VISIBLE, home.rootView.findViewById(R.id.switch_account_spinner).getVisibility());
        assertEquals("GB12345678", AppSession.getInstance().getCurrentBroadband().title);

        // Index of the second account in the switcher. It must be past index 0, so it is not the
        // account already shown.
        int mobile = -1;
        for (int i = 0; i < switcher.accountList.size(); i++) {
            if ("GB87654321".equals(switcher.accountList.get(i).accountNumber)) {
                mobile = i;
            }
        }
        assertTrue(mobile > 0);
        // Count of bill requests before the switch; the request at this index is the first one
        // made after it.
        int billRequests = run.billServer.requests.size();
        // the user opens the switcher's drop-down and taps the mobile account's row
        run.tap("switch_account_spinner").tap("Mobile - 07700900123");

        assertEquals("GB87654321", AppSession.getInstance().getCurrentBroadband().title);
        assertEquals("GB87654321", PreferenceManager.getDefaultSharedPreferences(run.activity()).getString("ActiveAccountNumber", null));
        assertTrue(run.billServer.requests.get(billRequests).startsWith("/backend.example/apps/secure/v1/billing/BAK-1002/billsummary?"));
        // the home screen is shown again, for the new account
        HomeFragment shown = (HomeFragment) HomeRuns.shown(run);
        // Switching builds a new home fragment; the old one is not simply refreshed.
        assertNotSame(home, shown);
        assertTrue(HomeRuns.text(shown.rootView, R.id.account_number).contains("GB87654321"));
    }
}
