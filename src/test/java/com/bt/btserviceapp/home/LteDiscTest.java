package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.disc.setup.LteLightMeaningFragment;
import app.disc.ui.LteDiscDetailsFragment;
import app.disc.ui.LteSettingsFragment;
import app.lte.setup.BeginSetupFragment;
import app.lte.setup.IntroductionFragment;
import app.lte.setup.LightJourneyFragment;
import app.lte.setup.LteResultFragment;
import app.lte.setup.NewSpotFragment;
import app.lte.setup.SignalResultFragment;
import app.lte.setup.SuccessFragment;
import app.lte.setup.TestSignalFragment;
import app.lte.setup.TipFragment;
import app.lte.setup.TurnOffModemFragment;
import app.lte.setup.UnplugDevicesFragment;
import app.lte.setup.WirelessConnectionFragment;
import app.settings.HomePageFragment;
import app.setup.ConnectDevicesFragment;
import app.soltavio.CheckSignalIntroFragment;
import app.soltavio.CheckSignalResultFragment;

import com.bt.btserviceapp.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;
import stubs.HubStandIn;

/**
 * My Home's 4G disc: its set-up with a good signal and with a weak one moved to a new spot, its settings (details,
 * lights, a new location), and the dashboard's Wi-Fi signal check.
 */
@RunWith(RobolectricTestRunner.class)
public class LteDiscTest {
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
        return HomeRuns.texts(page().getView());
    }

    /** The page's main button: the next page is of that kind. */
    private void next(Class<? extends Fragment> expected) {
        run.tap("primary_button");
        assertEquals(expected, page().getClass());
    }

    private void dashboard() {
        HomeRuns.openMyHome(run);
        run.type("read_string_widget", hub.adminPassword).tap(text(R.string.myh_next)).tap(text(R.string.myh_finish));
    }

    /** From the dashboard's 4G card, the set-up's first steps to the disc plugged in (with that signal), up to its test. */
    private void setUpTo4gTest(int signal) {
        run.tap(text(R.string.cw_setup_your_4g_disc));
        assertTrue(page() instanceof BeginSetupFragment);
        // The disc is attached only after the first two pages, so they run with none. The third
        // tap then finds it with the given signal.
        run.tap("primary_button").tap("primary_button");
        hub.lteDisc = new HubStandIn.Lte();
        hub.lteDisc.signal = signal;
        run.tap("primary_button");
        next(LightJourneyFragment.class);
        next(TestSignalFragment.class);
        // Starts the test. The signal decides the result: 1 is weak, 2 and 3 are good, 4 is great.
        run.tap("primary_button");
    }

    @Test
    public void aDiscWithAGoodSignalIsSetUpFromTheEndOfTheHubsSetUp() throws Exception {
        // the hub's first start: all done, then "connect devices" offers the 4G disc
        HomeRuns.openMyHome(run);
        // The hub's first start: admin password, next, then the setup complete page's button leads
        // to connect devices.
        run.type("read_string_widget", hub.adminPassword).tap(text(R.string.myh_next)).tap("primary_button");
        assertTrue(page() instanceof ConnectDevicesFragment);
        run.tap(text(R.string.myh_setup_complete_connect_devices_hybrid_connect));
        assertTrue(page() instanceof BeginSetupFragment);
        // Back returns to connect devices, whose finish leads to the dashboard and its 4G card.
        run.back();
        run.tap(text(R.string.myh_finish));
        setUpTo4gTest(3);
        assertTrue(page() instanceof SignalResultFragment);
        assertEquals(text(R.string.btb_4g_good_signal_title), texts().get(0));
        run.tap(text(R.string.myh_next));
        assertTrue(page() instanceof SuccessFragment);
        run.tap(text(R.string.myh_finish));
        assertTrue(page() instanceof HomePageFragment);
        // Once set up, the disc's name is listed on the dashboard.
        assertTrue(texts().contains(hub.lteDisc.name));
    }

    @Test
    public void aDiscWithAWeakSignalIsMovedToANewSpotAndTriedAgain() throws Exception {
        dashboard();
        setUpTo4gTest(1);
        assertEquals(text(R.string.btb_4g_weak_signal_title), texts().get(0));
        // its help, then a better spot
        run.tap("link_text_view");
        // The help string holds HTML, so its plain text is what the dialog shows.
        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains(android.text.Html.fromHtml(text(R.string.lte_help_info_txt), 0).toString()));
        run.back().tap(text(R.string.btb_4g_find_better_spot));
        assertTrue(page() instanceof UnplugDevicesFragment);
        next(TurnOffModemFragment.class);
        next(TipFragment.class);
        next(NewSpotFragment.class);
        // Set before the wireless connection page so the retest reads 2: the disc's signal is good
        // and the hub's is great.
        hub.lteDisc.signal = 2;
        next(WirelessConnectionFragment.class);
        run.tap("primary_button");
        next(LteResultFragment.class);
        assertEquals(List.of(text(R.string.btb_4g_signal_good), text(R.string.btb_hub_signal_great)), texts().subList(0, 2));

        // another spot tried: a better signal there, and that spot kept
        hub.lteDisc.signal = 4;
        run.tap(text(R.string.btb_4g_test_another_spot));
        assertTrue(page() instanceof NewSpotFragment);
        run.tap("primary_button").tap("primary_button");
        assertEquals(text(R.string.btb_4g_signal_great), texts().get(0));
        run.tap(text(R.string.btb_4g_use_the_spot));
        assertTrue(page() instanceof SuccessFragment);
        run.tap(text(R.string.myh_finish));
        assertTrue(page() instanceof HomePageFragment);
    }

    @Test
    public void theDiscsSettingsShowItsDetailsLightsAndMoveIt() throws Exception {
        // Set before the dashboard opens so it lists the disc. The details checked below are those
        // of a fresh HubStandIn.Lte, since the test changes none of them.
        hub.lteDisc = new HubStandIn.Lte();
        dashboard();
        run.tap(hub.lteDisc.name);
        assertTrue(page() instanceof LteSettingsFragment);
        assertEquals(List.of(hub.lteDisc.name, text(R.string.connection_good)), texts().subList(0, 2));
        run.tap(text(R.string.lte_disc_details));
        assertTrue(page() instanceof LteDiscDetailsFragment);
        assertTrue(texts().toString(), texts().containsAll(List.of("+4G-0001", "-80 dBm", "192.168.1.250", "LTE4G-1.0.12")));
        run.back().tap(text(R.string.settings_light_meaning));
        assertTrue(page() instanceof LteLightMeaningFragment);

        // a new location: the steps, its signals, and back to the settings
        run.back().tap(text(R.string.lte_settings_change_loc));
        assertTrue(page() instanceof IntroductionFragment);
        next(TipFragment.class);
        next(NewSpotFragment.class);
        // A weak spot may still be kept. The change of location ends back at the settings, not the
        // dashboard.
        hub.lteDisc.signal = 1;
        run.tap("primary_button");
        next(LteResultFragment.class);
        assertEquals(text(R.string.btb_4g_signal_weak), texts().get(0));
        run.tap(text(R.string.btb_4g_use_the_spot)).tap(text(R.string.myh_finish));
        assertTrue(page() instanceof LteSettingsFragment);
    }

    @Test
    public void theSignalCheckGivesAnExcellentThenAPoorSignal() throws Exception {
        dashboard();
        run.tap(text(R.string.myh_check_signal_button_title1));
        assertTrue(page() instanceof CheckSignalIntroFragment);
        run.tap(text(R.string.cw_check_signal_primary_button_text));
        assertTrue(page() instanceof CheckSignalResultFragment);
        // Excellent with the device's starting rssi; at -75 it drops to poor.
        assertEquals(text(R.string.cw_check_signal_test_excellent_title), texts().get(0));

        // in another room, farther from the hub
        hub.currentDevice().rssi = -75;
        run.tap(text(R.string.myh_check_signal_test_another_location_button_title));
        assertTrue(page() instanceof CheckSignalIntroFragment);
        run.tap(text(R.string.cw_check_signal_primary_button_text));
        assertEquals(text(R.string.cw_check_signal_test_poor_title), texts().get(0));
        run.tap(text(R.string.myh_finish));
        assertTrue(page() instanceof HomePageFragment);
    }
}
