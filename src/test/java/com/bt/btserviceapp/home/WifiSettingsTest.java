package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.settings.ChangeAdminPasswordFragment;
import app.settings.HomePageFragment;
import app.settings.ReenterAdminPasswordFragment;
import app.settings.wifi.MainSettingsFragment;
import app.settings.wifi.SsidChangeFragment;

import com.bt.btserviceapp.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.AppRun;
import stubs.HubStandIn;

/** The home network's settings: the Wi-Fi name and password changed on the hub, the phone back on it; the admin password. */
@RunWith(RobolectricTestRunner.class)
public class WifiSettingsTest {
    private AppRun run;
    private HubStandIn hub;
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void servers() throws Exception {
        HomeRuns.newProcess();
        hub = HubStandIn.current();
        run = AppRun.servers(System.out);
        // the phone is on the hub's Wi-Fi, saved with its key
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"" + hub.ssid + "\"";
        saved.preSharedKey = "\"" + hub.wifiPassword + "\"";
        HomeRuns.wifi().addNetwork(saved);
        phoneOn(hub.ssid);
    }

    @After
    public void stop() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        if (run != null) {
            run.server.stop();
        }
    }

    /** The phone's Wi-Fi: on that network (null: on none), as the system tells the apps. */
    private void phoneOn(String ssid) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ssid == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        if (info != null) {
            shadowOf(info).setExtraInfo("\"" + ssid + "\"");
        }
        shadowOf(connectivity).setActiveNetworkInfo(info);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID(ssid == null ? WifiManager.UNKNOWN_SSID : ssid);
        shadowOf(HomeRuns.wifi()).setConnectionInfo(connection);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The phone joins that network with that key: it reaches the hub if they are the hub's. */
    private void phoneJoins(String ssid, String key) {
        hub.reachable = ssid.equals(hub.ssid) && key.equals(hub.wifiPassword);
        phoneOn(ssid);
        run.settle();
    }

    private boolean saved(String ssid, String key) {
        return HomeRuns.wifi().getConfiguredNetworks().stream()
                .anyMatch(config -> config.SSID.equals("\"" + ssid + "\"") && ("\"" + key + "\"").equals(config.preSharedKey));
    }

    private String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private Fragment page() {
        return HomeRuns.myHomePage(run);
    }

    private List<String> texts() {
        return HomeRuns.texts(run.dialog() != null ? run.dialog().getWindow().getDecorView()
                : run.activity().findViewById(android.R.id.content));
    }

    /** From the dashboard's network settings card, the setting of that row. */
    private void setting(String row) throws Exception {
        HomeRuns.myHome(run);
        run.tap(string(R.string.homescreen_network_setting_button));
        assertTrue(page() instanceof MainSettingsFragment);
        run.tap(row);
    }

    private void save(String value) {
        run.type("read_string_input", value).tap(string(R.string.myh_save));
    }

    /** The admin password change's second page: the new password typed, then again, and saved. */
    private void newAdminPassword(String password, String again) {
        ChangeAdminPasswordFragment change = (ChangeAdminPasswordFragment) page();
        change.passwordView.editText.setText(password);
        change.confirmView.editText.setText(again);
        run.tap("primary_button");
    }

    @Test
    public void theWifiNameIsChangedAndThePhoneRejoinsByItself() throws Exception {
        // a phone before Android 10: the app may join a network itself
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        setting(string(R.string.myh_wifi_name) + " BT-HUB-7FQ2");
        save("Garden-WiFi");
        assertEquals("Garden-WiFi", hub.ssid);
        // the hub's Wi-Fi comes back under its new details: the phone is off the old network
        phoneOn(null);
        run.settle();

        // the app asks the phone to join the network under its new name, with the same key
        run.tap("positive_button").until(() -> saved("Garden-WiFi", "Fq7Rk2Lm9Tp4"));
        assertEquals("Garden-WiFi", HomeRuns.text(page().getView(), R.id.read_string_input));
        phoneJoins("Garden-WiFi", "Fq7Rk2Lm9Tp4");
        run.until(() -> page() instanceof MainSettingsFragment).settle();
        assertTrue(texts().toString(), texts().containsAll(List.of(string(R.string.myh_connected_to_updated_network),
                string(R.string.myh_wifi_name) + " Garden-WiFi")));
    }

    @Test
    public void thePhoneDoesntJoinTheRenamedNetworkAndTheAppsSearchFindsIt() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        setting(string(R.string.myh_wifi_name) + " BT-HUB-7FQ2");
        save("Garden-WiFi");
        phoneOn(null);
        run.settle();

        // the app asks the phone to join three times, half a minute each: it doesn't
        run.tap("positive_button");
        for (int i = 0; i < 20 && run.dialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            run.settle();
        }
        assertTrue(texts().toString(), texts().contains("Your phone isn't on your Wi-Fi"));

        // the search finds the network: the app asks again, and this time the phone joins it
        shadowOf(HomeRuns.wifi()).setScanResults(List.of(ShadowScanResult.newInstance("Garden-WiFi", "a0:b5:3c:00:00:11", "[WPA2-PSK]", -50, 2412)));
        run.tap("Search for it");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        phoneJoins("Garden-WiFi", "Fq7Rk2Lm9Tp4");
        run.until(() -> page() instanceof MainSettingsFragment).settle();
        assertTrue(texts().toString(), texts().contains(string(R.string.myh_connected_to_updated_network)));
    }

    @Test
    public void theWifiPasswordIsChangedAndThePhoneRejoinsInItsWifiSettings() throws Exception {
        setting(string(R.string.myh_network_password) + " Fq7Rk2Lm9Tp4");
        save("Blue7Garden2");
        assertEquals("Blue7Garden2", hub.wifiPassword);
        // the hub's Wi-Fi comes back under its new details: the phone is off the old network
        phoneOn(null);
        run.settle();

        // the phone doesn't let the app join by itself: the app says so and opens the Wi-Fi settings
        run.tap("positive_button");
        assertTrue(texts().toString(), texts().contains("Your phone isn't on your Wi-Fi"));
        run.tap("Open Wi-Fi settings");
        Intent settings = run.started.get(run.started.size() - 1);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());

        // there the user joins with the new key and comes back: the app finds the hub again
        phoneJoins(hub.ssid, "Blue7Garden2");
        shadowOf(run.activity()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        run.until(() -> page() instanceof MainSettingsFragment).settle();
        assertTrue(texts().toString(), texts().containsAll(List.of(string(R.string.myh_connected_to_updated_network),
                string(R.string.myh_network_password) + " Blue7Garden2")));
    }

    @Test
    public void aNameTheHubRefusesOrAHubOutOfReachChangesNothing() throws Exception {
        setting(string(R.string.myh_wifi_name) + " BT-HUB-7FQ2");
        save("A name far too long for a Wi-Fi network");
        assertTrue(texts().toString(), texts().contains("That name or password isn't allowed"));

        hub.reachable = false;
        save("Garden-WiFi");
        assertTrue(texts().toString(), texts().contains("Your Wi-Fi details haven't changed"));
        assertEquals("BT-HUB-7FQ2", hub.ssid);
        assertTrue(page() instanceof SsidChangeFragment);
    }

    @Test
    public void aWrongCurrentAdminPasswordAndAWeakNewOneAreRefused() throws Exception {
        HomeRuns.myHome(run);
        run.tap("Smart Hub 2").tap(string(R.string.myh_change_admin_password_title));
        ReenterAdminPasswordFragment current = (ReenterAdminPasswordFragment) page();
        current.passwordView.editText.setText("NotMyHub1");
        // the field taking the focus sends nothing; its enter key sends the password, as the button does
        View field = current.passwordView.findViewById(R.id.read_string_widget);
        field.clearFocus();
        field.requestFocus();
        run.settle();
        assertFalse(texts().toString(), texts().contains("That's not your hub's admin password"));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        run.settle();
        assertTrue(texts().toString(), texts().contains("That's not your hub's admin password"));

        current.passwordView.editText.setText("HubAdmin1");
        run.tap("primary_button");
        newAdminPassword("garden", "garden");
        assertTrue(texts().toString(), texts().contains("Use 8 to 20 characters, with capital and small letters and a number"));
        newAdminPassword("Garden7Hub", "Garden7Hug");
        assertTrue(texts().toString(), texts().contains("The passwords don't match"));
        assertEquals("HubAdmin1", hub.adminPassword);
    }

    @Test
    public void theNextStartOfMyHomeUsesTheNewAdminPassword() throws Exception {
        HomeRuns.myHome(run);
        run.tap("Smart Hub 2").tap(string(R.string.myh_change_admin_password_title));
        ((ReenterAdminPasswordFragment) page()).passwordView.editText.setText("HubAdmin1");
        run.tap("primary_button");
        newAdminPassword("Garden7Hub", "Garden7Hub");
        assertEquals("Garden7Hub", hub.adminPassword);

        // a new start of the app, the same hub: My Home opens on the dashboard without asking the password
        HomeRuns.newProcess();
        ReflectionHelpers.setStaticField(HubStandIn.class, "current", hub);
        HomeRuns.signInToHome(run);
        HomeRuns.openMyHome(run);
        assertTrue(page() instanceof HomePageFragment);
    }
}
