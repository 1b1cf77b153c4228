package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.billing.overview.BillingDelegateFragment;
import app.billing.overview.BillingOverviewFragment;
import app.solranor.SolraNorFragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.SignInRuns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;
import stubs.SignInServer;

/** The Bill tab: the account holder's latest bill, the service user's page, the page before the first bill. */
@RunWith(RobolectricTestRunner.class)
public class BillTabTest {
    private AppRun run;

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void theAccountHolderSeesTheLatestBillAndWhatIsDue() throws Exception {
        run = BillRuns.servers();
        BillRuns.signIn(run);
        BillRuns.tab(run, BillRuns.BILL_TAB);

        assertTrue(BillRuns.shown(run) instanceof BillingOverviewFragment);
        // The amount is shown with the £ sign and two decimals.
        assertEquals("£45.50", BillRuns.text(run, R.id.bill_amount));
        assertEquals("£45.50 Due", BillRuns.text(run, R.id.account_balance));
        assertEquals("£43.20", BillRuns.text(run, R.id.previous_bill_amount));
        assertEquals("Your bill is due", BillRuns.text(run, R.id.payment_status_banner_header));
        assertTrue(BillRuns.text(run, R.id.payment_status_banner_desc).startsWith("We'll take it by DIRECT_DEBIT on "));
        // The first request to the bill server must be the bill summary for account BAK-1001.
        assertTrue(run.billServer.requests.get(0).startsWith("/backend.example/apps/secure/v1/billing/BAK-1001/billsummary?"));
    }

    @Test
    public void aNewUserSeesTheBillRightAfterTheFirstSignIn() throws Exception {
        run = BillRuns.servers();
        // A first sign-in with the user's password, not a saved session.
        run.launch().signIn(SignInServer.USER, SignInServer.PASSWORD);
        // After a password sign-in the PIN is entered twice before the main screen shows.
        SignInRuns.enter(run, "2468");
        SignInRuns.enter(run, "2468");
        BillRuns.tab(run, BillRuns.BILL_TAB);

        assertEquals("£45.50", BillRuns.text(run, R.id.bill_amount));
    }

    @Test
    public void aServiceUserIsToldTheBillIsTheAccountHolders() throws Exception {
        run = BillRuns.servers();
        // Only the role in the profile JSON changes. The bills stay on the server.
        run.profileServer.profile = run.profileServer.profile.replace("\"ACCOUNT_HOLDER\"", "\"SERVICE_USER\"");
        BillRuns.signIn(run);
        BillRuns.tab(run, BillRuns.BILL_TAB);

        assertTrue(BillRuns.shown(run) instanceof BillingDelegateFragment);
        assertEquals("Only the account holder can see the bills", BillRuns.text(run, R.id.dm_main_header_txt));
    }

    @Test
    public void beforeTheFirstBillTheBillErrorPageShows() throws Exception {
        run = BillRuns.servers();
        // With no bills at all, the error page shows instead of an empty overview.
        run.billServer.accounts.get("BAK-1001").bills.clear();
        BillRuns.signIn(run);
        BillRuns.tab(run, BillRuns.BILL_TAB);

        assertTrue(BillRuns.shown(run) instanceof SolraNorFragment);
        assertEquals("We can't show your bill right now", BillRuns.text(run, R.id.error_title));
    }
}
