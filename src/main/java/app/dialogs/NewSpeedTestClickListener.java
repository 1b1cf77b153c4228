/*
 * Starts a fresh speed test from the pending-result dialog: replaces the current main screen with
 * a new speed test fragment, stops the hub manager if it is running, then dismisses the dialog and
 * marks the result as seen.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics2.HubManager;
import app.solranor.ScreenType;
import app.common.AppConfig;
import app.log.MisLog;

import com.bt.btserviceapp.R;

public final class NewSpeedTestClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;

    public NewSpeedTestClickListener(SpeedTestFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        // getActivity() can be null when the fragment is detached, so navigation is skipped then;
        // the remaining steps still run.
        if (fragment2.isAdded()) {
            FragmentManager fragmentManager = fragment2.getActivity().getSupportFragmentManager();
            // A brand-new fragment is shown, so none of the old fragment's state carries over into
            // the new test.
            fragment2.activity.showFragment(fragmentManager.findFragmentById(R.id.main_view_container), new SpeedTestFragment(), ScreenType.SPEED_TEST, fragment2.getString(R.string.speed_test_tag));
        }
        HubManager hubManager = HubManager.getInstance();
        MisLog.infoWithTag("MYH_ISMYHOMERUNNING_CALLED", "isMyHomeRunning: " + hubManager.running);
        // Stopping the hub manager and clearing the module flag together keeps the global flag
        // consistent with the running state.
        if (hubManager.running) {
            HubManager.getInstance().stop();
            AppConfig.myHomeModuleActive = false;
        }
        fragment2.pendingDialog.dismiss();
        // Set after dismissing so the fragment knows the result dialog has been handled.
        fragment2.resultSeen = true;
    }
}
