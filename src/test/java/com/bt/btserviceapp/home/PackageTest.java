package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.brarira.BrariRaFragment;
import app.broadband.ui.BroadbandFragment;
import app.broadband.ui.SecurityModalDialog;
import app.chop.viewmodel.ChopFailOverViewModel;
import app.dialogs.SpeedTestFragment;
import app.gaming.GamingFragment;
import app.accounts.switcher.AccountSwitcher;
import app.accounts.switcher.HomeFragment;
import app.landline.ui.LandlineFragment;
import app.mobile.packageandaddons.MobilePageFragment;
import app.products.overview.AddNowDialogFragment;
import app.products.overview.ConnectionType2;
import app.products.overview.GalveDexFragment;
import app.sports.SportsFragment;
import app.tvsport.card.AltaBexFragment;
import app.webview.WebViewFragment;

import com.bt.btserviceapp.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The Package tab: the account's products, and each product's page as its card opens it. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {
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
     * Signs in, then opens the tab. Any change to the servers' data must come before this call.
     */
    private GalveDexFragment packageTab() throws Exception {
        HomeRuns.signInToHome(run);
        HomeRuns.tab(run, "package");
        return (GalveDexFragment) HomeRuns.shown(run);
    }

    private List<String> shownTexts() {
        return HomeRuns.texts(HomeRuns.shown(run).getView());
    }

    /** The address of the web page shown in the app. */
    private String webPage() {
        assertTrue(HomeRuns.shown(run) instanceof WebViewFragment);
        // The URL's argument key is the value of R.string.url, not a literal.
        return HomeRuns.shown(run).getArguments().getString(run.activity().getString(R.string.url));
    }

    private String lastStarted() {
        // The data of the most recently started intent. Throws IndexOutOfBoundsException when
        // nothing has been started.
        return run.started.get(run.started.size() - 1).getDataString();
    }

    @Test
    public void theOverviewListsTheProductsAndOffersTheOnesNotTaken() throws Exception {
        GalveDexFragment overview = packageTab();
        List<String> texts = shownTexts();
        for (String product : new String[] {"Broadband", "Digital voice", "TV", "Sport", "Gaming", "Mobile"}) {
            assertTrue(product, texts.contains(product));
        }
        assertTrue(run.packageServer.requests.contains("GET /backend.example/apps/secure/v1/package"));

        // the Home account has no SIM: its Mobile card offers one
        View mobile = (View) HomeRuns.withText(overview.getView(), "Mobile").getParent();
        mobile.findViewById(R.id.product_add_now).performClick();
        run.settle();
        assertTrue(run.activity() instanceof androidx.fragment.app.FragmentActivity);
        assertTrue(HomeRuns.navigation(run).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof AddNowDialogFragment));
        run.back();

        // the home essentials: email's page in the app (only there, no browser too), the cloud and hotspot apps from their store pages
        int started = run.started.size();
        ((View) HomeRuns.withText(overview.getView(), "Email").getParent()).performClick();
        run.settle();
        assertEquals("https://www.provider.example/email", webPage());
        // The count is taken before the click. An equal count means the email page opened in the
        // app with no browser intent started; the message lists any extra.
        assertEquals(run.started.subList(started, run.started.size()).toString(), started, run.started.size());
        run.back();
        ((View) HomeRuns.withText(overview.getView(), "Cloud").getParent()).performClick();
        run.settle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.cloud", lastStarted());
        ((View) HomeRuns.withText(overview.getView(), "Wi-Fi hotspots").getParent()).performClick();
        run.settle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wifi", lastStarted());

        // the offers grid, each offer opening its link
        run.tap("radio_button_offers_container");
        run.tap("See upgrade");
        assertEquals("https://www.provider.example/offers/upgrade", lastStarted());
    }

    @Test
    public void theBroadbandPageShowsThePlanAndItsActions() throws Exception {
        packageTab();
        // the account has fixed and 4G home broadband: the customer chooses which
        run.tap("Broadband").tap("4G Home Broadband");
        assertEquals(ConnectionType2.FOUR_G, ((BroadbandFragment) HomeRuns.shown(run)).viewModel.getMTypeOfJourney());
        assertTrue(run.packageServer.requests.contains("GET /backend.example/apps/secure/v1/package/acckey/BAK-1001/fourgbroadband"));
        // the 4G page's one do-more item
        run.tap("Contact us");
        assertTrue(HomeRuns.shown(run) instanceof app.help.ContactUsFragment);
        run.back().back();
        run.tap("Broadband").tap("BT Broadband");
        assertTrue(HomeRuns.shown(run) instanceof BroadbandFragment);
        List<String> texts = shownTexts();
        assertTrue(texts.contains("Your contract"));
        assertTrue(texts.contains("Manage your devices"));
        assertTrue(texts.contains("Test your speed"));

        // the Ofcom speeds, emailed on request
        run.tap("Your speed guarantee");
        assertTrue(shownTexts().contains("Download 80 - 100 Mbps"));
        run.tap("Send me an email");
        assertTrue(run.packageServer.requests.contains("POST /backend.example/apps/secure/v1/package/acckey/BAK-1001/broadband/ofcom"));
        assertTrue(shownTexts().contains("We've emailed you"));

        // a security extra opens its modal, whose button opens its page
        run.tap("Web protect");
        assertTrue(HomeRuns.navigation(run).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof SecurityModalDialog));
        run.tap("Manage Web Protect");
        assertTrue(HomeRuns.shown(run) instanceof WebViewFragment);
        run.back();

        run.tap("Test your speed");
        assertTrue(HomeRuns.shown(run) instanceof SpeedTestFragment);
        run.back();
        run.tap("Restart your hub");
        assertTrue(HomeRuns.shown(run) instanceof app.hub.RestartHubFragment);
        run.back();
        run.tap("Broadband help");
        assertEquals("Broadband", HomeRuns.shown(run).getArguments().getString("helpArticleKey"));
        run.back();
        run.tap("Fix your connection");
        assertEquals("https://www.provider.example/broadband/fix", webPage());
    }

    @Test
    public void aPageThatCantBeLoadedShowsItsErrorAndTriesAgain() throws Exception {
        // the overview, while the api has no package for the customer, offers Try again
        JSONObject broadband = run.packageServer.accounts.get("BAK-1001").remove("broadband");
        JSONObject home = run.packageServer.accounts.get("BAK-1001").remove("overview");
        View overview = packageTab().getView();
        assertEquals(View.VISIBLE, overview.findViewById(R.id.error_screen).getVisibility());
        // Put back before Try again, so the retried request succeeds.
        run.packageServer.accounts.get("BAK-1001").put("overview", home);
        overview.findViewById(R.id.api_error_btn_try_again).performClick();
        run.settle();
        assertEquals(View.GONE, overview.findViewById(R.id.error_screen).getVisibility());
        assertTrue(shownTexts().contains("Broadband"));

        run.tap("Broadband").tap("BT Broadband");
        View page = HomeRuns.shown(run).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.broadband_error_page).getVisibility());

        run.packageServer.accounts.get("BAK-1001").put("broadband", broadband);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) page.findViewById(R.id.broadbandswiperefresh)).setRefreshing(true);
        ((BroadbandFragment) HomeRuns.shown(run)).onRefreshComplete();
        run.settle();
        assertTrue(shownTexts().contains("Your contract"));
        assertEquals(View.GONE, page.findViewById(R.id.broadband_error_page).getVisibility());
        run.back();

        JSONObject sport = run.packageServer.accounts.get("BAK-1001").remove("sport");
        run.tap("Sport");
        View sportPage = HomeRuns.shown(run).getView().findViewById(R.id.sports_error_page);
        assertEquals(View.VISIBLE, sportPage.getVisibility());
        sportPage.findViewById(R.id.api_error_btn_help).performClick();
        run.settle();
        assertTrue(HomeRuns.shown(run) instanceof app.help.HelpArticlesFragment);
        run.back();
        // Looked up again after back, so the Try again click goes to the view now shown.
        sportPage = HomeRuns.shown(run).getView().findViewById(R.id.sports_error_page);
        run.packageServer.accounts.get("BAK-1001").put("sport", sport);
        sportPage.findViewById(R.id.api_error_btn_try_again).performClick();
        run.settle();
        assertEquals(View.GONE, sportPage.getVisibility());
        assertTrue(shownTexts().contains("Discovery+"));
    }

    @Test
    public void theLandlinePageShowsTheLineAndTriesAgainAfterAnError() throws Exception {
        // landline and digital voice are exclusive: this customer has a landline only
        HomeRuns.withoutProducts(run, "S0700001");
        JSONObject line = run.packageServer.accounts.get("BAK-1001").remove("landline/01234567890");
        packageTab();
        run.tap("Home phone");
        assertTrue(HomeRuns.shown(run) instanceof LandlineFragment);
        // the line's details can't be had: its error page tries again
        assertTrue(shownTexts().contains("Sorry we can't show your details right now"));
        run.packageServer.accounts.get("BAK-1001").put("landline/01234567890", line);
        android.view.ViewGroup error = HomeRuns.shown(run).getView().findViewById(R.id.main_conatiner);
        error.getChildAt(4).performClick(); // Try again (binding_4 of landline_error_scenario_native_package)
        run.settle();
        assertTrue(run.packageServer.requests.contains("GET /backend.example/apps/secure/v1/package/acckey/BAK-1001/landline/01234567890"));
        assertTrue(shownTexts().contains("01234567890"));
        run.tap("Manage");
        assertEquals("https://www.provider.example/landline/callbarring", webPage());
        run.back();
        // the plan card and the voicemail link
        run.tap("Change plan");
        assertEquals("https://www.provider.example/landline/plan", lastStarted());
        run.tap("Set up voicemail");
        assertEquals("https://www.provider.example/landline/voicemail", webPage());
    }

    /** The Home billing account of the profile the sign-in gets. */
    private static JSONObject homeAccount(JSONObject profile) throws Exception {
        // Always the first billing account of the profile. A missing key on the way throws
        // JSONException.
        return profile.getJSONObject("Body").getJSONObject("queryOneIdAssetsResponse").getJSONObject("ResponsePayload")
                .getJSONObject("billingAccountDetailsList").getJSONArray("billingAccountDetail").getJSONObject(0);
    }

    @Test
    public void aCustomerWhoseProductsArentLiveYetTracksTheOrder() throws Exception {
        JSONObject profile = new JSONObject(run.profileServer.profile);
        // With no product list, the overview shows the order tracking instead of products.
        homeAccount(profile).remove("productList");
        run.profileServer.profile = profile.toString();
        packageTab();
        assertTrue(shownTexts().contains("Your order is on its way"));
        run.tap("Track my order");
        assertEquals("https://www.provider.example/track-order", webPage());
        run.back();
        run.tap("More about your products");
        assertTrue(HomeRuns.shown(run) instanceof app.dialog.info.EarlyLifeFaqFragment);
    }

    @Test
    public void aSpeedBoostTrialEndingThisWeekIsOfferedOnTheOverview() throws Exception {
        // the line's speed boost on trial, ending in five days: the broadband page keeps it, the overview then shows its notice
        JSONObject profile = new JSONObject(run.profileServer.profile);
        JSONArray products = homeAccount(profile).getJSONObject("productList").getJSONArray("product");
        // The trial is put first, ahead of the account's products, and its ceasedDate is ISO
        // yyyy-MM-dd five days from today. For example, run on the 10th it ends on the 15th, which
        // makes the "5 days left" notice checked below.
        JSONArray withTrial = new JSONArray().put(new JSONObject().put("productCode", "S0400099").put("productIdentifier", "TBYB_Speedboost")
                .put("status", "Active").put("ceasedDate", java.time.LocalDate.now().plusDays(5).toString())
                .put("ListOfProductAttribute", new JSONObject().put("ProductAttribute", new JSONArray())));
        for (int i = 0; i < products.length(); i++) {
            withTrial.put(products.get(i));
        }
        homeAccount(profile).getJSONObject("productList").put("product", withTrial);
        run.profileServer.profile = profile.toString();
        GalveDexFragment overview = packageTab();
        // The broadband page is opened first: it keeps the trial, which the overview then shows
        // after the refresh.
        run.tap("Broadband").tap("BT Broadband").back();
        // pulled down: the layout calls its refresh listener
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = overview.getView().findViewById(R.id.pkgswiperefresh);
        pull.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not call the listener. So the
        // listener the fragment set is read from the layout's private mListener field and called
        // as a pull would. If the library renames that field, this throws NoSuchFieldException.
        java.lang.reflect.Field listener = pull.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        run.settle();
        assertTrue(shownTexts().toString(), shownTexts().stream().anyMatch(text -> text.startsWith("5 days left: your trial ends on")));
        run.tap("Keep your speed boost");
        assertEquals("https://www.provider.example/speedboost", webPage());
    }

    @Test
    public void aLineFailedOverTo4gShowsTheBannerWithItsLink() throws Exception {
        // Hybrid Connect keeps the line up on 4G: the hub says so, the Package tab tells the customer
        run.workflowServer.hub("RBS-55").mode = "Mobile";
        // the home screen asks for the hub's details at the first launch
        HomeRuns.signInToHome(run);
        // The view model comes from the navigation activity, so this is the instance the screens
        // share. The test waits until it shows products before switching tabs.
        ChopFailOverViewModel chop = new androidx.lifecycle.ViewModelProvider(HomeRuns.navigation(run)).get(ChopFailOverViewModel.class);
        run.until(() -> Integer.valueOf(View.VISIBLE).equals(chop.getProductsVisibility().getValue()));
        HomeRuns.tab(run, "package");
        assertTrue(shownTexts().contains("Your broadband is on 4G for now: your calls and TV may not work."));
        run.tap("Find out more");
        assertEquals("https://www.provider.example/help/hybrid-connect", lastStarted());
    }

    @Test
    public void theTvSportDigitalVoiceAndGamingPagesShowTheirProducts() throws Exception {
        packageTab();
        run.tap("TV");
        assertTrue(HomeRuns.shown(run) instanceof AltaBexFragment);
        assertTrue(shownTexts().contains("TV Entertainment"));
        run.tap("Manage channels");
        assertEquals("https://www.provider.example/tv/channels", webPage());
        run.back().back();

        // discovery+ not yet activated: its card activates it; once active, it tells more about it
        JSONObject discovery = run.packageServer.accounts.get("BAK-1001").get("sport").getJSONObject("discoveryPlus");
        discovery.put("status", "PENDING");
        run.tap("Sport");
        assertTrue(HomeRuns.shown(run) instanceof SportsFragment);
        assertTrue(shownTexts().contains("Discovery+"));
        run.tap("Activate");
        assertEquals("https://www.provider.example/sport/discovery/activate", webPage());
        run.back().back();
        discovery.put("status", "ACTIVE");
        run.tap("Sport").tap("Find Out More");
        assertEquals("https://www.provider.example/sport/discovery", webPage());
        run.back();
        run.tap("See fixtures");
        assertEquals("https://www.provider.example/sport/fixtures", lastStarted());
        run.back();

        run.tap("Digital voice");
        Fragment voice = HomeRuns.shown(run);
        assertTrue(voice instanceof BrariRaFragment);
        assertEquals(View.VISIBLE, voice.getView().findViewById(R.id.extras_card_container).getVisibility());
        // voicemail not yet on: its card's link activates it
        run.tap("Activate");
        assertEquals("https://www.provider.example/myaccount/dv/1571?openInSafari=true", lastStarted());
        run.back();

        run.tap("Gaming");
        assertTrue(HomeRuns.shown(run) instanceof GamingFragment);
        assertTrue(shownTexts().contains("Xbox Game Pass"));
    }

    @Test
    public void theMobileAccountsUsageOpensTheMobilePageWhichTriesAgainAfterAnError() throws Exception {
        // Removed before the sign-in, so the mobile page's first load fails.
        JSONObject sims = run.packageServer.accounts.get("BAK-1002").remove("simlist");
        HomeRuns.signInToHome(run);
        AccountSwitcher switcher = ((HomeFragment) HomeRuns.shown(run)).headerView;
        // Selects the account by its number. If none matches, no selection is made and the later
        // checks fail.
        for (int i = 0; i < switcher.accountList.size(); i++) {
            if ("GB87654321".equals(switcher.accountList.get(i).accountNumber)) {
                switcher.getAccountSpinner().setSelection(i);
            }
        }
        run.settle();
        // the usage tile of the Mobile account's home screen
        HomeRuns.shown(run).getView().findViewById(R.id.your_mobile_cta_view).performClick();
        run.settle();
        assertTrue(HomeRuns.shown(run) instanceof MobilePageFragment);
        assertTrue(shownTexts().contains("We can't show your plan"));

        run.packageServer.accounts.get("BAK-1002").put("simlist", sims);
        run.tap("Try again");
        assertTrue(run.packageServer.requests.contains("GET /backend.example/appsmobile/secure/v1/acckey/BAK-1002/simlist"));
        List<String> texts = shownTexts();
        assertTrue(texts.contains("SIM only 20GB"));
        assertTrue(texts.contains("20GB data"));
        assertTrue(texts.contains("Your contract ends on 31/12/2030."));
        assertTrue(texts.contains("2GB data"));

        // the plan, add-ons and travel pass actions open their web pages
        run.tap("Manage your plan");
        assertEquals("https://www.provider.example/mobile/BAK-1002/RVS-9", lastStarted());
        run.tap("Change plan");
        assertEquals("https://www.provider.example/mobile/upgrade", lastStarted());
        run.tap("Manage add-ons");
        assertEquals("https://www.provider.example/mobile/addons/manage", lastStarted());
        run.tap("Get a pass");
        assertEquals("https://www.provider.example/mobile/travel", lastStarted());
        run.tap("Learn more");
        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains("Use your allowance abroad"));
    }

    private JSONObject subscription(String name) throws Exception {
        JSONObject billing = run.packageServer.accounts.get("BAK-1001").get("overview").getJSONObject("_embedded")
                .getJSONArray("billingAccounts").getJSONObject(0);
        // Only "welsavo" gives that object; any other name, such as "xbox", gives the first offer.
        return name.equals("welsavo") ? billing.getJSONObject("welsavo") : billing.getJSONArray("offers").getJSONObject(0);
    }

    private long puts() {
        // Counts every PUT recorded since the servers started.
        return run.packageServer.requests.stream().filter(request -> request.startsWith("PUT ")).count();
    }

    @Test
    public void theFreeTrialIsKeptThenCancelledAndTheOverviewShowsItCancelled() throws Exception {
        packageTab();
        // keeping it changes nothing
        run.tap("Cancel").tap("Keep it");
        // Keeping the trial sends no request at all.
        assertEquals(0, puts());
        assertTrue(shownTexts().contains("Your free trial"));

        // Overview loads counted before the cancel; exactly one more must follow it.
        long overviews = run.packageServer.requests.stream().filter("GET /backend.example/apps/secure/v1/package"::equals).count();
        run.tap("Cancel").tap("Cancel subscription");
        assertTrue(run.packageServer.requests.contains("PUT /api.telecom.example/appsmybt/secure/v1/acckey/BAK-1001/welsavo/updatedetails"));
        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains("Cancelled"));
        // The PUT changed the server's copy, read back here.
        assertEquals(false, subscription("welsavo").getBoolean("autoRenew"));

        // the overview is loaded again: the trial shows as cancelled
        assertEquals(overviews + 1, run.packageServer.requests.stream().filter("GET /backend.example/apps/secure/v1/package"::equals).count());
        run.tap("Back to your products");
        assertTrue(shownTexts().contains("Your free trial is cancelled"));
    }

    @Test
    public void aCancelledTrialCantBeRestartedUnpaidAndOffersContactUs() throws Exception {
        // Set before the sign-in, so the trial already starts out cancelled. "Keep my box sets"
        // then sends one PUT that is refused, leaving autoRenew false.
        subscription("welsavo").put("autoRenew", false);
        packageTab();
        run.tap("Keep box sets").tap("Keep my box sets");
        assertEquals(1, puts());
        assertEquals(false, subscription("welsavo").getBoolean("autoRenew"));
        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains("Sorry, that didn't work"));
        run.tap("Contact us");
        assertTrue(HomeRuns.shown(run) instanceof app.help.ContactUsFragment);
    }

    @Test
    public void theGamePassStopsRenewingButCantRenewAgainUnpaid() throws Exception {
        packageTab();
        run.tap("Gaming").tap("Manage").tap("toggleSwitch").tap("Save changes");
        assertEquals(false, subscription("xbox").getBoolean("autoRenew"));
        // the pop-up closes and the page shows the pass ending
        assertEquals(null, run.dialog());
        assertTrue(shownTexts().contains("Ends on 31 January 2030"));

        run.tap("Manage").tap("toggleSwitch").tap("Save changes");
        // Two PUTs in all: the first stopped the renewal, the second was refused.
        assertEquals(2, puts());
        assertEquals(false, subscription("xbox").getBoolean("autoRenew"));
        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains("We couldn't save your change"));
        run.tap("Contact us");
        assertTrue(HomeRuns.shown(run) instanceof app.help.ContactUsFragment);
    }
}
