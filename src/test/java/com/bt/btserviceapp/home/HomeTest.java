package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.accounts.switcher.HomeFragment;
import app.accounts.switcher.InfoCard;
import app.accounts.switcher.LandingPageFragment;
import app.common.AppConfig;
import app.products.overview.GalveDexFragment;
import app.settings.HomePageFragment;
import app.setup.SetupCompleteFragment;
import app.setup.admin.AdminPasswordFragment;
import app.webview.WebViewFragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.login.PINLoginActivity;
import com.bt.btserviceapp.login.SignInRuns;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.bt.btserviceapp.walkthroughs.BillPresenterNativeWalkthroughActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/**
 * The home screen: the signed-in account's greeting, cards and usage; a content card opens its landing page, whose
 * link opens My Home; the Package tab and the Usage tab's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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

    private static List<String> cardTexts(HomeFragment home) {
        List<String> texts = new ArrayList<>();
        for (InfoCard card : home.notifications) {
            texts.add(card.text);
        }
        return texts;
    }

    @Test
    public void theHomeScreenShowsTheSignedInAccount() throws Exception {
        // the customer's home account has a SIM too, whose allowance the usage card shows
        JSONObject profile = new JSONObject(run.profileServer.profile);
        profile.getJSONObject("Body").getJSONObject("queryOneIdAssetsResponse").getJSONObject("ResponsePayload")
                .getJSONObject("billingAccountDetailsList").getJSONArray("billingAccountDetail").getJSONObject(0)
                .getJSONObject("productList").getJSONArray("product").put(new JSONObject().put("productCode", "S0200001")
                        .put("productName", "SIM only 20GB").put("serviceId", "07700900123").put("status", "ACTIVE")
                        .put("startDate", "2023-02-01"));
        run.profileServer.profile = profile.toString();
        run.gatewayServer.usage.put("BAK-1001", run.gatewayServer.usage.get("BAK-1002"));

        HomeRuns.signInToHome(run);
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
        HomeFragment home = (HomeFragment) HomeRuns.shown(run);
        View root = home.rootView;
        assertTrue(HomeRuns.text(root, R.id.hello_customer).matches("Good (morning|afternoon|evening) Alex"));
        assertTrue(HomeRuns.text(root, R.id.account_number).contains("GB12345678"));
        assertTrue(run.billServer.requests.get(0).startsWith("/backend.example/apps/secure/v1/billing/BAK-1001/billsummary?"));

        assertTrue(cardTexts(home).contains("Your new bill is ready"));
        assertEquals("Make the most of your Wi-Fi", home.getContentCards().get(0).title);
        assertEquals("Go paperless", home.getContentCards().get(1).title);

        assertEquals(View.VISIBLE, root.findViewById(R.id.home_screen_usage_container).getVisibility());
        assertEquals("07700900123", HomeRuns.text(root, R.id.textViewMobile));
        assertEquals("2GB used of 8GB", HomeRuns.text(root, R.id.textViewData));
        assertEquals("6GB left", HomeRuns.text(root, R.id.textViewDataLabel));
        assertEquals("120 minutes used of 500 minutes", HomeRuns.text(root, R.id.textViewCall));
        assertEquals("4960 texts left", HomeRuns.text(root, R.id.textViewMessagesLabel));
    }

    @Test
    public void aContentCardOpensItsLandingPage() throws Exception {
        HomeRuns.signInToHome(run);
        HomeFragment home = (HomeFragment) HomeRuns.shown(run);
        // a part only for a product the account doesn't have
        ContentManager.appConfig.getJSONObject("content_cards").getJSONArray("standard_cards").getJSONObject(0)
                .getJSONObject("landing_page").getJSONArray("contents").put(new JSONObject("{\"template\": \"ContentCard_Body\", "
                        + "\"priority\": 5, \"header\": \"Your fibre extras\", \"body\": \"\", \"copyright\": \"\", "
                        + "\"image_landing\": \"\", \"show_for_scodes\": [\"S0999999\"]}"));
        HomeRuns.tapItem(run, home.rootView.findViewById(R.id.content_card_container), 0);

        LandingPageFragment landing = (LandingPageFragment) HomeRuns.shown(run);
        assertEquals("Wi-Fi tips", HomeRuns.text(run.activity().findViewById(android.R.id.content), R.id.toolbar_title));
        List<String> texts = HomeRuns.texts(landing.getView());
        assertTrue(texts.contains("Make the most of your Wi-Fi"));
        assertTrue(texts.contains("Move your hub"));
        assertFalse(texts.toString(), texts.contains("Your fibre extras"));

        // its link dials the experts' number
        landing.getView().findViewById(R.id.content_card_link).performClick();
        Intent dial = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0800%20800%20150", dial.getDataString());
    }

    @Test
    public void aContentCardWithAnAddressOpensItsWebPage() throws Exception {
        HomeRuns.signInToHome(run);
        HomeFragment home = (HomeFragment) HomeRuns.shown(run);
        HomeRuns.tapItem(run, home.rootView.findViewById(R.id.content_card_container), 1);

        WebViewFragment page = (WebViewFragment) HomeRuns.shown(run);
        assertEquals("https://www.provider.example/myaccount/paperless", page.getArguments().getString(run.activity().getString(R.string.url)));
    }

    @Test
    public void aLandingPageLinkOpensMyHomeWhereTheHubIsFound() throws Exception {
        HomeRuns.signInToHome(run);
        HomeFragment home = (HomeFragment) HomeRuns.shown(run);
        HomeRuns.tapItem(run, home.rootView.findViewById(R.id.content_card_container), 0);
        HomeRuns.withText(HomeRuns.shown(run).getView(), "Check your home Wi-Fi").performClick();
        run.settle();

        // the hub is found on the home network; its admin password is asked, then setup is complete
        AdminPasswordFragment admin = (AdminPasswordFragment) myHomePage();
        admin.passwordView.editText.setText("HubAdmin1");
        admin.primaryButton.performClick();
        run.settle();
        ((SetupCompleteFragment) myHomePage()).secondaryButton.performClick();
        run.settle();

        assertTrue(myHomePage() instanceof HomePageFragment);
        List<String> texts = HomeRuns.texts(myHomePage().getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Smart Hub 2", "Connected")));
    }

    private Fragment myHomePage() {
        return HomeRuns.myHomePage(run);
    }

    @Test
    public void thePackageTabShowsTheAccountsPackages() throws Exception {
        HomeRuns.signInToHome(run);
        HomeRuns.tab(run, "package");

        assertEquals(GalveDexFragment.class, HomeRuns.shown(run).getClass());
        assertTrue(run.packageServer.requests.contains("GET /backend.example/apps/secure/v1/package"));
        List<String> texts = HomeRuns.texts(HomeRuns.shown(run).getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Your products", "Broadband", "Mobile")));
    }

    @Test
    public void theUsageTabOpensTheUsagePage() throws Exception {
        HomeRuns.signInToHome(run);
        NavigationActivity navigation = HomeRuns.navigation(run);
        HomeRuns.tab(run, "usage");

        // the first time, the bill walkthrough is shown over the page
        assertTrue(run.activity() instanceof BillPresenterNativeWalkthroughActivity);
        WebViewFragment page = (WebViewFragment) navigation.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
        // the account's bills are in the bill presenter, which shows its usage too
        assertEquals("https://www.provider.example/myaccount/bills/presenter/usage", page.getArguments().getString(run.activity().getString(R.string.url)));
    }

    @Test
    public void backFromMoreThanFiveMinutesInTheBackgroundAsksForThePin() throws Exception {
        HomeRuns.signInToHome(run);
        run.controller.pause().stop();
        AppConfig.lastLaunchTime = System.currentTimeMillis() - 6 * 60 * 1000;
        run.controller.restart().start().resume();
        run.settle();
        assertEquals(PINLoginActivity.class.getName(), SignInRuns.screen(run));
    }
}
