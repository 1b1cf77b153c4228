/*
 * Base for dialog fragments with two guards. hideKeyboard closes the soft keyboard for the
 * fragment's window, stopping with a log line at the first missing piece: view, window token,
 * context or input service. isFragmentSafe reports whether the fragment is added, has an activity
 * and a view, and is not being removed, detached or past its saved state; when it is not, every
 * flag is logged. The logic matches BaseFragment's versions, but the log names the fixed text
 * "BaseDialogFragment" instead of a route.
 */
package app.ui;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import app.log.MisLog;

public abstract class BaseDialogFragment extends DialogFragment {
    public void hideKeyboard() {
        View v = getView();
        if (v == null) {
            MisLog.info("Not hiding keyboard as fragment view is null");
            return;
        }
        IBinder windowToken = v.getWindowToken();
        if (windowToken == null) {
            MisLog.info("Not hiding keyboard as window token is null");
            return;
        }
        Context ctx = getContext();
        if (ctx == null) {
            MisLog.info("Not hiding keyboard as context is null");
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            MisLog.info("Not hiding keyboard as InputMethodManager is null");
            return;
        }
        // Flags of 0 ask for the keyboard to be hidden with no extra conditions.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public boolean isFragmentSafe(){
        // isStateSaved is true after the state has been saved, when committing fragment
        // transactions throws, so callers can check this before changing screens.
        boolean isSafe = !isRemoving() && getActivity() != null && !isStateSaved() && !isDetached() && isAdded() && getView() != null;
        if (!isSafe){
            MisLog.info(String.format("DIALOG_FRAGMENT_NOT_SAFE: %s isRemoving=%s, activity=%s stateSaved=%s isDetached=%s isAdded=%s getView=%s",
                    "BaseDialogFragment", isRemoving(), getActivity() == null ? "null" : "valid", isStateSaved(), isDetached(), isAdded() , getView() == null ? "null" : "valid"));
        }
        return isSafe;
    }
}
