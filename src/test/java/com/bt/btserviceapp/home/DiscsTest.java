package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.disc.setup.DiscManager;
import app.disc.setup2.WifiTestFragment;
import app.settings.ChangeAdminPasswordFragment;
import app.settings.HomePageFragment;
import app.settings.PasswordChangedFragment;
import app.settings.ReenterAdminPasswordFragment;

import com.bt.btserviceapp.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.AppRun;
import stubs.HubStandIn;

/** My Home's Wi-Fi discs: a disc added (by cable or by WPS) and named, moved, renamed, its light set and removed. */
@RunWith(RobolectricTestRunner.class)
public class DiscsTest {
    private AppRun run;
    private HubStandIn hub;
    private HubStandIn.Disc kitchen;

    @Before
    public void servers() throws Exception {
        HomeRuns.newProcess();
        // The static instance is cleared so each test starts without a disc manager left over from
        // an earlier test.
        DiscManager.instance = null;
        hub = HubStandIn.current();
        // Its parent is "hub", so it links straight to the hub; a disc whose parent is this disc's
        // id links through it.
        kitchen = new HubStandIn.Disc("disc-1", "Kitchen disc", "+WD-0001", "a0:b5:3c:00:00:02", "hub");
        run = AppRun.servers(System.out);
    }

    @After
    public void stop() {
        // run stays null if setting up the servers threw before it was assigned, and stopping
        // would then fail as well.
        if (run != null) {
            run.server.stop();
        }
    }

    private String string(int id, Object... args) {
        return run.activity().getString(id, args);
    }

    private List<String> shown() {
        return HomeRuns.texts(HomeRuns.myHomePage(run).getView());
    }

    @Test
    public void aDiscIsRenamedItsLightSetAndRemoved() throws Exception {
        hub.discs.add(kitchen);
        HomeRuns.myHome(run);
        run.tap("Kitchen disc");

        // a name from the list
        run.tap(string(R.string.myh_disc_rename)).tap("Office").tap("rename_action");
        assertEquals("Office", kitchen.name);
        run.tap(string(R.string.myh_ok));
        assertTrue(shown().toString(), shown().contains("Office"));

        // the light turned off
        String light = string(R.string.myh_disc_light_setting, string(R.string.cw_disc));
        run.tap(light + " Low").tap("disc_light_btn_off").tap("disc_light_save_btn");
        assertEquals(0, kitchen.brightness);
        run.tap(string(R.string.myh_ok));
        assertTrue(shown().toString(), shown().contains(light + " Off"));

        // its details
        run.tap(string(R.string.myh_disc_details));
        assertTrue(shown().toString(), shown().contains(kitchen.serial));
        run.back();

        // unplugged as the page says, then removed: the dashboard without it
        run.tap(string(R.string.myh_disc_settings_remove));
        hub.discs.remove(kitchen);
        assertTrue(HomeRuns.myHomePage(run).getView().findViewById(R.id.primary_button).isShown());
        // The tap waits until the dialog appears, because the app finds the disc gone only after a
        // search.
        run.tap("primary_button").until(() -> run.dialog() != null);
        assertTrue(HomeRuns.myHomePage(run) instanceof HomePageFragment);
        run.tap(string(R.string.myh_ok));
        assertFalse(shown().toString(), shown().contains("Office"));
    }

    @Test
    public void aDiscIsMovedAndNamedAgain() throws Exception {
        hub.discs.add(kitchen);
        HomeRuns.myHome(run);
        run.tap("Kitchen disc").tap(string(R.string.myh_change_disc_location));
        // the intro, the best spot, the placement tips, the location test: the phone's signal where the disc goes
        run.tap("primary_button").tap("primary_button").tap("primary_button").tap("primary_button");
        assertTrue(shown().toString(), shown().contains(string(R.string.myh_location_result_button_label)));
        run.tap("disc_scanning_finish_button");

        // plugged in at its new spot: the app waits for it on the network
        kitchen.signal = 4;
        run.tap("primary_button").tap("primary_button").until(() -> shown().contains(string(R.string.myh_disc_setup_success_text_v2)));
        run.tap("primary_button");

        // a name that says where it is now
        run.tap("disc_name_field").tap("Landing").tap("rename_action");
        assertEquals("Landing", kitchen.name);
        run.tap("button_name");
        assertTrue(shown().toString(), shown().contains("Landing"));
        run.tap("primary_button");
        assertTrue(shown().toString(), shown().containsAll(List.of("Landing", string(R.string.cw_connection_status_excellent))));
    }

    @Test
    public void aDiscIsAddedByCableFoundAtTheSecondTryAndNamed() throws Exception {
        aNewDiscByCableNotFound();

        // moved, paired and plugged in again: this time it is found
        run.tap("primary_button").tap("positive_button");
        // The disc joins the hub only after the first search has given up, so only the second try
        // can find it. Its id and address differ from any disc already on the hub.
        HubStandIn.Disc added = new HubStandIn.Disc("disc-2", "Disc", "+WD-0002", "a0:b5:3c:00:00:03", "hub");
        hub.discs.add(added);
        run.tap("primary_button").until(() -> shown().contains(string(R.string.myh_location_result_button_label)));
        assertTrue(shown().toString(), shown().contains(string(R.string.cw_disc_setup_success_good_far_desc)));
        run.tap("secondary_button");

        run.tap("disc_name_field").tap("Kitchen").tap("rename_action");
        assertEquals("Kitchen", added.name);
        run.tap("button_name");
        assertTrue(shown().toString(), shown().contains(string(R.string.myh_disc_setup_complete)));
        run.tap("primary_button");
        assertTrue(HomeRuns.myHomePage(run) instanceof HomePageFragment);
        assertTrue(shown().toString(), shown().contains("Kitchen"));
    }

    /** A disc added by cable from the dashboard, then no new disc on the network: the app looks for two minutes, every five seconds, then says so. */
    private void aNewDiscByCableNotFound() throws Exception {
        HomeRuns.myHome(run);
        run.tap(string(R.string.setup_new_disc));
        // the welcome, the old discs, pairing by cable (intro, instructions, progress, unplug), the power out,
        // the best spot, the placement tips, the location test
        for (int i = 0; i < 10; i++) {
            run.tap("primary_button");
        }
        run.tap("disc_scanning_finish_button").tap("primary_button");
        // 25 steps of 5 seconds make 125 seconds, just over the two-minute search. The loop stops
        // as soon as the not-connected page shows.
        for (int i = 0; i < 25 && !(HomeRuns.myHomePage(run) instanceof WifiTestFragment); i++) {
            // Idling the main looper moves its clock on, so the app's five-second checks run
            // without the test waiting in real time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            run.settle();
        }
        assertTrue(HomeRuns.myHomePage(run) instanceof WifiTestFragment);
        assertTrue(shown().toString(), shown().contains(string(R.string.cw_disc_setup_not_connected_title)));
    }

    @Test
    public void aDiscNotFoundIsTestedAgainFromTheLocationTest() throws Exception {
        aNewDiscByCableNotFound();

        // the not-connected page's retry: the location test again, then the wait for the disc
        run.tap("primary_button").tap("negative_button");
        assertTrue(shown().toString(), shown().contains(string(R.string.myh_begin_location_test)));
        run.tap("primary_button").tap("disc_scanning_finish_button");
        // The disc is added only after the retry has begun, so the search before the retry can't
        // have found it.
        hub.discs.add(new HubStandIn.Disc("disc-2", "Disc", "+WD-0002", "a0:b5:3c:00:00:03", "hub"));
        run.tap("primary_button").until(() -> shown().contains(string(R.string.myh_location_result_button_label)));
        assertTrue(shown().toString(), shown().contains(string(R.string.cw_disc_setup_success_good_far_desc)));
    }

    @Test
    public void aDiscWithChildDiscsIsUnpluggedFirstThenRemoved() throws Exception {
        // The landing disc's parent is the kitchen disc, which is why removing the kitchen disc
        // asks for it to be unplugged first.
        HubStandIn.Disc landing = new HubStandIn.Disc("disc-3", "Landing disc", "+WD-0003", "a0:b5:3c:00:00:04", kitchen.id);
        hub.discs.add(kitchen);
        hub.discs.add(landing);
        HomeRuns.myHome(run);
        run.tap("Kitchen disc").tap(string(R.string.myh_disc_settings_remove));

        // the discs linked through it: the page says to unplug it first
        assertTrue(shown().toString(), shown().contains(string(R.string.cw_change_disc_location_information_desc, "Kitchen disc")));
        run.tap("primary_button");

        // unplugged: the landing disc links to the hub now, the kitchen disc is gone
        hub.discs.remove(kitchen);
        // The landing disc is relinked before the tap, so the app sees the new tree once the
        // kitchen disc is gone.
        landing.parentId = "hub";
        run.tap("primary_button").until(() -> run.dialog() != null);
        run.tap(string(R.string.myh_ok));
        assertTrue(HomeRuns.myHomePage(run) instanceof HomePageFragment);
        assertFalse(shown().toString(), shown().contains("Kitchen disc"));
        assertTrue(shown().toString(), shown().contains("Landing disc"));
    }

    @Test
    public void theHubsAdminPasswordIsChanged() throws Exception {
        HomeRuns.myHome(run);
        run.tap("Smart Hub 2").tap(string(R.string.myh_change_admin_password_title));
        // The cast fails at once if the password page isn't the one shown. The text is set on the
        // field and the button clicked directly.
        ReenterAdminPasswordFragment current = (ReenterAdminPasswordFragment) HomeRuns.myHomePage(run);
        current.passwordView.editText.setText("HubAdmin1");
        current.primaryButton.performClick();
        run.settle();
        ChangeAdminPasswordFragment change = (ChangeAdminPasswordFragment) HomeRuns.myHomePage(run);
        change.passwordView.editText.setText("Garden7Hub");
        change.confirmView.editText.setText("Garden7Hub");
        change.primaryButton.performClick();
        run.settle();

        assertEquals("Garden7Hub", hub.adminPassword);
        assertTrue(HomeRuns.myHomePage(run) instanceof PasswordChangedFragment);
        run.tap("primary_button");
        assertTrue(shown().toString(), shown().contains(string(R.string.myh_change_admin_password_title)));
    }
}
