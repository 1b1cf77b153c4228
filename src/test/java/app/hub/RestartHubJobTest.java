package app.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import app.broadband.status.AppSession;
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
import stubs.WorkflowServer;

/** Restart your hub: the hub workflow restarts the line's hub, and the screen says how it went. */
@RunWith(RobolectricTestRunner.class)
public class RestartHubJobTest {
    private AppRun run;

    /**
     * Each test starts on the main screen: a PIN is chosen, the app is launched, and the same PIN
     * is entered.
     */
    @Before
    public void setUp() throws Exception {
        SignInRuns.newProcess();
        run = AppRun.servers(System.out);
        SignInRuns.signedIn(run, "2468");
        run.launch();
        SignInRuns.enter(run, "2468");
    }

    @After
    public void tearDown() throws Exception {
        run.speedTestServer.stop();
        run.server.stop();
    }

    private RestartHubFragment restart() throws InterruptedException {
        RestartHubFragment screen = open();
        run.tap("restart_hub_button");
        // The button being enabled again marks the restart as finished, so the status is read only
        // after that.
        run.until(() -> screen.restartButton.isEnabled()).settle();
        return screen;
    }

    private RestartHubFragment open() {
        NavigationActivity navigation = (NavigationActivity) run.activity();
        // The tag lets open() find the fragment just shown. A second open() returns the new
        // fragment, not the first.
        navigation.showFragment(null, new RestartHubFragment(), ScreenType.RESTART_HUB, "restart_hub");
        run.settle();
        return (RestartHubFragment) navigation.getSupportFragmentManager().findFragmentByTag("restart_hub");
    }

    @Test
    public void theHubRestarts() throws Exception {
        // The hub is looked up by the current broadband's account number, so restarts counts only
        // this account's hub.
        WorkflowServer.Hub hub = run.workflowServer.hub(AppSession.getInstance().getCurrentBroadband().accountNumber);
        RestartHubFragment screen = restart();

        assertEquals("Your hub has restarted.", screen.status.getText().toString());
        assertEquals(1, hub.restarts);

        // the app opened again (from a link to its Package tab) with a token near its expiry, and the phone offline as
        // the hub is restarted: the token can't be refreshed and the dialog offers to try again; back online, Try again
        // checks the token again and the hub restarts
        run.signInServer.expiresIn = 30;
        // The 30-second expiry applies to this sign-in only. It is set back to 3600 once the PIN
        // is entered, so later tokens last longer.
        SignInRuns.signedIn(run, "2468");
        run.launch("myco://package");
        SignInRuns.enter(run, "2468");
        run.signInServer.expiresIn = 3600;
        ConnectivityManager connectivity = (ConnectivityManager) run.activity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the phone read as offline. The saved info brings it back
        // online at the retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RestartHubFragment again = open();
        run.tap("restart_hub_button");
        assertEquals(run.activity().getString(R.string.myh_try_again),
                ((TextView) run.dialog().findViewById(R.id.btn_two)).getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        run.tap("btn_two");
        run.until(() -> again.restartButton.isEnabled()).settle();
        assertEquals("Your hub has restarted.", again.status.getText().toString());
        // 2 counts the first restart and the retry; the tap made while offline restarted nothing.
        assertEquals(2, hub.restarts);
    }

    @Test
    public void anOfflineHubCantRestart() throws Exception {
        WorkflowServer.Hub hub = run.workflowServer.hub(AppSession.getInstance().getCurrentBroadband().accountNumber);
        // With the hub offline the restart is refused and the count stays at 0.
        hub.online = false;
        RestartHubFragment screen = restart();

        assertEquals("Device is offline", screen.status.getText().toString());
        assertEquals(0, hub.restarts);
    }
}
