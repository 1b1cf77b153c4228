package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import app.more.menu.MoreFragment;
import app.more.menu.MoreItem;
import app.more.menu.MoreListAdapter;

import com.bt.btserviceapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;

/** The More menu lists the CMS items the account has, and an item opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {
    private AppRun run;

    @Before
    public void servers() throws Exception {
        HomeRuns.newProcess();
        // a phone with a fingerprint: the menu offers fingerprint log-in
        run = AppRun.servers(System.out).fingerprint(true);
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    /**
     * Group headers have an empty item name and show as "# header". The order of sections is then
     * checked with the items, and each index is the adapter's position.
     */
    static List<String> names(MoreFragment more) {
        List<String> names = new ArrayList<>();
        for (MoreItem item : more.adapter.items) {
            names.add(item.itemName.isEmpty() ? "# " + item.groupHeader : item.itemName);
        }
        return names;
    }

    /** Taps the row of that name, as a finger does. */
    static AppRun tapItem(AppRun run, MoreFragment more, String name) {
        ListView list = more.view.findViewById(R.id.listView);
        MoreListAdapter adapter = more.adapter;
        int position = names(more).indexOf(name);
        // A fresh row view from the adapter, with the position also as the id. A name that isn't
        // listed gives -1 and fails here.
        list.performItemClick(adapter.getView(position, null, list), position, position);
        return run.settle();
    }

    @Test
    public void theMoreMenuListsEachItemItHandlesAndEachOpensItsScreen() throws Exception {
        HomeRuns.signInToHome(run);
        HomeRuns.tab(run, "more");
        MoreFragment more = (MoreFragment) HomeRuns.shown(run);
        // "Fingerprint log in" is listed only because the phone has a fingerprint.
        assertEquals(Arrays.asList("# Your account", "View my bill", "Track a fault", "Check your service", "Fingerprint log in",
                "My Home", "Marketing preferences", "# Help", "Test your broadband speed", "Restart your hub", "All help articles",
                "Contact us", "About the app", "More apps", "App feedback", "Log out"), names(more));

        // each item as a finger taps it, then back to the menu (the screens open at once; what they load is not waited for)
        String[][] screens = {{"View my bill", "WebViewFragment"}, {"Track a fault", "WebViewFragment"},
                {"Check your service", "ServiceCheckerFragment"}, {"Fingerprint log in", "FingerprintSetupFragment"},
                {"Marketing preferences", "MarketingPreferencesFragment"}, {"Test your broadband speed", "SpeedTestFragment"},
                {"Restart your hub", "RestartHubFragment"}, {"All help articles", "HelpArticlesFragment"},
                {"Contact us", "WebViewFragment"}, {"About the app", "AboutFragment"}, {"More apps", "MoreAppsFragment"},
                {"My Home", "FragmentNavigator"}};
        for (String[] screen : screens) {
            // Fetched again each round: the item opened replaced the menu, and back shows it
            // again.
            more = (MoreFragment) HomeRuns.shown(run);
            ListView list = more.view.findViewById(R.id.listView);
            int position = names(more).indexOf(screen[0]);
            list.performItemClick(more.adapter.getView(position, null, list), position, position);
            // The item's name is the message, so a failure names the item.
            assertEquals(screen[0], screen[1], HomeRuns.shown(run).getClass().getSimpleName());
            if (screen[1].equals("WebViewFragment")) {
                // A web item passes its action as the URL argument, under the key that
                // R.string.url's text gives.
                assertEquals(more.adapter.items.get(position).itemAction,
                        HomeRuns.shown(run).getArguments().getString(run.activity().getString(R.string.url)));
            }
            run.activity().onBackPressed();
        }
    }
}
