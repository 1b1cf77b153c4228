package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.billing.overview.ArticleNavigator;
import app.broadband.status.AppSession;
import app.common.AppConfig;
import app.help.HelpArticlesFragment;
import app.privacy.AnalyticsVendor;
import app.solranor.ScreenType;
import dialog.flags.ShownFlag;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.login.SignInRuns;
import com.bt.btserviceapp.navigation.NavigationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import stubs.AppRun;
import stubs.StubServer;

/** The in-app web page: opened by the main screen, with the session cookie and the consents, and its links. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String USAGE_URL = "https://www.provider.example/myaccount/usage";
    private final Context context = ApplicationProvider.getApplicationContext();
    private AppRun run;

    @Before
    public void servers() throws Exception {
        SignInRuns.newProcess();
        run = AppRun.servers(System.out);
    }

    @After
    public void stop() {
        // run is null when servers() failed before assigning it.
        if (run != null) {
            run.server.stop();
        }
    }

    /** The user signs in with the PIN and lands on the main screen. */
    private NavigationActivity signIn() throws Exception {
        SignInRuns.signedIn(run, "2468");
        run.launch();
        SignInRuns.enter(run, "2468");
        return (NavigationActivity) run.activity();
    }

    private WebViewFragment open(NavigationActivity navigation, String url, ScreenType screen, String tag) {
        // The last argument is the tag, which is also the guid a planned outage is matched on.
        navigation.openUrlPage(url, null, null, screen, true, null, tag);
        run.settle();
        return (WebViewFragment) navigation.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aWebPageOpensWithTheSessionCookieAndTheConsents() throws Exception {
        NavigationActivity navigation = signIn();
        // Consents are applied before the page opens, so they appear in its consent parameter.
        AnalyticsVendor.applyConsents();

        WebViewFragment page = open(navigation, USAGE_URL, ScreenType.USAGE, null);

        WebView web = page.webView;
        // The consents are added as mobileconsentoption after "?" when the URL has no query.
        assertEquals(USAGE_URL + "?mobileconsentoption=GA, AT", shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(".serviceapp.example")
                .contains(BTServiceApp.getSecurityStatus().getSafCookie()));
        // The user agent ends with this suffix.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" mobile BTNATIVEAPPANDROID"));
        assertTrue(shadowOf(web).getWebViewClient() instanceof CustomWebViewClient);
        assertTrue(shadowOf(web).getJavascriptInterface("GooglePayAndroid") instanceof PaymentBridge);

        // an image of the page fails to load: the page stays, with no error
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://www.provider.example/myaccount/images/banner.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError lookup = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, image, lookup);
        run.settle();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(null, run.dialog());
    }

    @Test
    public void theConsentParameterJoinsAQueryAndIsEmptyWithoutConsents() throws Exception {
        NavigationActivity navigation = signIn();

        WebViewFragment page = open(navigation, USAGE_URL + "?tab=calls", ScreenType.USAGE, null);

        // The parameter is joined with "&" after an existing query. With no consents applied, its
        // value is empty.
        assertEquals(USAGE_URL + "?tab=calls&mobileconsentoption=", shadowOf(page.webView).getLastLoadedUrl());
    }

    private static JSONObject outage(String guid, long start, long end, String header, String body) throws Exception {
        // Dates carry a zone offset (XXX), so the instants match start and end whatever the zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.UK);
        return new JSONObject().put("guid", guid).put("planned_outage_start_date", format.format(new Date(start)))
                .put("planned_outage_end_date", format.format(new Date(end)))
                .put("planned_outage_header", header).put("planned_outage_body", body);
    }

    @Test
    public void duringAPlannedOutageThePageShowsTheOutageInstead() throws Exception {
        String guid = "5d0c2a4e-7a31-4a53-9d38-0f3f4c3b8a11";
        long now = System.currentTimeMillis();
        // The first outage runs from an hour ago to an hour ahead, so it is on now. The second
        // starts in an hour, so it is not on yet.
        JSONArray outages = new JSONArray()
                .put(outage(guid, now - 3600000, now + 3600000, "Usage is having a rest", "Back by ten."))
                .put(outage("6e1d3b5f-8b42-4b64-8e49-1f4f5d4c9b22", now + 3600000, now + 7200000, "Later", "Not yet."));
        // Put in place before signing in, which launches the app.
        run.server.documents.put(StubServer.OUTAGES, new JSONObject().put("feature_maintenance", outages).toString());
        NavigationActivity navigation = signIn();

        WebViewFragment page = open(navigation, USAGE_URL, ScreenType.USAGE, guid);
        assertEquals("Usage is having a rest", text(page.getView(), R.id.textTitle));
        assertEquals("Back by ten.", text(page.getView(), R.id.textMessage));
        // The outage screen takes the web view's place, so no web view is made.
        assertEquals(null, page.webView);

        WebViewFragment later = open(navigation, USAGE_URL, ScreenType.USAGE, "6e1d3b5f-8b42-4b64-8e49-1f4f5d4c9b22");
        // An outage that hasn't started doesn't block the page.
        assertNotNull(later.webView);
    }

    @Test
    public void aCustomerWhoJustJoinedSeesTheEarlyLifePageForBills() throws Exception {
        NavigationActivity navigation = signIn();
        // bonusEligible is set after sign-in and before the bills page opens.
        AppSession.getInstance().getCurrentBroadband().bonusEligible = true;

        WebViewFragment page = open(navigation, "https://www.provider.example/myaccount/bills", ScreenType.VIEW_MY_BILL, null);

        assertEquals("Sorry, there's nothing to see here", text(page.getView(), R.id.textTitle));
        assertTrue(text(page.getView(), R.id.textMessage).startsWith("This may be because there aren't any recent bills"));
        assertEquals(null, page.webView);
    }

    @Test
    public void linksToCallMailAndPdfsLeaveThePage() throws Exception {
        NavigationActivity navigation = signIn();
        WebViewFragment page = open(navigation, USAGE_URL, ScreenType.USAGE, null);
        CustomWebViewClient client = (CustomWebViewClient) shadowOf(page.webView).getWebViewClient();

        // true means the web view doesn't load the link; an activity is started instead.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:0800800150"));
        Intent dial = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0800800150", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:help@serviceapp.example?subject=Bill&body=Hello"));
        Intent mail = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The address goes into the EXTRA_EMAIL array, and the subject is taken from the mailto
        // query.
        assertEquals("help@serviceapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Bill", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://www.provider.example/help/guide.pdf"));
        // A PDF opens in the Google Docs viewer, with the PDF's URL added unencoded.
        assertEquals("https://docs.google.com/viewer?url=https://www.provider.example/help/guide.pdf",
                shadowOf(navigation).getNextStartedActivity().getDataString());

        // openInSafari=true opens the link in an outside browser (ACTION_VIEW).
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://www.provider.example/offer?openInSafari=true"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(navigation).getNextStartedActivity().getAction());

        // A same-site page loads in the web view: no intent starts and the spinner shows.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://www.provider.example/myaccount/usage/calls"));
        assertEquals(null, shadowOf(navigation).getNextStartedActivity());
        assertEquals(View.VISIBLE, page.spinner.getVisibility());
    }

    @Test
    public void appLinksOpenTheHelpScreensOrTheDeepLinkedPage() throws Exception {
        NavigationActivity navigation = signIn();
        WebViewFragment page = open(navigation, USAGE_URL, ScreenType.USAGE, null);
        CustomWebViewClient client = (CustomWebViewClient) shadowOf(page.webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "myco://allhelp"));
        run.settle();
        Fragment shown = navigation.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
        assertTrue(shown instanceof HelpArticlesFragment);
        assertEquals(ScreenType.HELP_FAQ.toString(), shown.getTag());

        // After going back, the page and its client are read again from the screen now shown.
        run.back();
        page = (WebViewFragment) navigation.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
        client = (CustomWebViewClient) shadowOf(page.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "myco://billing"));
        run.settle();
        shown = navigation.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
        assertFalse(shown instanceof WebViewFragment);
        assertEquals(ScreenType.HELP_FAQ.toString(), shown.getTag());

        // Handled (true), yet it starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "myco://packages"));
        assertEquals(null, shadowOf(navigation).getNextStartedActivity());
    }

    @Test
    public void anAppointmentIsDownloadedExceptOnARootedDevice() throws Exception {
        NavigationActivity navigation = signIn();
        WebViewFragment page = open(navigation, USAGE_URL, ScreenType.TRACK_ORDER, null);
        CustomWebViewClient client = (CustomWebViewClient) shadowOf(page.webView).getWebViewClient();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String appointment = "https://www.provider.example/orders/appointment.ics";
        // Resets the request count so this test's first download is request 0.
        ShadowDownloadManager.reset(); // the first request is number 0

        assertTrue(client.shouldOverrideUrlLoading(page.webView, appointment));
        assertEquals("Downloading your appointment", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The download URL is moved onto AppConfig.mockServer, with the host as the first path
        // segment.
        assertEquals(AppConfig.mockServer + "/www.provider.example/orders/appointment.ics",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // With this flag set, a second tap adds no download and shows the rooted-device dialog.
        ArticleNavigator.putBoolean(ShownFlag.rootedDialogShown, true);
        assertTrue(client.shouldOverrideUrlLoading(page.webView, appointment));
        // Idled so the dialog shows before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("Your device may not be secure", text(run.dialog().getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("Appointments can't be added to your calendar on a rooted device.",
                text(run.dialog().getWindow().getDecorView(), R.id.description));
    }
}
