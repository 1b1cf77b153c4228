package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics2.FragmentNavigator;
import app.device.ui.DeviceInfoFragment;
import app.device.ui.RenameDeviceDialogFragment;
import app.group.GroupInfoFragment;
import app.home.adapters.HomePageViewHolder;
import app.schedule.PauseNowFragment;
import app.schedule.ScheduleInfoFragment;
import app.settings.HomePageFragment;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.WeekdaysPicker;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;
import stubs.HubStandIn;

/**
 * My Home's devices card: the network's devices and groups, and their access controls (pause, bedtime and custom
 * schedules), changed on the hub and shown back.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    private AppRun run;
    private HubStandIn hub;

    @Before
    public void servers() throws Exception {
        HomeRuns.newProcess();
        hub = HubStandIn.current();
        run = AppRun.servers(System.out);
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    /** The dashboard's devices card. */
    private void openDevices() throws Exception {
        HomePageFragment home = HomeRuns.myHome(run);
        HomeRuns.tapItem(run, home.recyclerView, home.adapter.rows.indexOf(HomePageViewHolder.HomeRow.DEVICE_SETTINGS));
    }

    /** The hub's group Kids, with one device in it, opened from the dashboard's devices card. */
    private void openKidsGroup() throws Exception {
        hub.groups.put("g1", new HubStandIn.Group("g1", "Kids"));
        hub.findDevice("02:1a:11:f0:00:02").groupId = "g1";
        openDevices();
        run.tap("Kids");
    }

    /** From the dashboard's devices card, the device of that name. */
    private void openDevice(String name) throws Exception {
        openDevices();
        run.tap(name);
    }

    private String string(int id, Object... args) {
        return run.activity().getString(id, args);
    }

    private List<String> shown() {
        return HomeRuns.texts(HomeRuns.myHomePage(run).getView());
    }

    private TextView nameInput() {
        return run.dialog().findViewById(R.id.read_string_input);
    }

    @Test
    public void aDeviceIsRenamed() throws Exception {
        openDevice("Living room TV");
        run.tap(string(R.string.myh_rename_clickable));
        ((TextView) run.dialog().findViewById(R.id.read_string_widget)).setText("Den TV");
        run.tap("positive_button");

        assertEquals("Den TV", hub.findDevice("02:1a:11:f0:00:02").name);
        assertTrue(HomeRuns.myHomePage(run) instanceof DeviceInfoFragment);
        assertTrue(shown().toString(), shown().contains("Den TV"));
        // back: the devices, with the new name
        run.back();
        assertTrue(shown().toString(), shown().contains("Den TV"));
    }

    @Test
    public void hybridConnectsSpeedBoostIsTurnedOn() throws Exception {
        HomePageFragment home = HomeRuns.myHome(run);
        HomeRuns.tapItem(run, home.recyclerView, home.adapter.rows.indexOf(HomePageViewHolder.HomeRow.DEVICE_SETTINGS));
        run.tap("Living room TV");
        run.tap(string(R.string.myh_speed_boost));
        run.tap(string(R.string.myh_enable));

        assertTrue(hub.findDevice("02:1a:11:f0:00:02").hybridBoost);
    }

    @Test
    public void withoutHybridConnectThereIsNo4gDiscNorSpeedBoost() throws Exception {
        HomeRuns.withoutProducts(run, "S0460001");
        HomePageFragment home = HomeRuns.myHome(run);
        assertTrue(shown().contains(string(R.string.setup_new_disc)));
        assertFalse(shown().contains(string(R.string.cw_setup_your_4g_disc)));
        HomeRuns.tapItem(run, home.recyclerView, home.adapter.rows.indexOf(HomePageViewHolder.HomeRow.DEVICE_SETTINGS));
        run.tap("Living room TV");
        assertTrue(shown().contains(string(R.string.myh_rename_clickable)));
        assertFalse(shown().contains(string(R.string.myh_speed_boost)));
    }

    @Test
    public void anEmptyDeviceNameCantBeConfirmed() throws Exception {
        openDevice("Living room TV");
        run.tap(string(R.string.myh_rename_clickable));
        List<Fragment> open = ((FragmentNavigator) HomeRuns.shown(run)).getChildFragmentManager().getFragments();
        RenameDeviceDialogFragment dialog = (RenameDeviceDialogFragment) open.get(open.size() - 1);
        run.type("read_string_widget", "").tap("positive_button");

        assertFalse(dialog.confirmButton.isEnabled());
        assertTrue(dialog.isAdded());
        assertEquals("Living room TV", hub.findDevice("02:1a:11:f0:00:02").name);
    }

    @Test
    public void aDeviceOffTheNetworkIsForgotten() throws Exception {
        openDevices();
        run.tap(string(R.string.see_offline_devices_subtitle));
        run.tap("Work laptop");
        run.tap(string(R.string.forget_device));
        run.tap(string(R.string.forget));

        assertEquals(null, hub.findDevice("02:1a:11:f0:00:03"));
        assertFalse(shown().contains("Work laptop"));
    }

    @Test
    public void theOtherOfflineDevicesAreCountedAfterAForget() throws Exception {
        HubStandIn.Device oldPhone = new HubStandIn.Device("Old phone", "02:1a:11:f0:00:09", "192.168.1.69", "hub", 0);
        oldPhone.online = false;
        hub.devices.add(oldPhone);
        openDevices();
        run.tap(string(R.string.see_offline_devices_subtitle));
        assertTrue(shown().toString(), shown().contains(string(R.string.offline_devices_text_title, 2)));
        run.tap("Work laptop");
        run.tap(string(R.string.forget_device));
        run.tap(string(R.string.forget));

        assertTrue(shown().toString(), shown().containsAll(List.of(string(R.string.offline_devices_text_title, 1), "Old phone")));
        assertFalse(shown().toString(), shown().contains("Work laptop"));
    }

    @Test
    public void aDeviceOfTheWholeNetworkIsRenamed() throws Exception {
        HomePageFragment home = HomeRuns.myHome(run);
        HomeRuns.tapItem(run, home.recyclerView, home.adapter.rows.indexOf(HomePageViewHolder.HomeRow.WIFI_SETTINGS));
        run.tap(string(R.string.myh_connected_devices));
        // the devices on line, not the one off it
        assertTrue(shown().toString(), shown().containsAll(List.of("Pixel phone", "Living room TV")));
        assertFalse(shown().toString(), shown().contains("Work laptop"));

        run.tap("Living room TV");
        run.tap("header_info");
        ((TextView) run.dialog().findViewById(R.id.read_string_widget)).setText("Den TV");
        run.tap("positive_button");
        assertEquals("Den TV", hub.findDevice("02:1a:11:f0:00:02").name);
        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains(string(R.string.rename_success)));
    }

    @Test
    public void aDiscsDeviceIsBlockedAndUnblocked() throws Exception {
        hub.discs.add(new HubStandIn.Disc("disc-1", "Kitchen disc", "+WD-0001", "a0:b5:3c:00:00:02", "hub"));
        hub.devices.add(new HubStandIn.Device("Tablet", "02:1a:11:f0:00:04", "192.168.1.67", "disc-1", -58));
        HomeRuns.myHome(run);
        run.tap("Kitchen disc");
        run.tap(string(R.string.myh_connected_devices) + " (1)");
        run.tap("Tablet");

        run.tap("block_device_button");
        HubStandIn.Device tablet = hub.findDevice("02:1a:11:f0:00:04");
        assertTrue(tablet.blocked);
        run.tap(string(R.string.myh_undo_block));
        assertFalse(tablet.blocked);
        // blocked again, and the page left before the hub answers
        Fragment page = HomeRuns.myHomePage(run);
        page.getView().findViewById(R.id.block_device_button).performClick();
        page.getParentFragmentManager().popBackStackImmediate();
        run.settle();
        assertTrue(tablet.blocked);
    }

    @Test
    public void aDeviceJoinsAGroupAndLeavesIt() throws Exception {
        hub.groups.put("g1", new HubStandIn.Group("g1", "Kids"));
        openDevice("Living room TV");
        run.tap(string(R.string.whw_add_to_group_title));
        run.tap("Kids");
        run.tap("button_add_devices_to_group");
        run.tap(string(R.string.myh_ok));
        HubStandIn.Device tv = hub.findDevice("02:1a:11:f0:00:02");
        assertEquals("g1", tv.groupId);
        assertTrue(shown().toString(), shown().contains(string(R.string.remove_device_from_group)));
        // the group's name leads to its page
        run.tap("Kids");
        assertTrue(HomeRuns.myHomePage(run) instanceof GroupInfoFragment);
        run.back();

        run.tap(string(R.string.remove_device_from_group));
        run.tap(string(R.string.whw_remove_device_btn));
        assertEquals(null, tv.groupId);
        assertTrue(shown().toString(), shown().contains(string(R.string.whw_pause_now_header, "Living room TV")));
    }

    @Test
    public void aDeviceJoinsAGroupMadeOnItsAddToGroupPage() throws Exception {
        openDevice("Living room TV");
        run.tap(string(R.string.whw_add_to_group_title));
        run.tap("add_group_menu_item");
        nameInput().setText("Kids");
        run.settle().tap("positive_button");
        HubStandIn.Group kids = hub.groups.values().iterator().next();
        assertEquals("Kids", kids.name);

        // the page lists the new group
        run.tap("Kids");
        run.tap("button_add_devices_to_group");
        run.tap(string(R.string.myh_ok));
        assertEquals(kids.id, hub.findDevice("02:1a:11:f0:00:02").groupId);
    }

    @Test
    public void devicesAreAddedToAGroupFromItsPage() throws Exception {
        openKidsGroup();
        run.tap(string(R.string.whw_add_devices_to_group));
        run.tap("Work laptop");
        run.tap("button_add_devices_to_group");

        assertEquals("g1", hub.findDevice("02:1a:11:f0:00:03").groupId);
        assertTrue(HomeRuns.myHomePage(run) instanceof GroupInfoFragment);
        assertTrue(shown().toString(), shown().contains("Work laptop"));
    }

    @Test
    public void aGroupIsCreatedRenamedAndDeleted() throws Exception {
        openDevices();
        run.tap(string(R.string.create_a_group_title));
        run.tap("Living room TV");
        run.tap("button_add_devices_to_group");
        nameInput().setText("Kids");
        run.settle().tap("positive_button");

        HubStandIn.Group kids = hub.groups.values().iterator().next();
        assertEquals("Kids", kids.name);
        assertEquals(kids.id, hub.findDevice("02:1a:11:f0:00:02").groupId);
        assertTrue(HomeRuns.myHomePage(run) instanceof GroupInfoFragment);
        assertTrue(shown().toString(), shown().contains("Kids"));

        run.tap("edit_action_content");
        nameInput().setText("Teens");
        run.settle().tap("positive_button");
        assertEquals("Teens", kids.name);
        assertTrue(shown().toString(), shown().contains("Teens"));

        run.tap(string(R.string.whw_menu_delete_group));
        run.tap(string(R.string.whw_delete_group));
        assertTrue(hub.groups.isEmpty());
        assertEquals(null, hub.findDevice("02:1a:11:f0:00:02").groupId);
        assertFalse(shown().toString(), shown().contains("Teens"));
    }

    @Test
    public void aGroupNameThatExistsIsRefused() throws Exception {
        hub.groups.put("g1", new HubStandIn.Group("g1", "Kids"));
        openDevices();
        run.tap(string(R.string.create_a_group_title));
        run.tap("Living room TV");
        run.tap("button_add_devices_to_group");

        // the app knows the groups' names
        nameInput().setText("Kids");
        run.settle().tap("positive_button");
        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains(string(R.string.group_name_duplicate)));
        // the hub refuses a name that differs only in case
        nameInput().setText("KIDS");
        run.settle().tap("positive_button");
        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains("Your group hasn't been created"));
        assertEquals(1, hub.groups.size());
    }

    @Test
    public void aDeviceIsPausedAndResumed() throws Exception {
        openDevice("Living room TV");
        run.tap(string(R.string.whw_pause_now_header, "Living room TV"));
        run.tap("For 1 hour");

        HubStandIn.Device tv = hub.findDevice("02:1a:11:f0:00:02");
        assertTrue(tv.access.paused);
        assertTrue(tv.access.pausedUntil > System.currentTimeMillis() / 1000);
        assertTrue(HomeRuns.myHomePage(run) instanceof PauseNowFragment);
        assertTrue(shown().toString(), shown().stream().anyMatch(text -> text.startsWith("Paused until")));

        run.tap("resume_btn");
        run.tap(string(R.string.resume_access_positive_button));
        assertFalse(tv.access.paused);
        assertFalse(shown().toString(), shown().stream().anyMatch(text -> text.startsWith("Paused until")));
    }

    @Test
    public void aGroupIsPausedUntilAChosenTime() throws Exception {
        openKidsGroup();
        run.tap(string(R.string.whw_pause_now_header, "Kids"));
        run.tap("Choose a time");
        String until = HomeRuns.text(HomeRuns.myHomePage(run).getView(), R.id.time_range_start_time);
        run.tap("pause_save_btn");

        assertTrue(hub.groups.get("g1").access.paused);
        assertTrue(HomeRuns.myHomePage(run) instanceof PauseNowFragment);
        assertTrue(shown().toString(), shown().contains("Paused until " + until));
    }

    @Test
    public void aDeviceIsPausedUntilATimeSetOnTheClock() throws Exception {
        openDevice("Living room TV");
        run.tap(string(R.string.whw_pause_now_header, "Living room TV"));
        run.tap("Choose a time");
        run.tap("wifi_resume_layout");
        ((TimePickerDialog) run.dialog()).updateTime(23, 30);
        run.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("23:30", HomeRuns.text(HomeRuns.myHomePage(run).getView(), R.id.time_range_start_time));
        run.tap("pause_save_btn");

        HubStandIn.Device tv = hub.findDevice("02:1a:11:f0:00:02");
        assertTrue(tv.access.paused);
        assertEquals(LocalTime.of(23, 30), Instant.ofEpochSecond(tv.access.pausedUntil).atZone(ZoneId.systemDefault()).toLocalTime());
        assertTrue(shown().toString(), shown().contains("Paused until 23:30"));
    }

    @Test
    public void schedulesAreMadeChangedAndDeleted() throws Exception {
        HubStandIn.Device tv = hub.findDevice("02:1a:11:f0:00:02");
        HubStandIn.Schedule bedtime = bedtimeOfTv(HubStandIn.criteria("c1", 21 * 3600, 7 * 3600, new boolean[]{true, true, true, true, true, false, false}));
        openDevice("Living room TV");

        // a custom schedule: its time window and days, then its name
        run.tap(string(R.string.whw_create_custom_schedule_title));
        picker().dayViews[1].performClick();
        run.tap("save_button");
        ((TextView) HomeRuns.myHomePage(run).getView().findViewById(R.id.read_string_input)).setText("Homework");
        run.settle().tap("next_button");
        assertEquals(1, tv.access.schedules.get("Homework").criteria.size());
        assertTrue(HomeRuns.myHomePage(run) instanceof ScheduleInfoFragment);
        assertTrue(shown().toString(), shown().contains("Living room TV: Homework"));
        // deleted
        run.tap("delete_layout");
        run.tap(string(R.string.delete_custom_schedule_positive_button));
        assertFalse(tv.access.schedules.containsKey("Homework"));

        // bedtime: Saturday added to a window, then a window of its own for Sunday
        run.tap(string(R.string.myh_bedtime_text_group));
        run.tap("21:00 - 07:00");
        picker().dayViews[5].performClick();
        run.tap("save_button");
        assertTrue(bedtime.criteria.get(0).get("days").getAsJsonArray().get(5).getAsBoolean());
        run.tap("add_criteria");
        picker().dayViews[6].performClick();
        run.tap("save_button");
        assertEquals(2, bedtime.criteria.size());
        assertTrue(shown().toString(), shown().containsAll(List.of("21:00 - 07:00", "20:00 - 08:00")));
    }

    @Test
    public void aTimeWindowEndingWhenItStartsIsRefused() throws Exception {
        openDevice("Living room TV");
        run.tap(string(R.string.whw_create_custom_schedule_title));
        picker().dayViews[1].performClick();
        run.tap("time_range_end_btn");
        ((TimePickerDialog) run.dialog()).updateTime(8, 0);
        run.press(DialogInterface.BUTTON_POSITIVE);
        run.tap("save_button");

        assertTrue(HomeRuns.texts(run.dialog().getWindow().getDecorView()).contains(string(R.string.whw_invalid_time_schedule_title)));
        assertTrue(hub.findDevice("02:1a:11:f0:00:02").access.schedules.isEmpty());
    }

    @Test
    public void aBedtimeWindowIsRemoved() throws Exception {
        HubStandIn.Schedule bedtime = bedtimeOfTv(HubStandIn.criteria("c1", 21 * 3600, 7 * 3600, new boolean[]{true, true, true, true, true, false, false}),
                HubStandIn.criteria("c2", 23 * 3600, 9 * 3600, new boolean[]{false, false, false, false, false, true, true}));
        openDevice("Living room TV");
        run.tap(string(R.string.myh_bedtime_text_group));
        run.tap("23:00 - 09:00");
        run.tap("remove_criteria");
        run.tap(string(R.string.whw_remove_criteria_popup_positive_button));

        assertEquals(1, bedtime.criteria.size());
        assertTrue(HomeRuns.myHomePage(run) instanceof ScheduleInfoFragment);
        assertTrue(shown().toString(), shown().contains("21:00 - 07:00"));
        assertFalse(shown().toString(), shown().contains("23:00 - 09:00"));
    }

    /** The Living room TV's bedtime schedule on the hub, with those time windows. */
    private HubStandIn.Schedule bedtimeOfTv(JsonObject... windows) {
        HubStandIn.Schedule bedtime = new HubStandIn.Schedule();
        bedtime.name = "Bedtime";
        bedtime.type = 1;
        bedtime.criteria.addAll(List.of(windows));
        hub.findDevice("02:1a:11:f0:00:02").access.schedules.put("bedtime", bedtime);
        return bedtime;
    }

    private WeekdaysPicker picker() {
        return HomeRuns.myHomePage(run).getView().findViewById(R.id.weekday_picker);
    }
}
