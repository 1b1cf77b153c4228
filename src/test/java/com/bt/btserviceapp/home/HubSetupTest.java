package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.analytics2.FragmentNavigator;
import app.disc.setup2.BroadbandInactiveDialogFragment;
import app.disc.setup2.MasterSocketDialog;
import app.hub.ui.ContentPageFragment;
import app.lte.setup.BeginSetupFragment;
import app.settings.HomePageFragment;
import app.setup.ConnectDevicesFragment;
import app.setup.RemoveOldHubFragment;
import app.setup.SetupCompleteFragment;
import app.setup.WelcomeFragment;
import app.setup.admin.AdminPasswordFragment;
import app.setup.connection.CheckPhoneSocketFragment;
import app.setup.connection.ConnectNewHubFragment;
import app.setup.connection.ConnectPowerFragment;
import app.setup.connection.ConnectionSuccessFragment;
import app.setup.connection.KeepCableSafeFragment;
import app.setup.connection.LocationPermissionFragment;
import app.setup.connection.NetworkCheckFragment;
import app.setup.connection.ScanQrIntroFragment;
import app.setup.connection.SwitchOnHubFragment;
import app.setup.connection.TurnOffMobileDataFragment;
import app.setup.connection.WaitForBlueLightFragment;
import app.setup.connection.WifiPasswordFragment;
import app.setup.connection.WifiScanFragment;
import app.wifisetup.qrcode.QrCodeFragment;
import app.wifisetup.qrcode.QrConnectingFragment;

import com.bt.btserviceapp.R;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

import stubs.AppRun;
import stubs.HubStandIn;

/**
 * A new hub set up from My Home: the unboxing steps, then the phone joins the hub's Wi-Fi from the list of networks
 * or by the code on the hub's card, the admin password, and the dashboard. The phone is one before Android 10,
 * where the app joins a network itself (later ones are sent to the phone's settings).
 */
@RunWith(RobolectricTestRunner.class)
public class HubSetupTest {
    private AppRun run;
    private HubStandIn hub;
    /**
     * Read when the test object is built, before servers() forces Android 9, so stop() can put
     * back the runner's own level.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void servers() throws Exception {
        HomeRuns.newProcess();
        run = AppRun.servers(System.out);
        hub = HubStandIn.current();
        // the phone isn't on the new hub's Wi-Fi: it is on mobile data, with the old hub's network saved
        hub.reachable = false;
        WifiConfiguration old = new WifiConfiguration();
        // The name is kept in quotes, the form WifiConfiguration uses for a text SSID; the matches
        // in phoneJoinsIfTheKeyIsRight compare against this same quoted form.
        old.SSID = "\"BT-OLDHUB-12\"";
        HomeRuns.wifi().addNetwork(old);
        // Android 9 keeps the app on the path where it adds the network itself, which
        // phoneJoinsIfTheKeyIsRight then reads back from the configured networks.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
    }

    @After
    public void stop() {
        // Without this the forced Android 9 would carry over to whatever runs next in this
        // process.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        if (run != null) {
            run.server.stop();
        }
    }

    private Fragment page() {
        return HomeRuns.myHomePage(run);
    }

    private List<String> texts() {
        // An open dialog takes precedence: its texts are read, not the page behind it.
        return HomeRuns.texts(run.dialog() != null ? run.dialog().getWindow().getDecorView()
                : run.activity().findViewById(android.R.id.content));
    }

    /** The phone does as the app asked: it joins the hub's network if the key the app gave is the hub's. */
    private void phoneJoinsIfTheKeyIsRight() {
        // Both the SSID and the key must match in their quoted forms. With a wrong key nothing
        // changes: the hub stays unreachable and the app's wait ends in its failure dialog.
        for (WifiConfiguration config : HomeRuns.wifi().getConfiguredNetworks()) {
            if (config.SSID.equals("\"" + hub.ssid + "\"") && ("\"" + hub.wifiPassword + "\"").equals(config.preSharedKey)) {
                hub.reachable = true;
                ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                // A connected Wi-Fi network named as the hub. The broadcast makes the app read it
                // again rather than wait for a change that never comes.
                NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
                shadowOf(info).setExtraInfo("\"" + hub.ssid + "\"");
                shadowOf(connectivity).setActiveNetworkInfo(info);
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        run.settle();
    }

    /** The phone's answer to a permission the app asked for: allowed. */
    private void allow(String permission) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permission);
        // Granting alone doesn't call the page back, so the result is delivered to it by hand, as
        // the system would after its dialog.
        page().onRequestPermissionsResult(101, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        run.settle();
    }

    private String text(int id) {
        return run.activity().getString(id);
    }

    /** The popup a link of the page's message opens. */
    private Fragment popupOfLink(int index) {
        TextView message = ((ContentPageFragment) page()).descriptionText;
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[index].onClick(message);
        run.settle();
        List<Fragment> shown = FragmentNavigator.INSTANCE.getChildFragmentManager().getFragments();
        // The popup just opened is taken to be the navigator's newest child fragment.
        return shown.get(shown.size() - 1);
    }

    /** The admin password on the hub's card, then the setup's last pages. */
    private void adminPassword() {
        assertTrue(page() instanceof AdminPasswordFragment);
        run.type("read_string_widget", hub.adminPassword).tap(text(R.string.myh_next));
        assertTrue(page() instanceof SetupCompleteFragment);
    }

    @Test
    public void aNewHubIsSetUpFromTheWifiListAndAWrongKeyIsRefused() throws Exception {
        HomeRuns.signInToHome(run);
        HomeRuns.openMyHome(run);
        run.tap("check_hub_secondary_button");
        assertTrue(page() instanceof WelcomeFragment);
        run.tap(text(R.string.myh_get_started_button_title_new));
        assertTrue(page() instanceof RemoveOldHubFragment);
        run.tap(text(R.string.myh_next));
        assertTrue(page() instanceof CheckPhoneSocketFragment);
        // which socket: a popup tells
        assertTrue(popupOfLink(0) instanceof MasterSocketDialog);
        run.tap("back_button");
        List<Class<?>> unboxing = List.of(ConnectNewHubFragment.class, ConnectPowerFragment.class, KeepCableSafeFragment.class,
                SwitchOnHubFragment.class, WaitForBlueLightFragment.class, LocationPermissionFragment.class);
        // Each primary button leads to the next step in exactly this order, ending on the location
        // permission page.
        for (Class<?> step : unboxing) {
            run.tap("primary_button");
            assertEquals(step, page().getClass());
        }
        // the barcode detector can't work: the hub's Wi-Fi from the list of networks, once the phone lets the app scan
        run.tap(text(R.string.allow_location_permission_button_title));
        allow(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(page() instanceof WifiScanFragment);
        // The list must show each name once: the hub's 2.4 GHz and 5 GHz radios make one row. It
        // isn't ordered by signal either, since Neighbours, the strongest at -40 dBm, comes last.
        shadowOf(HomeRuns.wifi()).setScanResults(List.of(
                ShadowScanResult.newInstance("Neighbours", "00:11:22:33:44:55", "[WPA2-PSK]", -40, 2412),
                ShadowScanResult.newInstance("BT-OLDHUB-12", "a0:b5:3c:00:00:21", "[WPA2-PSK]", -60, 2412),
                ShadowScanResult.newInstance(hub.ssid, "a0:b5:3c:00:00:11", "[WPA2-PSK]", -70, 2412),
                ShadowScanResult.newInstance(hub.ssid, "a0:b5:3c:00:00:12", "[WPA2-PSK]", -50, 5180)));
        // The results set on the shadow reach the page only through this broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        run.settle();
        assertEquals(List.of(hub.ssid, "BT-OLDHUB-12", "Neighbours"), HomeRuns.texts(page().getView().findViewById(R.id.wifi_list)));
        run.tap(hub.ssid);
        assertTrue(page() instanceof WifiPasswordFragment);

        // a wrong key: the phone doesn't join, the app says so and the key can be typed again
        run.type("read_string_widget", "NotTheKey1").tap("wifi_password_button");
        phoneJoinsIfTheKeyIsRight();
        // Waits for the app to give up on the network, which never appears.
        run.until(() -> run.dialog() != null);
        assertEquals("We couldn't join your hub's Wi-Fi", texts().get(0));
        run.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(page() instanceof WifiPasswordFragment);
        run.type("read_string_widget", hub.wifiPassword).tap("wifi_password_button");
        phoneJoinsIfTheKeyIsRight();
        run.until(() -> page() instanceof ConnectionSuccessFragment);
        assertTrue(page() instanceof ConnectionSuccessFragment);
        run.tap(text(R.string.myh_next));
        adminPassword();
        run.tap(text(R.string.myh_next));
        assertTrue(page() instanceof ConnectDevicesFragment);
        run.tap(text(R.string.myh_finish));
        assertTrue(page() instanceof HomePageFragment);
    }

    @Test
    public void aNewHubIsJoinedByTheCodeOnItsCardAndACodeThatDoesntJoinTimesOut() throws Exception {
        HomeRuns.signInToHome(run);
        HomeRuns.openMyHome(run);
        run.tap("check_hub_primary_button");
        assertTrue(page() instanceof ScanQrIntroFragment);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        run.tap(text(R.string.myh_next));
        assertTrue(page() instanceof QrCodeFragment);
        // the detector can't work yet: the app offers the list of networks, or to try again
        assertEquals(List.of("We can't scan the code", "Your phone can't scan codes yet. Choose your hub's Wi-Fi from a list instead.",
                "Try again", "Choose a Wi-Fi network"), texts());
        // The page stays a QrCodeFragment, whose detector scan() uses next.
        run.press(DialogInterface.BUTTON_NEGATIVE);

        // another hub's card: the phone doesn't find its network, after 20 seconds the app says so
        scan("WIFI:S:BT-HUB-0000;P:OtherCardKey9;;");
        assertTrue(page() instanceof QrConnectingFragment);
        phoneJoinsIfTheKeyIsRight();
        run.until(() -> run.dialog() != null);
        assertEquals("We couldn't join your hub's Wi-Fi", texts().get(0));
        run.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(page() instanceof QrCodeFragment);
        run.press(DialogInterface.BUTTON_NEGATIVE);

        // the hub's card, with its admin password: the phone joins, the hub takes the password, and a 4G disc set up
        scan("WIFI:S:" + hub.ssid + ";P:" + hub.wifiPassword + ";" + hub.adminPassword + ";");
        phoneJoinsIfTheKeyIsRight();
        // The network check page can follow the connecting one, so the wait runs past both.
        run.until(() -> !(page() instanceof QrConnectingFragment) && !(page() instanceof NetworkCheckFragment));
        assertTrue(page() instanceof ConnectionSuccessFragment);
        // No dialog means the password from the card was accepted.
        assertEquals(null, run.dialog());
        run.tap(text(R.string.myh_next));
        assertTrue(page() instanceof SetupCompleteFragment);
        run.tap(text(R.string.myh_next));
        run.tap(text(R.string.myh_setup_complete_connect_devices_hybrid_connect));
        assertTrue(page() instanceof BeginSetupFragment);
    }

    @Test
    public void aLineWithoutBroadbandYetHasItsOwnPopupsAndTheMobileDataTurnedOff() throws Exception {
        // the More menu has no My Home without broadband: the home screen's Wi-Fi tips open it
        HomeRuns.withoutProducts(run, "S0400001", "S0410001");
        HomeRuns.signInToHome(run);
        HomeRuns.wifiTips(run);
        run.tap("check_hub_secondary_button").tap(text(R.string.myh_get_started_button_title_new)).tap(text(R.string.myh_next));
        assertTrue(page() instanceof CheckPhoneSocketFragment);
        assertTrue(popupOfLink(0) instanceof MasterSocketDialog);
        run.tap("back_button");
        // The second link exists only while the line has no broadband.
        assertTrue(popupOfLink(1) instanceof BroadbandInactiveDialogFragment);
        run.tap("continue_button");
        assertTrue(page() instanceof ConnectNewHubFragment);
        // The four steps run from the power to the blue light pages.
        for (int i = 0; i < 4; i++) {
            run.tap(text(R.string.myh_next));
        }
        assertTrue(page() instanceof WaitForBlueLightFragment);
        run.tap(text(R.string.myh_next));
        // Without broadband, the mobile data page comes between the blue light and location pages.
        assertTrue(page() instanceof TurnOffMobileDataFragment);
        run.tap(text(R.string.myh_next));
        assertTrue(page() instanceof LocationPermissionFragment);
    }

    /** The camera sees that code: the detector hands it to the page's processor. */
    @SuppressWarnings("unchecked")
    private void scan(String code) {
        // One barcode, under any key, is enough for the processor.
        Barcode barcode = new Barcode();
        barcode.rawValue = code;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(1, barcode);
        // Only valid while a QrCodeFragment is shown, otherwise the cast throws. The processor is
        // called directly, with no camera frames.
        Detector<Barcode> detector = (Detector<Barcode>) ((QrCodeFragment) page()).cameraSource.frameProcessor.detector;
        detector.processor.receiveDetections(new Detector.Detections<>(items));
        run.settle();
    }
}
