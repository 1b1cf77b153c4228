package app.billing;

import static org.junit.Assert.assertEquals;

import com.bt.btserviceapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubs.AppRun;
import stubs.BillServer;

/** The bill page's payment banner, by balance, payment method, due date and debt follow-up. */
@RunWith(RobolectricTestRunner.class)
public class BillRulesTest {
    private AppRun run;

    @After
    public void stop() {
        run.server.stop();
    }

    private String bannerFor(BillServer.Account account) throws Exception {
        BillRuns.signIn(run);
        BillRuns.tab(run, BillRuns.BILL_TAB);
        // Header and description are joined with " / " to match the expected strings.
        return BillRuns.text(run, R.id.payment_status_banner_header) + " / " + BillRuns.text(run, R.id.payment_status_banner_desc);
    }

    @Test
    public void aPaidBillSaysSo() throws Exception {
        // Each test starts its own servers so it can change the account before bannerFor signs in.
        run = BillRuns.servers();
        BillServer.Account home = run.billServer.accounts.get("BAK-1001");
        // A balance of 10 still gives the paid banner.
        home.balance = 10;
        assertEquals("Your bill is paid / Thanks, you're all up to date.", bannerFor(home));
    }

    @Test
    public void anOverdueCardBillWarnsOfTheCallBarringDate() throws Exception {
        run = BillRuns.servers();
        BillServer.Account home = run.billServer.accounts.get("BAK-1001");
        home.paymentMethod = "SCCRA";
        // The latest bill is set 20 days in the past, so it is overdue.
        home.bills.set(0, new BillServer.Bill("INV-2002", LocalDate.now().minusDays(20), 45.50));
        // The call-barring action is due 3 days ahead, and that date appears in the banner.
        home.nextActions.put("OCB", LocalDate.now().plusDays(3));
        // The date is built with the "dd MMM yyyy" pattern so it matches the banner's text.
        String date = org.threeten.bp.LocalDate.now().plusDays(3)
                .format(org.threeten.bp.format.DateTimeFormatter.ofPattern("dd MMM yyyy"));
        assertEquals("Your outgoing calls will be stopped / Pay before " + date + ".", bannerFor(home));
    }

    @Test
    public void aMonthlyPaymentPlanShowsTheNextPayment() throws Exception {
        run = BillRuns.servers();
        BillServer.Account home = run.billServer.accounts.get("BAK-1001");
        home.paymentMethod = "Monthly Payment Plan";
        // Today minus 5 plus 14 is 9 days ahead. The same date fills both slots of the header.
        String due = org.threeten.bp.LocalDate.now().minusDays(5).plusDays(14)
                .format(org.threeten.bp.format.DateTimeFormatter.ofPattern("dd MMM yyyy"));
        assertEquals("Your next payment of " + due + " is on " + due + " / You're on a monthly payment plan.", bannerFor(home));
    }
}
