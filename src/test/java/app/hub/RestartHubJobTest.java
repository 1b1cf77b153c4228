package app.hub;

import static org.junit.Assert.assertEquals;

import app.broadband.status.AppSession;
import app.solranor.ScreenType;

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
        NavigationActivity navigation = (NavigationActivity) run.activity();
        navigation.showFragment(null, new RestartHubFragment(), ScreenType.RESTART_HUB, "restart_hub");
        run.settle();
        RestartHubFragment screen = (RestartHubFragment) navigation.getSupportFragmentManager().findFragmentByTag("restart_hub");
        run.tap("restart_hub_button");
        run.until(() -> screen.restartButton.isEnabled()).settle();
        return screen;
    }

    @Test
    public void theHubRestarts() throws Exception {
        WorkflowServer.Hub hub = run.workflowServer.hub(AppSession.getInstance().getCurrentBroadband().accountNumber);
        RestartHubFragment screen = restart();

        assertEquals("Your hub has restarted.", screen.status.getText().toString());
        assertEquals(1, hub.restarts);
    }

    @Test
    public void anOfflineHubCantRestart() throws Exception {
        WorkflowServer.Hub hub = run.workflowServer.hub(AppSession.getInstance().getCurrentBroadband().accountNumber);
        hub.online = false;
        RestartHubFragment screen = restart();

        assertEquals("Device is offline", screen.status.getText().toString());
        assertEquals(0, hub.restarts);
    }
}
