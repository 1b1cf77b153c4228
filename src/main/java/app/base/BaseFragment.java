package app.base;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import app.solranor.ScreenType;
import app.tracking.BaseTracker;
import app.tracking.Tracker2;

import com.bt.btserviceapp.content.ContentManager;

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
}
