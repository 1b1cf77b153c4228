package app.billing.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import bt.com.advancedauthentication.AuthenticationDetails;

import app.broadband.product.LoyaltyChapter;
import app.broadband.product.Product;
import app.broadband.product.ProductType;
import app.broadband.product.ProductVariant;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;
import app.broadband.status.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

import stubs.ProfileServer;
import stubs.SignInServer;
import stubs.StubServer;

/** After the sign-in token, UserProfileFragment posts the profile request and AccountParser fills the session. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    /** The sign-in screen hosting the task fragment: it hears how the profile load ended. */
    public static class HostActivity extends FragmentActivity implements ServiceCallback {
        /**
         * Stays null until one of the callbacks fires, and loadProfile polls on that. If several
         * fire, the last one wins.
         */
        String outcome;

        @Override public void onRetry() { outcome = "retry"; }
        @Override public void onUpdate() { outcome = "update"; }
        @Override public void onComplete() { outcome = "complete"; }
        @Override public void onLoginError() { outcome = "login error"; }
        @Override public void onUnauthenticated() { outcome = "unauthenticated"; }
        @Override public void onServerError() { outcome = "server error"; }
    }

    /** Signs in with a valid token and lets the profile load end, as the sign-in screen does. */
    private static HostActivity loadProfile() throws InterruptedException {
        HostActivity host = Robolectric.setupActivity(HostActivity.class);
        // issued_at is the current time in milliseconds, so every run gets a token issued just now
        // with an expires_in of 3600.
        AuthenticationDetails.getInstance().setOAuthToken(host, "{\"access_token\":\"token-1\",\"expires_in\":3600,\"issued_at\":"
                + System.currentTimeMillis() + "}");
        // Clears the static session so that what the tests assert was built by this load, not left
        // over from an earlier test.
        AppSession.instance = null;
        Bundle arguments = new Bundle();
        arguments.putInt("numberOfAttempts", 0);
        // The fragment sends this email in the request body, and the first test checks it under
        // queryOneIdAssets.
        arguments.putString("email", "alex@example.com");
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so it has started before the polling
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "USER_PROFILE_TASK").commitNow();
        // Polls up to 200 × 25 ms, about 5 s. Each pass idles the main looper so callbacks posted
        // there get delivered. If nothing arrives in time, outcome stays null and the caller's
        // assertions fail.
        for (int i = 0; i < 200 && host.outcome == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return host;
    }

    @Test
    public void theProfileOfTheStandInFillsTheSession() throws Exception {
        StubServer server = new StubServer();
        ProfileServer profiles = new ProfileServer(server, new SignInServer(server));
        try {
            HostActivity host = loadProfile();

            assertEquals("update", host.outcome);
            assertTrue(profiles.lastRequest.contains("\"Body\":{\"queryOneIdAssets\":{\"email\":\"alex@example.com\"}}"));
            AppSession session = AppSession.getInstance();
            assertTrue(session.loaded);
            assertEquals("OID-4711", session.sessionId);
            assertEquals("Alex", session.userId);
            List<String> accounts = new ArrayList<>();
            for (BroadbandAccount account : session.accounts) {
                accounts.add(account.title + " " + account.role + " " + account.message);
            }
            // Each account reads as title, role and message, in the order parsed.
            assertEquals("[GB12345678 ACCOUNT_HOLDER -BV--, GB87654321 ACCOUNT_USER ----M]", accounts.toString());

            BroadbandAccount home = session.currentAccount;
            // The current account is the same instance as the first account, not a copy.
            assertSame(session.accounts.get(0), home);
            assertEquals("BAK-1001", home.productCode);
            assertEquals("CUST-1001", home.email);
            List<String> products = new ArrayList<>();
            for (Product product : home.products) {
                products.add(product.productCode + " " + product.type);
            }
            // Products keep the order they were parsed in. S0700001 has a null type and is the
            // ProductVariant checked next.
            assertEquals("[S0400001 BROADBAND, S0410001 BROADBAND, S0300001 LANDLINE, S0700001 null, S0500001 TV, S0510001 SPORT, S0316300 FOUR_G_BROADBAND, S0460001 CHOP]", products.toString());
            assertTrue(home.products.get(3) instanceof ProductVariant);
            assertTrue(home.hasBroadband() && home.hasTvProduct());
            assertEquals(LoyaltyChapter.CHAPTER_THREE_ENTRY, home.chapter);
            assertEquals(LocalDate.of(2030, 1, 31), home.tryBeforeYouBuyProduct.getCeasedDate());
            assertEquals("500Mbps", home.tryBeforeYouBuyProduct.getMapOfAttributes().get("pointOfSaleSpeed"));
            // 67 × 1024 = 68608 comes from the profile's "67Mbps" point-of-sale speed. The next
            // test replaces that value.
            assertEquals(67 * 1024, home.lineInfo.downloadSpeed, 0);
            assertTrue(home.lineInfo.hasFibre);
            assertEquals("RBS-55", home.accountNumber);
            assertEquals("02079460000", session.section.title);
            assertEquals(ProductType.MOBILE, session.accounts.get(1).products.get(0).type);
        } finally {
            // Stopped in finally so a failed assertion doesn't leave the server running into the
            // next test.
            server.stop();
        }
    }

    @Test
    public void speedsWithoutANumberAreUnknownAndTheProfileStillLoads() throws Exception {
        StubServer server = new StubServer();
        ProfileServer profiles = new ProfileServer(server, new SignInServer(server));
        // A non-numeric speed and an empty guaranteed speed must neither stop the parse nor change
        // the outcome.
        profiles.profile = profiles.profile.replace("\"pointOfSaleSpeed\": \"67Mbps\"", "\"pointOfSaleSpeed\": \"Max\"")
                .replace("\"guaranteedSpeed\": \"50000\"", "\"guaranteedSpeed\": \"\"");
        try {
            HostActivity host = loadProfile();

            assertEquals("update", host.outcome);
            BroadbandAccount home = AppSession.getInstance().currentAccount;
            assertEquals("BAK-1001", home.productCode);
            // -1 marks a speed that could not be read as a number.
            assertEquals(-1.0, home.lineInfo.downloadSpeed, 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void anExpiredSessionInTheServersOtherErrorFormIsReportedAsSuch() throws Exception {
        StubServer server = new StubServer();
        // A 401 carrying error_description and error_code must still end in onUnauthenticated.
        server.handle(ProfileServer.PATH, exchange -> StubServer.respond(exchange, 401,
                "{\"error_description\":\"Session expired\",\"error_code\":\"401-005\"}"));
        try {
            assertEquals("unauthenticated", loadProfile().outcome);
        } finally {
            server.stop();
        }
    }
}
