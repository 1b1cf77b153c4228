package com.bt.btserviceapp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import app.billing.overview.ArticleNavigator;
import bt.com.advancedauthentication.AuthenticationActivity;
import dialog.flags.ShownFlag;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.PINLoginActivity;
import com.bt.btserviceapp.login.SignInRuns;
import com.bt.btserviceapp.onboarding.OnboardingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;

import stubs.AppRun;
import stubs.StubServer;

/** The launch: the CMS load, its version and root gates, and where SplashActivity sends the user. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String VERSIONS = StubServer.CMS + "version_checker.json";
    private static final String MAIN = StubServer.CMS + "app-config-main-r74.json";
    private AppRun run;

    @After
    public void stopServers() {
        run.server.stop();
    }

    private AppRun launch(String... cmsChanges) throws Exception {
        if (run != null) {
            run.server.stop();
        }
        run = AppRun.servers(new PrintStream(OutputStream.nullOutputStream()));
        for (int i = 0; i < cmsChanges.length; i += 2) {
            run.server.documents.put(cmsChanges[i], cmsChanges[i + 1]);
        }
        return run.launch();
    }

    private static String versions(String android) {
        return "{\"android\":{" + android + "}}";
    }

    private String title() {
        return shadowOf((AlertDialog) run.dialog()).getTitle().toString();
    }

    @Test
    public void aFirstRunPagesThroughOnboardingToWebSignIn() throws Exception {
        launch();
        assertTrue(run.activity() instanceof OnboardingActivity);
        TextView title = run.activity().findViewById(R.id.onboarding_screen_title);
        assertEquals("Welcome to the app", title.getText().toString());
        run.tap("onboarding_next_btn").tap("onboarding_next_btn");
        assertEquals("Get help fast", title.getText().toString());
        run.tap("onboarding_close_btn");
        assertTrue(run.activity() instanceof AuthenticationActivity);
    }

    @Test
    public void aStoredPinSendsTheLaunchToPinLogin() throws Exception {
        SignInRuns.newProcess();
        run = AppRun.servers(new PrintStream(OutputStream.nullOutputStream()));
        SignInRuns.signedIn(run, "1234");
        run.launch();
        assertTrue(run.activity() instanceof PINLoginActivity);
    }

    @Test
    public void theBundledCmsStandsInWhenTheServerHasNone() throws Exception {
        run = AppRun.servers(new PrintStream(OutputStream.nullOutputStream()));
        run.server.documents.clear();
        run.launch();
        assertTrue(run.activity() instanceof OnboardingActivity);
    }

    @Test
    public void aMandatoryUpdateSendsTheUserToTheStore() throws Exception {
        launch(VERSIONS, versions("\"minOSSupport\":\"24\",\"updateMandatory\":\"9.0.0\""));
        assertEquals("Sample Service Update", title());
        run.press(DialogInterface.BUTTON_POSITIVE);
        Intent store = run.started.get(run.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }

    @Test
    public void anUnsupportedOsEndsTheApp() throws Exception {
        launch(VERSIONS, versions("\"minOSSupport\":\"99\""));
        assertEquals("OS Update", title());
    }

    @Test
    public void anUpcomingOsMinimumWarnsOnceForThatVersion() throws Exception {
        launch(VERSIONS, versions("\"upcomingOSMinimum\":{\"version\":99,\"updateDialog\":{\"title\":\"Update Android\","
                + "\"dismissButtonText\":\"Not now\",\"updateNotPossibleButtonText\":\"I can't\",\"updateButtonText\":\"How\"},"
                + "\"updateNotPossibleDialog\":{\"title\":\"Use the website\",\"dismissButtonText\":\"OK\"}}"));
        assertEquals("Update Android", title());
        run.press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Use the website", title());
        run.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(99, ArticleNavigator.getPreferences().getInt(ShownFlag.futureMinOSDialogShown.getStringValue(), 0));
        assertTrue(run.activity() instanceof OnboardingActivity);
    }

    @Test
    public void anUpdateReminderCanBeLeftForLater() throws Exception {
        launch(VERSIONS, versions("\"updateReminder\":\"9.0.0\""));
        run.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(run.activity() instanceof OnboardingActivity);
    }

    @Test
    public void theRootWarningFollowsTheCmsAndIsShownOnce() throws Exception {
        String config = StubServer.asset("app-config-v2.21.json").replace("\"enabled\": false", "\"enabled\": true");
        launch(MAIN, config);
        assertEquals("Your device may not be secure", title());
        run.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ArticleNavigator.getBoolean(ShownFlag.rootedDialogShown, false));
        // the next start: no warning, and on past the onboarding, seen on the first
        launch(MAIN, config);
        assertNull(run.dialog());
        assertTrue(run.activity() instanceof AuthenticationActivity);
    }

    @Test
    public void aCmsThatCantBeReadIsRetriedOnceThenTheUserIsToldToTryLater() throws Exception {
        launch(MAIN, "not json");
        assertEquals(run.activity().getString(R.string.error_retry_later_dialog_title), title());
    }
}
