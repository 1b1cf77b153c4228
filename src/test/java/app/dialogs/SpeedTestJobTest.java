package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.broadband.status.AppSession;
import app.common.AppConfig;
import app.common.ConnectionState;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.SignInRuns;
import com.bt.btserviceapp.navigation.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;
import stubs.AppSyncServer;
import stubs.SpeedTestServer;

/** The speed test from its screen: the hub's and the device's results and what to do next, the errors, again. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {
    private AppRun run;
    private SpeedTestServer speedTest;
    private AppSyncServer appSync;

    @Before
    public void setUp() throws Exception {
        SignInRuns.newProcess();
        // Static, so it is reset here to keep an error count from an earlier test from carrying
        // over.
        AppConfig.speedTestErrors = 0;
        run = AppRun.servers(System.out);
        speedTest = run.speedTestServer;
        // These rates × 8 give the 72 and 16 Mb the results are checked against: 9,000,000 × 8 =
        // 72,000,000 and 2,000,000 × 8 = 16,000,000.
        speedTest.downloadRate = 9_000_000;
        speedTest.uploadRate = 2_000_000;
        appSync = run.appSyncServer;
        // The same PIN is registered for the account and then entered at launch.
        SignInRuns.signedIn(run, "2468");
        run.launch();
        SignInRuns.enter(run, "2468");
    }

    @After
    public void tearDown() throws Exception {
        speedTest.stop();
        run.server.stop();
    }

    private SpeedTestFragment open() {
        NavigationActivity navigation = (NavigationActivity) run.activity();
        navigation.showFragment(null, new SpeedTestFragment(), ScreenType.SPEED_TEST, "speed_test_tag");
        run.settle();
        return (SpeedTestFragment) navigation.getSupportFragmentManager().findFragmentByTag("speed_test_tag");
    }

    private void waitFor(SpeedTestFragment screen, ConnectionState state) throws InterruptedException {
        run.until(() -> screen.state == state);
        // Repeats the wait's condition so a timeout fails here and shows the state actually
        // reached.
        assertEquals(state, screen.state);
        // Lets the views for the new state be shown before anything reads them.
        run.settle();
    }

    private static double speed(View section, int id) {
        // Only the "Mb" suffix is stripped. Any other text in the field makes parseDouble throw.
        return Double.parseDouble(((TextView) section.findViewById(id)).getText().toString().replace("Mb", ""));
    }

    @Test
    public void aSpeedTestRunsToTheLinesResultsAndItsNextStep() throws Exception {
        SpeedTestFragment screen = open();
        run.tap("speed_test_button");
        waitFor(screen, ConnectionState.SPEED_TEST_COMPLETE);

        assertEquals(View.VISIBLE, screen.completeView.getVisibility());
        assertEquals(SpeedTestResult.PASS, AppSession.getInstance().getCurrentBroadband().lineInfo.downloadResult);
        // Measured values vary between runs, so each is checked within a margin: ±14.4 for 72
        // (20%), ±18 (25%) and ±6.4 for 16 (40%).
        assertEquals(72, AppSession.getInstance().getCurrentBroadband().lineInfo.jitter, 72 * 0.2);
        assertEquals(72, speed(screen.completeView, R.id.device_download_speed), 72 * 0.25);
        assertEquals(16, speed(screen.completeView, R.id.device_upload_speed), 16 * 0.4);
        assertTrue(speedTest.submissions.get(0).contains("\"download\""));

        run.tap("non_sg_call_to_action_button");
        Fragment shown = ((NavigationActivity) run.activity()).getSupportFragmentManager().findFragmentById(R.id.main_view_container);
        assertEquals("app.webview.WebViewFragment", shown.getClass().getName());
    }

    @Test
    public void aLineWithoutFibreHasItsHubsDetailsFetchedFirst() throws Exception {
        // Set before the screen opens and before the test starts.
        AppSession.getInstance().getCurrentBroadband().lineInfo.hasFibre = false;
        SpeedTestFragment screen = open();
        run.tap("speed_test_button");
        waitFor(screen, ConnectionState.ERROR);

        assertEquals(run.workflowServer.hub(AppSession.getInstance().getCurrentBroadband().accountNumber).serialNumber,
                AppSession.getInstance().getCurrentBroadband().lineInfo.hubModel);
    }

    @Test
    public void aHubThatIsNotConnectedAsksForARestart() throws Exception {
        SpeedTestFragment screen = open();
        // Set after opening but before the tap, so only the test run sees a disconnected hub.
        appSync.hub(AppSession.getInstance().getCurrentBroadband().accountNumber).connected = false;
        run.tap("speed_test_button");
        waitFor(screen, ConnectionState.ERROR);

        assertEquals(View.VISIBLE, screen.troubleshooterView.getVisibility());
        assertEquals("Restart your hub", ((TextView) screen.troubleshooterView.findViewById(R.id.error_screen_troubleshooter_button)).getText());
    }

    @Test
    public void aTestTheHubCouldNotFinishRunsAgain() throws Exception {
        SpeedTestFragment screen = open();
        // Fails only the next test, so the retry through the troubleshooter button completes.
        appSync.hub(AppSession.getInstance().getCurrentBroadband().accountNumber).failNextTest = "SPEEDTEST_FAILED_TIMEOUT";
        run.tap("speed_test_button");
        waitFor(screen, ConnectionState.ERROR);
        assertEquals("Test my speed", ((TextView) screen.troubleshooterView.findViewById(R.id.error_screen_troubleshooter_button)).getText());

        run.tap("error_screen_troubleshooter_button");
        waitFor(screen, ConnectionState.SPEED_TEST_COMPLETE);
        assertEquals(72, speed(screen.completeView, R.id.device_download_speed), 72 * 0.25);
    }
}
