package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.bt.btserviceapp.walkthroughs.BillPresenterNativeWalkthroughActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppRun;
import stubs.StubServer;

/** Without the native bill page, the Bill tab first shows the bill walkthrough; closing it marks it seen. */
@RunWith(RobolectricTestRunner.class)
public class BillWalkthroughTest {
    private AppRun run;

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void theWalkthroughShowsItsPagesAndIsClosedAsSeen() throws Exception {
        run = BillRuns.servers();
        String cms = StubServer.CMS + "app-config-main-r74.json";
        // The CMS config is edited before signIn so the launch reads mvp_enabled as false.
        run.server.documents.put(cms, run.server.documents.get(cms).replace("\"mvp_enabled\": true", "\"mvp_enabled\": false"));
        BillRuns.signIn(run);
        BillRuns.tab(run, BillRuns.BILL_TAB);

        // The Bill tab opens the walkthrough activity rather than a fragment.
        assertTrue(run.activity() instanceof BillPresenterNativeWalkthroughActivity);
        assertEquals("Your bill, explained", BillRuns.text(run, R.id.onboarding_header));
        ViewPager2 pager = run.activity().findViewById(R.id.pager);
        // Jumping without smooth scroll means one settle is enough to move the page.
        pager.setCurrentItem(1, false);
        run.settle();
        // A ViewPager2's child 0 is its internal RecyclerView. The page at position 1 is looked up
        // through it.
        View last = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        assertEquals("Pay in a few taps", ((TextView) last.findViewById(R.id.onboarding_header)).getText().toString());

        last.findViewById(R.id.bill_presenter_close_native_walkthrough_btn).performClick();
        run.settle();
        // closed: back on the main screen
        assertTrue(run.activity() instanceof NavigationActivity);
        // The close button must store this flag, or the walkthrough would show again.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(run.activity())
                .getBoolean("SEEN_BILL_PRESENTER_WALKTHROUGH", false));
    }
}
