package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.accounts.switcher.HomeFragment;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.device.ui.DeviceTabFragment;
import app.disc.model.DataCache;
import app.disc.setup.LteLightMeaningFragment;
import app.disc.setup2.DiscSetupFragment;
import app.disc.ui.DiscDetailsFragment;
import app.disc.ui.DiscSettingsFragment;
import app.help.ContactUsFragment;
import app.lte.setup.BeginSetupFragment;
import app.lte.setup.SignalResultFragment;
import app.more.menu.MoreFragment;
import app.settings.FaqFragment;
import app.settings.HelpFragment;
import app.settings.HomePageFragment;
import app.settings.wifi.MainSettingsFragment;
import app.setup.CheckHubFragment;
import app.setup.WelcomeFragment;
import app.setup.admin.AdminPasswordFragment;
import app.soltavio.CheckSignalIntroFragment;
import app.ui.lightinfo.LightInfoDialog;

import com.bt.btserviceapp.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowView;

import stubs.AppRun;
import stubs.HubStandIn;

/**
 * My Home from the More menu: the start-up journey that finds the hub (its admin password, the hub not found, a VPN,
 * a hub not set up), the dashboard and where its cards go, the hub's details, help and light meanings, and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHomeTest {
    private AppRun run;
    private HubStandIn hub;

    @Before
    public void servers() throws Exception {
        HomeRuns.newProcess();
        run = AppRun.servers(System.out);
        hub = HubStandIn.current();
        HomeRuns.signInToHome(run);
    }

    @After
    public void stop() {
        // run stays null if servers() threw before assigning it. The check keeps teardown from
        // hiding that failure behind a NullPointerException.
        if (run != null) {
            run.server.stop();
        }
    }

    private String text(int id) {
        return run.activity().getString(id);
    }

    private Fragment page() {
        return HomeRuns.myHomePage(run);
    }

    private List<String> texts() {
        return HomeRuns.texts(run.activity().findViewById(android.R.id.content));
    }

    /** My Home's dashboard, after the admin password on its first start. */
    private HomePageFragment dashboard() {
        HomeRuns.openMyHome(run);
        // The admin password screen, then Next, then Finish, in this order. This only works on the
        // module's first start in a test.
        run.type("read_string_widget", hub.adminPassword).tap(text(R.string.myh_next)).tap(text(R.string.myh_finish));
        // Throws ClassCastException, failing the test there, if the journey ended on another page.
        return (HomePageFragment) page();
    }

    @Test
    public void theHubFoundAsksItsAdminPasswordOnceAndLeavingStopsTheModule() throws Exception {
        HomeRuns.openMyHome(run);
        assertTrue(page() instanceof AdminPasswordFragment);
        run.type("read_string_widget", hub.adminPassword).tap(text(R.string.myh_next)).tap(text(R.string.myh_finish));
        assertTrue(page() instanceof HomePageFragment);
        assertTrue(HubManager.getInstance().running);

        // another tab stops the module; coming back starts it again, with the admin password saved for this hub
        HomeRuns.tab(run, "home");
        assertTrue(HomeRuns.shown(run) instanceof HomeFragment);
        assertFalse(HubManager.getInstance().running);
        HomeRuns.openMyHome(run);
        assertTrue(HubManager.getInstance().running);
        assertTrue(page() instanceof HomePageFragment);

        // back goes back through My Home's screens, then leaves it
        run.tap(hub.discs.get(0).name);
        assertTrue(page() instanceof DiscSettingsFragment);
        run.back();
        assertTrue(page() instanceof HomePageFragment);
        run.back();
        assertTrue(HomeRuns.shown(run) instanceof MoreFragment);
        assertFalse(HubManager.getInstance().running);
    }

    @Test
    public void fiveWrongAdminPasswordsLockItOut() throws Exception {
        HomeRuns.openMyHome(run);
        run.type("read_string_widget", "NotMyHub1").tap(text(R.string.myh_next));
        assertTrue(texts().contains("That's not your hub's admin password"));
        // The field still holds "NotMyHub1", so each tap is another wrong try: 1 typed plus 4 taps
        // makes the five tries the lockout needs.
        for (int i = 0; i < 4; i++) {
            run.tap(text(R.string.myh_next));
        }
        // locked out: now even the right password is refused until the hub lets it try again
        run.type("read_string_widget", hub.adminPassword).tap(text(R.string.myh_next));
        assertTrue(texts().contains("Too many tries. Wait a minute, then try again."));
        assertTrue(page() instanceof AdminPasswordFragment);
    }

    @Test
    public void noHubOnTheNetworkOffersToConnectThenHelp() throws Exception {
        hub.reachable = false;
        HomeRuns.openMyHome(run);
        assertTrue(page() instanceof CheckHubFragment);
        // the hub is set up: connect the phone to its Wi-Fi; the search tries again, then says so
        run.tap("check_hub_primary_button").tap(text(R.string.myh_next));
        // Discovery tries twice before the dialog: the first attempt and one retry must both be
        // logged.
        assertTrue(hub.misLog.containsAll(List.of("DISCOVERY_FIRST_ATTEMPT_FAILED", "DISCOVERY_RETRY_FAILED")));
        assertEquals("We can't find your hub", texts(run.dialog()).get(0));
        // The negative button is the help choice and leads to the FAQ list.
        run.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(page() instanceof FaqFragment);
    }

    private static List<String> texts(Dialog dialog) {
        return HomeRuns.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void aHubNotSetUpIsWelcomed() throws Exception {
        hub.reachable = false;
        HomeRuns.openMyHome(run);
        run.tap("check_hub_secondary_button");
        assertTrue(page() instanceof WelcomeFragment);
    }

    @Test
    public void aVpnIsDetectedAndTryAgainFindsTheHub() throws Exception {
        hub.reachable = false;
        // The active network's capabilities carry only the VPN transport. This is set before My
        // Home opens, because the check runs as it opens.
        ConnectivityManager connectivity = (ConnectivityManager) run.activity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        HomeRuns.openMyHome(run);
        assertTrue(texts(run.dialog()).contains(text(R.string.myh_vpn_detected_title)));

        // the VPN switched off, the hub is found
        hub.reachable = true;
        shadowOf(vpn).removeTransportType(NetworkCapabilities.TRANSPORT_VPN);
        run.tap(text(R.string.myh_try_again));
        assertTrue(page() instanceof AdminPasswordFragment);
    }

    @Test
    public void aScreenWithoutTheHubsDataChecksTheNetworkFirst() throws Exception {
        dashboard();
        // With the discs cache emptied, opening a disc must first run the network check and admin
        // login again. The log line and the refilled cache both show that it did.
        DataCache.INSTANCE.discs = null;
        run.tap(hub.discs.get(0).name);
        assertTrue(hub.misLog.contains("INFO_GENERIC NETWORK_CHECK_RESULT ADMIN_LOGIN_SUCCESS"));
        assertNotNull(DataCache.INSTANCE.discs);
        assertTrue(page() instanceof DiscSettingsFragment);
    }

    @Test
    public void theDashboardShowsTheHubItsDiscsAndThe4gDiscAndFollowsTheDiscList() throws Exception {
        // Added before dashboard() so the first load already lists it.
        hub.discs.add(new HubStandIn.Disc("disc-1", "Kitchen disc", "+WD-0001", "a0:b5:3c:00:00:02", "hub"));
        hub.lteDisc = new HubStandIn.Lte();
        dashboard();
        assertTrue(texts().toString(), texts().containsAll(List.of("Smart Hub 2", "Kitchen disc", "4G Assure disc")));

        // the page asks the hub for its discs again and again: a disc added, a disc unplugged
        hub.discs.add(new HubStandIn.Disc("disc-2", "Landing disc", "+WD-0002", "a0:b5:3c:00:00:03", "hub"));
        // The page asks the hub on its own schedule, so the test waits for the change rather than
        // checking at once.
        run.until(() -> texts().contains("Landing disc"));
        assertTrue(texts().contains("Landing disc"));
        hub.discs.remove(1);
        run.until(() -> !texts().contains("Kitchen disc"));
        assertFalse(texts().contains("Kitchen disc"));
    }

    @Test
    public void eachCardOfTheDashboardReachesItsJourney() throws Exception {
        dashboard();
        // Each row holds the text tapped and the page class expected. The card's text is the
        // assertion message, so a failure names the card.
        Object[][] cards = {{hub.discs.get(0).name, DiscSettingsFragment.class},
                {text(R.string.setup_new_disc), DiscSetupFragment.class},
                {text(R.string.cw_setup_your_4g_disc), BeginSetupFragment.class},
                {text(R.string.homescreen_devices_button), DeviceTabFragment.class},
                {text(R.string.homescreen_network_setting_button), MainSettingsFragment.class},
                {text(R.string.homescreen_network_help_button), FaqFragment.class},
                {text(R.string.myh_check_signal_button_title1), CheckSignalIntroFragment.class}};
        for (Object[] card : cards) {
            run.tap((String) card[0]);
            assertEquals(card[0].toString(), card[1], page().getClass());
            // Back after each card, so the next card is tapped from the dashboard.
            run.back();
            assertTrue(page() instanceof HomePageFragment);
        }
    }

    @Test
    public void theHubsDetails() throws Exception {
        dashboard();
        run.tap(hub.discs.get(0).name).tap(text(R.string.myh_hub_details));
        assertTrue(page() instanceof DiscDetailsFragment);
        assertTrue(texts().toString(), texts().containsAll(List.of(hub.discs.get(0).serial, "SG4B1000B540")));
    }

    @Test
    public void aHelpArticleOpensInTheHelpPage() throws Exception {
        dashboard();
        run.tap(text(R.string.homescreen_network_help_button)).tap("Your hub's lights");
        HelpFragment help = (HelpFragment) page();
        WebView web = (WebView) help.getView().findViewById(R.id.help_webview);
        // Robolectric records the URL the WebView was asked to load; nothing is fetched.
        assertEquals("https://www.support.example/help/hub-lights", shadowOf(web).getLastLoadedUrl());

        // back to the help list: each article is listed once, as before it was opened
        run.back();
        assertTrue(page() instanceof FaqFragment);
        // Exact list equality: an article listed twice after coming back fails here.
        assertEquals(List.of("Set up your Smart Hub", "Improve your Wi-Fi signal", "Your hub's lights"),
                HomeRuns.texts(page().getView()));
    }

    @Test
    public void theLightsMeanings() throws Exception {
        hub.lteDisc = new HubStandIn.Lte();
        dashboard();
        // the hub's lights, the 4G disc's lights: a page each
        run.tap(hub.discs.get(0).name).tap(text(R.string.settings_light_meaning));
        assertTrue(page() instanceof LteLightMeaningFragment);
        // Two backs leave the light meanings and the disc's settings, back on the dashboard.
        run.back().back().tap(hub.lteDisc.name).tap(text(R.string.settings_light_meaning));
        assertTrue(page() instanceof LteLightMeaningFragment);

        // while setting up the 4G disc, the hub's lights in a popup
        hub.lteDisc = null;
        run.back().back();
        run.until(() -> texts().contains(text(R.string.cw_setup_your_4g_disc)));
        run.tap(text(R.string.cw_setup_your_4g_disc)).tap(text(R.string.myh_begin_4g_setup)).tap("link_text_view");
        // The popup is found by its tag in FragmentNavigator's child fragment manager.
        assertTrue(FragmentNavigator.INSTANCE.getChildFragmentManager().findFragmentByTag("LightInfoDialog") instanceof LightInfoDialog);
    }

    @Test
    public void afterTheFirstStartBackFromTheDashboardLeavesMyHome() throws Exception {
        // the admin password and "all done" screens are gone once the dashboard shows
        dashboard();
        // One back leaves My Home: the admin password and "all done" screens are not on the back
        // stack.
        run.back();
        assertTrue(HomeRuns.shown(run) instanceof MoreFragment);
        assertFalse(HubManager.getInstance().running);
    }

    @Test
    public void theSavedAdminPasswordIsUsedOnTheNextStart() throws Exception {
        dashboard();
        run.back();
        HomeRuns.newProcess();
        hub = HubStandIn.current();
        HomeRuns.signInToHome(run);
        HomeRuns.openMyHome(run);
        assertTrue(page() instanceof HomePageFragment);
        assertTrue(hub.misLog.contains("MYH_STARTUP_SAVED_ADMIN_PASSWORD_CHECK_SUCCESS"));
    }

    @Test
    public void pullingTheDashboardDownAsksTheHubForItsDiscs() throws Exception {
        HomePageFragment home = dashboard();
        hub.discs.add(new HubStandIn.Disc("disc-1", "Kitchen disc", "+WD-0001", "a0:b5:3c:00:00:02", "hub"));
        hub.misLog.clear();
        // a finger pulls the list down from its top; its spinner's animation ends as the frames draw it, as on a device
        ShadowView.setUseRealViewAnimations(true);
        long now = SystemClock.uptimeMillis();
        // Down near the top at y=10, then moves from 40 to 640 in steps of 40 (16 moves, 630 px of
        // pull), then up at 640. All events share one timestamp.
        home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        for (int y = 40; y <= 640; y += 40) {
            home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 640, 0));
        run.settle();
        ShadowView.setUseRealViewAnimations(false);
        assertTrue(hub.misLog.contains("INFO_GENERIC START_FETCHING_FRAGMENT"));
        assertTrue(texts().contains("Kitchen disc"));
        // Not refreshing means the spinner's animation ended after the fetch.
        assertFalse(home.refreshLayout.isRefreshing());
    }

    @Test
    public void theWeak4gSignalsHelpOpensContactUs() throws Exception {
        dashboard();
        // The 4G disc appears only after the first two setup steps, with signal 1. The signal step
        // then reads that value and ends on the result page.
        run.tap(text(R.string.cw_setup_your_4g_disc)).tap("primary_button").tap("primary_button");
        hub.lteDisc = new HubStandIn.Lte();
        hub.lteDisc.signal = 1;
        run.tap("primary_button").tap("primary_button").tap("primary_button").tap("primary_button");
        assertTrue(page() instanceof SignalResultFragment);
        run.tap("link_text_view");
        TextView help = run.dialog().findViewById(R.id.dialog_desc);
        Spanned links = (Spanned) help.getText();
        // Of the dialog text's clickable spans, only the one whose text is "Contact us" is
        // clicked, by calling its onClick directly with the text view.
        for (ClickableSpan link : links.getSpans(0, links.length(), ClickableSpan.class)) {
            if ("Contact us".equals(links.subSequence(links.getSpanStart(link), links.getSpanEnd(link)).toString())) {
                link.onClick(help);
            }
        }
        run.settle();
        assertTrue(HomeRuns.shown(run) instanceof ContactUsFragment);
        // Following the link also closes the dialog.
        assertTrue(run.dialog() == null);
    }
}
