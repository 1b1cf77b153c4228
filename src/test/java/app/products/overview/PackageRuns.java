package app.products.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.SignInRuns;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.AppRun;

/** The package runs begin signed in on the main screen: they open the Package tab as the user does. */
final class PackageRuns {
    private PackageRuns() {
    }

    /** Signs in with the PIN, then opens the Package tab. */
    static AppRun packageTab() throws Exception {
        SignInRuns.newProcess();
        AppRun run = AppRun.servers(System.out);
        SignInRuns.signedIn(run, "2468");
        run.launch();
        SignInRuns.enter(run, "2468");
        NavigationActivity activity = (NavigationActivity) run.activity();
        activity.bottomNavigation.setSelectedItemId(activity.menuItemIds.get("package"));
        return run.settle();
    }

    static Fragment shown(AppRun run) {
        return ((FragmentActivity) run.activity()).getSupportFragmentManager().findFragmentById(R.id.main_view_container);
    }

    /** The texts shown on the screen, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
