package app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.about.AboutFragment;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.SignInRuns;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The help jobs: the help list from the CMS, an article's FAQ page, contact us, about. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {
    private AppRun run;

    @Before
    public void signIn() throws Exception {
        run = HelpRuns.signedIn();
        // Confirms setup reached the navigation screen, so a failed sign-in shows up here instead
        // of in each test.
        assertEquals(SignInRuns.NAVIGATION, SignInRuns.screen(run));
    }

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void helpListsTheCmsProductsAndTopicsOfTheCustomersServices() {
        HelpRuns.open(run, new HelpArticlesFragment(), ScreenType.HELP_ARTICLE);

        assertTrue(HelpRuns.shown(run) instanceof HelpArticlesFragment);
        assertEquals(Arrays.asList("Broadband", "Landline", "TV"), HelpRuns.rows(run, R.id.help_article_products_recycler));
        // the Wi-Fi topic is for customers with Wi-Fi discs, which this one hasn't
        assertEquals(Arrays.asList("Account and billing"), HelpRuns.rows(run, R.id.help_article_topics_recycler));
    }

    @Test
    public void anArticlesPageListsItsQuestionsAndOpensOneInTheApp() {
        HelpRuns.open(run, new HelpArticlesFragment(), ScreenType.HELP_ARTICLE);
        // Row 0 is "Account and billing", the only topic this customer gets.
        HelpRuns.tapRow(run, R.id.help_article_topics_recycler, 0);

        assertTrue(HelpRuns.shown(run) instanceof HelpArticleFaqFragment);
        assertEquals("Account and billing help topics", HelpRuns.text(run, R.id.header_title));
        assertEquals(Arrays.asList("How do I pay my bill?", "Why has my bill gone up?"), HelpRuns.rows(run, R.id.help_article_faq_recycler));
        assertEquals("More billing help", HelpRuns.text(run, R.id.help_article_more_help_title_text_view));

        HelpRuns.tapRow(run, R.id.help_article_faq_recycler, 0);
        // The argument key is a string resource, so it is looked up the same way the screen looks
        // it up.
        assertEquals("https://www.provider.example/help/billing/1",
                HelpRuns.shown(run).getArguments().getString(run.activity().getString(R.string.url)));
    }

    @Test
    public void contactUsShowsTheCmsNumbersAndDialsOne() {
        HelpRuns.open(run, new HelpArticlesFragment(), ScreenType.HELP_ARTICLE);
        // Row 1 is Landline, and contact us is reached from its page.
        HelpRuns.tapRow(run, R.id.help_article_products_recycler, 1);
        run.tap("help_article_contact_us");

        assertTrue(HelpRuns.shown(run) instanceof ContactUsFragment);
        assertEquals("Call 0800 800 150", HelpRuns.text(run, R.id.contact_us_from_uk_cta));
        assertEquals("Call 150", HelpRuns.text(run, R.id.contact_us_from_bt_mobile_cta));
        assertEquals("Start a chat", HelpRuns.text(run, R.id.contact_us_card_cta));

        Intent dial = HelpRuns.tapToIntent(run, R.id.contact_us_from_uk_cta);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer without placing a call. The number passes through
        // as shown, spaces included.
        assertEquals("0800 800 150", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAppWalkthrough() {
        HelpRuns.open(run, new AboutFragment(), ScreenType.ABOUT_APP);

        assertEquals("8.50.0", HelpRuns.text(run, R.id.app_version));
        android.widget.ListView items = run.activity().findViewById(R.id.about_list_view);
        assertEquals("How to use the app", items.getAdapter().getItem(0));

        // The adapter handles the click by position, so no row view is needed.
        items.performItemClick(null, 0, 0);
        // Takes the intent the tap started. Each intent is returned once.
        Intent walkthrough = org.robolectric.Shadows.shadowOf(run.activity().getApplication()).getNextStartedActivity();
        assertEquals("com.bt.btserviceapp.onboarding.OnboardingActivity", walkthrough.getComponent().getClassName());
        assertEquals("howtousemybt", walkthrough.getStringExtra("onboarding"));
    }
}
