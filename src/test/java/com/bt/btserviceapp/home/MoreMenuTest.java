package com.bt.btserviceapp.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import app.more.menu.MoreFragment;
import app.more.menu.MoreItem;
import app.more.menu.MoreListAdapter;
import app.webview.WebViewFragment;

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
        run = AppRun.servers(System.out);
    }

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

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
        list.performItemClick(adapter.getView(position, null, list), position, position);
        return run.settle();
    }

    @Test
    public void theMoreMenuListsTheAccountsItemsAndOpensTheirPages() throws Exception {
        HomeRuns.signInToHome(run);
        HomeRuns.tab(run, "more");
        MoreFragment more = (MoreFragment) HomeRuns.shown(run);
        assertEquals(Arrays.asList("# Your account", "View my bill", "Track a fault", "Check your service",
                "Fingerprint log in", "# Help", "Test your broadband speed", "Contact us", "About the app", "App feedback", "Log out"), names(more));

        tapItem(run, more, "Track a fault");
        WebViewFragment page = (WebViewFragment) HomeRuns.shown(run);
        assertEquals("https://www.provider.example/faults/track", page.getArguments().getString(run.activity().getString(R.string.url)));
    }
}
