package app.help;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.solranor.ScreenType;

import com.bt.btserviceapp.login.SignInRuns;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.AppRun;

/** The help screens' runs: a signed-in user on the main screen, who opens a screen as the More menu does. */
final class HelpRuns {
    /**
     * Static helpers only; never instantiated.
     */
    private HelpRuns() {
    }

    /** Launches the app for a user who chose a PIN, and logs in with it: the main screen shows. */
    static AppRun signedIn() throws Exception {
        SignInRuns.newProcess();
        AppRun run = AppRun.servers(System.out);
        SignInRuns.signedIn(run, "2468");
        run.launch();
        SignInRuns.enter(run, "2468");
        return run;
    }

    /** Opens a screen as the More menu's items do (MoreItemClickListener). */
    static void open(AppRun run, Fragment screen, ScreenType type) {
        ((NavigationActivity) run.activity()).showFragment(null, screen, type, null);
        // Settles so the new screen is in place before a caller reads it with shown() or rows().
        run.settle();
    }

    /** The screen shown in the main view. */
    static Fragment shown(AppRun run) {
        return ((FragmentActivity) run.activity()).getSupportFragmentManager()
                .findFragmentById(com.bt.btserviceapp.R.id.main_view_container);
    }

    /** The texts of a list's rows, laid out as on a phone. */
    static List<String> rows(AppRun run, int listId) {
        return rows(run.activity().findViewById(listId));
    }

    /**
     * Reads only the rows the RecyclerView has laid out, so rows below the 10000-pixel height
     * limit are left out. Each row gives the text of its first TextView, or null when it has none.
     */
    static List<String> rows(RecyclerView list) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(firstText(list.getChildAt(i)));
        }
        return texts;
    }

    /** Taps a row of a list. */
    static void tapRow(AppRun run, int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, so
        // tapping such a row throws NullPointerException.
        layOut(run.activity().findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        run.settle();
    }

    /** Taps a row and returns the activity intent the tap started (one without a screen of the app), or null. */
    static Intent tapRowToIntent(AppRun run, RecyclerView list, int position) {
        layOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // intent or null.
        return shadowOf(run.activity().getApplication()).getNextStartedActivity();
    }

    /** Taps a view and returns the activity intent the tap started (one without a screen of the app), or null. */
    static Intent tapToIntent(AppRun run, int viewId) {
        Activity activity = run.activity();
        activity.findViewById(viewId).performClick();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    static String text(AppRun run, int viewId) {
        return ((TextView) run.activity().findViewById(viewId)).getText().toString();
    }

    /**
     * Measures at a phone's 1080-pixel width and at most 10000 pixels tall, then lays out at the
     * measured height. This way the list has child views even when no layout pass has run.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Depth-first, in child order. An empty TextView returns "" and ends the search, because only
     * null moves on to the next child.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
