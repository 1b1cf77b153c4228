package app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.common.ButtonType;
import app.help.HelpArticleFaqFragment;
import app.help.HelpCategory;
import app.solranor.AppUtils;
import app.solranor.ScreenType;
import app.solranor.TaskType;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.Tracker2;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.navigation.NavigationActivity;

/** The base of the account screens' fragments: what its subclasses in the build use. */
public class BaseFragment extends Fragment {
    public Tracker2 tracker = new BaseTracker();

    /** The screen this fragment shows; none for a fragment without a screen of its own. */
    public ScreenType getScreen() {
        return null;
    }

    /** Shows the content's error message for the code (else the message given) until the user closes it. */
    public void showErrorDialog(Activity activity, String errorCode, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String text = ContentManager.getInstance().getErrorMessage(errorCode);
        new AlertDialog.Builder(activity)
                .setMessage(text == null || text.isEmpty() ? message : text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Opens a page of the app's sites in the app. */
    public void openLink(String url, Fragment current, ButtonType type, String omnitureTag) {
        ((NavigationActivity) getActivity()).openUrlPage(url, null, current, ScreenType.WEBVIEW, false, type, omnitureTag);
    }

    /** Opens a page in the browser. */
    public void openInBrowser(String url, String postData, ButtonType type, String omnitureTag) {
        if (omnitureTag != null) {
            ActionEvent.Builder builder = new ActionEvent.Builder(omnitureTag);
            builder.type = type;
            tracker.trackAction(new ActionEvent(builder));
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The help page of a group of articles, opened from another screen. */
    public static Fragment newHelpFragment(HelpCategory category, ScreenType from, Context context) {
        Bundle arguments = new Bundle();
        arguments.putString(context.getString(R.string.help_article_key), context.getString(helpTitle(category)));
        arguments.putString(context.getString(R.string.previous_fragment), from.toString());
        HelpArticleFaqFragment fragment = new HelpArticleFaqFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The title of the help articles of a group, as the CMS names them. */
    private static int helpTitle(HelpCategory category) {
        switch (category) {
            case LANDLINE:
                return R.string.landline;
            case TV:
                return R.string.tv;
            case SPORT:
                return R.string.sport;
            case MOBILE:
                return R.string.bt_mobile_faq;
            case CONTACT:
                return R.string.help_category_contact;
            case SECURITY:
                return R.string.help_category_security;
            case BILL:
                return R.string.account_billing;
            case ORDERS:
                return R.string.help_category_orders;
            default:
                return R.string.broadband;
        }
    }

    // Speed test and service checker: the screen's headless tasks (child fragments tagged with their type) and state

    /**
     * Starts a headless task fragment as this screen's child, in place of a running one of that type; it reports to
     * this screen. Tasks go on while the screen is in the background (their state isn't kept).
     */
    public void startTask(Fragment task, TaskType type) {
        stopTask(type);
        getChildFragmentManager().beginTransaction().add(task, type.name()).commitAllowingStateLoss();
    }

    /** Ends the running task of that type, if any (also while the screen is being destroyed). */
    public void stopTask(TaskType type) {
        Fragment task = getChildFragmentManager().isDestroyed() ? null : getChildFragmentManager().findFragmentByTag(type.name());
        if (task != null) {
            getChildFragmentManager().beginTransaction().remove(task).commitAllowingStateLoss();
        }
    }

    /** Whether the screen the user has in front of them is of that type. */
    public boolean isTypeActive(ScreenType type) {
        Fragment shown = getActivity() == null ? null : getActivity().getSupportFragmentManager().findFragmentById(R.id.main_view_container);
        return shown instanceof BaseFragment && shown.isResumed() && ((BaseFragment) shown).getScreen() == type;
    }

    public boolean isNetworkConnected() {
        return AppUtils.isNetworkConnected(getContext());
    }
}
