package app.billing;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.SignInRuns;
import com.bt.btserviceapp.navigation.NavigationActivity;

import stubs.AppRun;

/** The bill runs begin with a signed-in user on the main screen, after the PIN. */
public final class BillRuns {
    /** The Bill tab's CMS guid (the bill dialog checks the tab of that guid). */
    public static final String BILL_TAB = "5a424945-dce9-47f5-9917-6e0d97544067";

    private BillRuns() {
    }

    /** Starts the stand-ins; a test may prepare them (the bill server's accounts, the profile, the CMS) before signIn. */
    public static AppRun servers() throws Exception {
        // A new process has to be set up before the servers start, or state from an earlier test
        // can leak in.
        SignInRuns.newProcess();
        return AppRun.servers(System.out);
    }

    /** The user who signed in before launches the app and enters their PIN: the main screen. */
    public static NavigationActivity signIn(AppRun run) throws Exception {
        // Signing in is recorded first. Launching then asks for the PIN, and the same PIN is
        // entered.
        SignInRuns.signedIn(run, "2468");
        run.launch();
        SignInRuns.enter(run, "2468");
        return (NavigationActivity) run.activity();
    }

    /** Taps the tab of that CMS guid. */
    public static void tab(AppRun run, String guid) {
        NavigationActivity activity = (NavigationActivity) run.activity();
        // menuItemIds maps the CMS guid to its menu item. An unknown guid unboxes null and throws.
        activity.bottomNavigation.setSelectedItemId(activity.menuItemIds.get(guid));
        // Settling lets the fragment transaction finish before the test reads the screen.
        run.settle();
    }

    public static Fragment shown(AppRun run) {
        // Only the fragment in main_view_container counts as the page shown.
        return ((NavigationActivity) run.activity()).getSupportFragmentManager().findFragmentById(R.id.main_view_container);
    }

    public static String text(AppRun run, int id) {
        return ((TextView) run.activity().findViewById(id)).getText().toString();
    }
}
