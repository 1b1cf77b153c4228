package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.accounts.switcher.HomeFragment;
import app.accounts.switcher.InfoCard;
import app.billing.PaymentMethod;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;
import app.webview.WebViewFragment;

import com.bt.btserviceapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The home screen's rules: notices and their cards, dismissing a card, opening one, the account's bill, the usage card's error. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    private AppRun run;

    @Before
    public void servers() throws Exception {
        HomeRuns.newProcess();
        run = AppRun.servers(System.out);
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    /**
     * Returns null when no card has that text; the tests assert null to show a card is absent.
     */
    private static InfoCard card(HomeFragment home, String text) {
        for (InfoCard card : home.notifications) {
            if (text.equals(card.text)) {
                return card;
            }
        }
        return null;
    }

    private String pageShown() {
        return ((WebViewFragment) HomeRuns.shown(run)).getArguments().getString(run.activity().getString(R.string.url));
    }

    @Test
    public void anOpenOrderAmongTheAccountsNoticesShowsItsCard() throws Exception {
        // The notices are set before sign-in, because the home screen asks for them while it
        // opens.
        run.gatewayServer.notices = new JSONObject().put("OpenOrder", "Y").put("OpenFault", "N").put("MSO", "N")
                .put("OpenOrderProductList", new JSONObject().put("product",
                        new JSONObject().put("productName", "Full Fibre 100").put("productStatus", "In progress")));
        HomeRuns.signInToHome(run);
        HomeFragment home = (HomeFragment) HomeRuns.shown(run);
        // The notices call is the first gateway request at sign-in.
        assertTrue(run.gatewayServer.requests.get(0).startsWith("POST /api.service.example/getopenfaults/querycustomersummarytag"));
        InfoCard order = card(home, "You have 1 open order");
        assertEquals("Track your order", order.ctaLabel);

        // The card's target is called directly, without a view.
        order.target.onClick(null);
        run.settle();
        assertEquals("https://www.provider.example/orders/track", pageShown());
    }

    @Test
    public void withoutNoticesNoOrderCardIsShown() throws Exception {
        HomeRuns.signInToHome(run);
        HomeFragment home = (HomeFragment) HomeRuns.shown(run);
        assertTrue(run.gatewayServer.requests.get(0).startsWith("POST /api.service.example/getopenfaults/querycustomersummarytag"));
        assertEquals(null, card(home, "You have 1 open order"));
    }

    @Test
    public void aCmsCardOpensItsPage() throws Exception {
        HomeRuns.signInToHome(run);
        card((HomeFragment) HomeRuns.shown(run), "Your new bill is ready").target.onClick(null);
        run.settle();
        assertEquals("https://www.provider.example/myaccount/bills", pageShown());
    }

    @Test
    public void aDismissedCardStaysAway() throws Exception {
        HomeRuns.signInToHome(run);
        HomeFragment home = (HomeFragment) HomeRuns.shown(run);
        // The card's position is looked up so the row holding its close icon can be laid out.
        int position = home.notifications.indexOf(card(home, "Your new bill is ready"));
        View row = HomeRuns.rowOf(home.notificationsRecycler, position);
        row.findViewById(R.id.close_icon).performClick();
        run.settle();
        assertEquals(null, card(home, "Your new bill is ready"));

        // Leaving the tab and coming back shows the home screen again; the dismissed card must
        // still be absent.
        HomeRuns.tab(run, "more");
        HomeRuns.tab(run, "home");
        assertEquals(null, card((HomeFragment) HomeRuns.shown(run), "Your new bill is ready"));
    }

    @Test
    public void theAccountsBillSummaryIsKeptOnTheAccount() throws Exception {
        HomeRuns.signInToHome(run);
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        // A balance held as a double is compared within 0.001.
        assertEquals(-45.50, account.bucket.accountBalance, 0.001);
        assertEquals(PaymentMethod.DIRECT_DEBIT, account.bucket.preferredPaymentMethod);
        assertEquals(2, account.bucket.followupHistory.size());
    }

    @Test
    public void aMobileAccountWhoseUsageCantBeReadShowsTryAgain() throws Exception {
        // The added SIM gives the account a mobile product, but the gateway has no usage for
        // BAK-1001 yet, so the usage card shows its error.
        JSONObject profile = new JSONObject(run.profileServer.profile);
        profile.getJSONObject("Body").getJSONObject("queryOneIdAssetsResponse").getJSONObject("ResponsePayload")
                .getJSONObject("billingAccountDetailsList").getJSONArray("billingAccountDetail").getJSONObject(0)
                .getJSONObject("productList").getJSONArray("product").put(new JSONObject().put("productCode", "S0200001")
                        .put("productName", "SIM only 20GB").put("serviceId", "07700900123").put("status", "ACTIVE"));
        run.profileServer.profile = profile.toString();
        HomeRuns.signInToHome(run);
        View root = ((HomeFragment) HomeRuns.shown(run)).rootView;
        assertEquals("Sorry, we can't show your usage right now.", HomeRuns.text(root, R.id.textViewSorry));
        assertEquals(View.VISIBLE, root.findViewById(R.id.error_container).getVisibility());

        // the usage is there again: try again shows it
        run.gatewayServer.usage.put("BAK-1001", run.gatewayServer.usage.get("BAK-1002"));
        root.findViewById(R.id.btn_try_again).performClick();
        run.settle();
        assertEquals(View.GONE, root.findViewById(R.id.error_container).getVisibility());
        assertEquals("2GB used of 8GB", HomeRuns.text(root, R.id.textViewData));
    }
}
