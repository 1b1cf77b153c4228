/*
 * Page shown when a paired Disc is not connected. A click either opens a confirm dialog, when the
 * Wi-Fi test is supported, or navigates at once with MOVE_DISC. The dialog's result reaches
 * onActivityResult, which turns the result code into TEST_AGAIN or MOVE_DISC for the router.
 */
package app.disc.setup2;

import app.ui.BaseFragment;
import app.hub.ui.ContentPageFragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.whw.shared.model.Disc;

import app.hub.setup.SetupStep;
import app.ui.dialog.ConfirmDialog;
import app.log.MisLog;

/**
 * Fragment shown when a paired Disc is not connected, offering to move it or test again.
 */

public class WifiTestFragment extends ContentPageFragment {

    /**
     * Read from "is_wifi_test_supported", and left false when there are no arguments.
     */
    public boolean wifiTestSupported;

    /**
     * Makes no check of the view id, so every click that reaches here is handled the same way.
     */
    @Override
    public void onClick(View v) {
        if (wifiTestSupported) {
            String title = getString(getTitleRes(SetupStep.CW_FIND_NEW_LOCATION_POP_UP));
            SetupStep step = SetupStep.CW_FIND_NEW_LOCATION_POP_UP;
            ConfirmDialog supportedDialog = ConfirmDialog.newInstanceWithHtml(
                    title,
                    getString(getDescriptionRes(step)),
                    getString(getButtonTextRes(step)),
                    getString(getSecondaryButtonRes(step)),
                    false, true);

            // Request code 1002 makes this fragment the dialog's target. The dialog is shown in
            // the parent's child manager, so a parent fragment must exist.
            supportedDialog.setTargetFragment(this, 1002);
            supportedDialog.show(getParentFragment().getChildFragmentManager(), "DEVICE_IS_WIFI_COMPATIBLE");
        } else {
            Bundle bd = new Bundle();
            bd.putSerializable(BaseFragment.ACTION_KEY, ResultAction.MOVE_DISC);
            router.navigateWithBundle(this, bd);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        Disc disc = null;
        SetupMode mode = null;
        if (getArguments() != null) {
            disc = (Disc) getArguments().get("disc");
            mode = (SetupMode) getArguments().get("mode");
            wifiTestSupported = getArguments().getBoolean("is_wifi_test_supported");
        }
        // Both title and buttons come from the not-connected setup step, and there is no secondary
        // button.
        SetupStep step = SetupStep.CW_DISC_PAIRING_SUCCESS_NOT_CONNECTED;
        setPageContent(getTitleRes(step),
                getDescriptionRes(step),
                getIconRes(step),
                getButtonTextRes(step),
                0);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MisLog.info("onActivityResult request code: " + requestCode);
        Bundle bd = new Bundle();
        // RESULT_CANCELED (0) leads to TEST_AGAIN and 1 leads to MOVE_DISC. Other codes, such as
        // RESULT_OK (-1), do nothing.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                bd.putSerializable(BaseFragment.ACTION_KEY, ResultAction.TEST_AGAIN);
                router.navigateWithBundle(this, bd);
                break;
            case 1:
                bd.putSerializable(BaseFragment.ACTION_KEY, ResultAction.MOVE_DISC);
                router.navigateWithBundle(this, bd);
                break;
        }
    }

    @NonNull
    @Override
    public String getRouteName() {
        return null;
    }

    public enum SetupMode {
        ADD_DISC,
        REPOSITION
    }

    public enum ResultAction {
        MOVE_DISC,
        TEST_AGAIN
    }
}
