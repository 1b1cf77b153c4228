package app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.broadband.status.AppSession;
import app.help.contact.article.HelpArticle;
import app.launcher.MoreAppsFragment;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The rules the help screens rest on: which topics show and in what order, deep links, other apps. */
@RunWith(RobolectricTestRunner.class)
public class HelpRulesTest {
    private AppRun run;

    @Before
    public void signIn() throws Exception {
        run = HelpRuns.signedIn();
    }

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void theWifiTopicShowsForCustomersWithWifiDiscs() {
        // This flag is what brings in the Wi-Fi topic, and it is set before the screen opens.
        AppSession.getInstance().getCurrentBroadband().hasPostPending = true;
        HelpRuns.open(run, new HelpArticlesFragment(), ScreenType.HELP_ARTICLE);

        assertEquals(Arrays.asList("Account and billing", "Your Wi-Fi network"), HelpRuns.rows(run, R.id.help_article_topics_recycler));
    }

    @Test
    public void theOrdersTopicComesFirstWhileOrdersAreDue() {
        // Priorities are 1 and 5, yet once orders are due the orders topic sorts ahead of billing.
        HelpArticle billing = article("Account and billing", "billing", 1);
        HelpArticle orders = article("Orders", "orders", 5);
        List<HelpArticle> topics = new ArrayList<>(Arrays.asList(billing, orders));

        Collections.sort(topics, new HelpArticleComparator());
        assertEquals(Arrays.asList(billing, orders), topics);

        AppSession.getInstance().getCurrentBroadband().hasOrdersDue = true;
        // The comparator reads the session flag, so the list is sorted again after setting it.
        Collections.sort(topics, new HelpArticleComparator());
        assertEquals(Arrays.asList(orders, billing), topics);
    }

    @Test
    public void aDeepLinkToAnArticleOpensItsPage() {
        // Passing a friendly name opens that topic's FAQ page directly instead of the list.
        HelpRuns.open(run, new HelpArticlesFragment("landline"), ScreenType.HELP_ARTICLE);

        assertTrue(HelpRuns.shown(run) instanceof HelpArticleFaqFragment);
        assertEquals("Landline help topics", HelpRuns.text(run, R.id.header_title));
    }

    @Test
    public void anotherAppThatIsntInstalledOpensItsStorePage() {
        HelpRuns.open(run, new MoreAppsFragment(), ScreenType.MORE_APPS);
        RecyclerView apps = (RecyclerView) HelpRuns.shown(run).getView();
        assertEquals(Arrays.asList("BT TV", "BT Sport", "BT Wi-Fi"), HelpRuns.rows(apps));

        // The app at row 0 is not installed in the test environment, so the tap opens its store
        // page.
        Intent store = HelpRuns.tapRowToIntent(run, apps, 0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.tv", store.getDataString());
    }

    private static HelpArticle article(String title, String friendlyName, int priority) {
        // Only title, friendly name and priority vary. Every other field is empty.
        return new HelpArticle(title, "small", "", friendlyName, priority, "", "", "", "", new ArrayList<>());
    }
}
