package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account.BillingDialogClickListener;
import app.broadband.status.AppSession;
import app.webview.WebViewFragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** From the bill: its document, the payment page, and the bill pages the bill dialog opens. */
@RunWith(RobolectricTestRunner.class)
public class BillLinksTest {
    private AppRun run;
    private NavigationActivity activity;

    @Before
    public void signIn() throws Exception {
        // Each test starts fresh servers and signs in, and the server is stopped after every test.
        run = BillRuns.servers();
        activity = BillRuns.signIn(run);
    }

    @After
    public void stop() {
        run.server.stop();
    }

    private String pageShown() {
        // The web page's URL is the fragment argument stored under the R.string.url key.
        return BillRuns.shown(run).getArguments().getString(activity.getString(R.string.url));
    }

    @Test
    public void viewBillOpensTheLatestBillsDocument() {
        BillRuns.tab(run, BillRuns.BILL_TAB);
        run.tap("download_pdf_button");
        assertEquals("https://isp.example/secure/documents/INV-2002.pdf", WebViewFragment.url);
    }

    @Test
    public void aPreviousBillOpensItsOwnDocument() {
        BillRuns.tab(run, BillRuns.BILL_TAB);
        androidx.recyclerview.widget.RecyclerView bills = activity.findViewById(R.id.previous_bills_recycler);
        // Under Robolectric the list has no layout pass, so it is measured and laid out here to
        // create its rows.
        bills.measure(0, 0);
        bills.layout(0, 0, 1000, 1000);
        // Row 0 is the first previous bill.
        bills.getChildAt(0).performClick();
        run.settle();
        assertEquals("https://isp.example/secure/documents/INV-2002.pdf", WebViewFragment.url);
    }

    @Test
    public void payBillOpensThePaymentPage() {
        BillRuns.tab(run, BillRuns.BILL_TAB);
        run.tap("pay_my_bill_button");
        assertTrue(BillRuns.shown(run) instanceof WebViewFragment);
        assertEquals("https://www.provider.example/myaccount/bills/pay", pageShown());
    }

    @Test
    public void theBillDialogOpensTheBillPresenterOrElseTheBillPage() {
        // The view and index arguments aren't read here, so null and 0 are passed.
        new BillingDialogClickListener(activity).onClick(null, 0);
        run.settle();
        assertEquals("https://www.provider.example/myaccount/bills/presenter", pageShown());

        // With the flag off, the same dialog opens the plain bills page instead of the presenter.
        AppSession.getInstance().getCurrentBroadband().chapterFlag = false;
        new BillingDialogClickListener(activity).onClick(null, 0);
        run.settle();
        assertEquals("https://www.provider.example/myaccount/bills", pageShown());
    }
}
