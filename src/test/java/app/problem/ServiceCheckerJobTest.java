package app.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.common.ConnectionState;
import app.solranor.AppUtils;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.SignInRuns;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The service checker: the account's services checked against the outages the status server knows of. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCheckerJobTest {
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

    /**
     * Waits for any state other than PRE_RUN or RUNNING, failure included, so each test asserts
     * SUCCESS itself.
     */
    private ServiceCheckerFragment check() throws InterruptedException {
        NavigationActivity navigation = (NavigationActivity) run.activity();
        navigation.showFragment(null, new ServiceCheckerFragment(), ScreenType.SERVICE_STATUS, "service_status");
        run.settle();
        ServiceCheckerFragment screen = (ServiceCheckerFragment) navigation.getSupportFragmentManager().findFragmentByTag("service_status");
        run.until(() -> screen.state != ConnectionState.PRE_RUN && screen.state != ConnectionState.RUNNING).settle();
        return screen;
    }

    @Test
    public void servicesWithoutOutagesAreWorking() throws Exception {
        ServiceCheckerFragment screen = check();

        assertEquals(ConnectionState.SUCCESS, screen.state);
        // The first request to the status server is for AppUtils.findPromoTarget().
        assertEquals(AppUtils.findPromoTarget(), run.statusServer.requests.get(0));
        assertEquals(ProblemStatus.NO_PROBLEM, screen.serviceResults.get("Broadband").get(0).status);
        assertEquals("Your services are working",
                ((TextView) screen.rootView.findViewById(R.id.check_service_title_text_view)).getText().toString());
    }

    @Test
    public void anOpenBroadbandOutageIsAProblem() throws Exception {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        // Opened three hours ago and ending in three days, so it is open at check time. Times are
        // local and carry no zone.
        JSONObject outage = run.statusServer.addOutage(AppUtils.findPromoTarget(), "BB", "Open",
                LocalDateTime.now().minusHours(3).format(format), LocalDateTime.now().plusDays(3).format(format));
        ServiceCheckerFragment screen = check();

        assertEquals(ConnectionState.SUCCESS, screen.state);
        ProblemReport broadband = screen.serviceResults.get("Broadband").get(0);
        assertNotEquals(ProblemStatus.NO_PROBLEM, broadband.status);
        assertTrue(broadband.description.contains("problem in your area"));

        // Later the account lists its line as Broadband, the broadband outage has closed and one on the phone line is open:
        // the user opens the app again and checks, broadband may be affected
        JSONObject profile = new JSONObject(run.profileServer.profile);
        // Sets productName of the first product of the first billing account. Each key on the path
        // must exist in the profile, or a JSONException is thrown.
        profile.getJSONObject("Body").getJSONObject("queryOneIdAssetsResponse").getJSONObject("ResponsePayload")
                .getJSONObject("billingAccountDetailsList").getJSONArray("billingAccountDetail").getJSONObject(0)
                .getJSONObject("productList").getJSONArray("product").getJSONObject(0).put("productName", "Broadband");
        run.profileServer.profile = profile.toString();
        // Changed in place on the object addOutage returned, which closes the first outage.
        outage.put("Status", "Closed");
        // Opened an hour ago and ending in two days. It is on the phone line, not the broadband.
        run.statusServer.addOutage(AppUtils.findPromoTarget(), "PSTN", "Open", LocalDateTime.now().minusHours(1).format(format),
                LocalDateTime.now().plusDays(2).format(format));
        // The app is launched again and the PIN entered before the second check.
        run.launch();
        SignInRuns.enter(run, "2468");
        screen = check();

        assertEquals(ConnectionState.SUCCESS, screen.state);
        // Only a phone-line outage is open, and Broadband reads as a possible problem, not a
        // certain one.
        assertEquals(ProblemStatus.POSSIBLE_PROBLEM, screen.serviceResults.get("Broadband").get(0).status);
        assertEquals("We found a problem with your services",
                ((TextView) screen.rootView.findViewById(R.id.check_service_title_text_view)).getText().toString());
    }
}
