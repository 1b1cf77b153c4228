/*
 * The last setup page, with two buttons. The primary one finishes with CONNECT_DEVICES and the
 * secondary one with FINISH. Both go through finishWith, which puts the choice under ACTION_KEY
 * and hands the bundle to router.navigateWithBundle.
 */
package app.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hub.setup.SetupStep;
import app.hub.ui.ContentPageFragment;

import com.bt.btserviceapp.R;

/** The hub is set up: connect other devices next, or finish. */
public class SetupCompleteFragment extends ContentPageFragment {

    public enum SetupCompleteAction {
        CONNECT_DEVICES, FINISH
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The message argument is 0; the body text is set on the next line through setDescription,
        // from the setup step's description resource.
        setPageContent(R.string.myh_all_done, 0, getIconRes(SetupStep.HUB_ILLUSTRATION_GREEN_TICK_BLUE_LIGHT),
                R.string.myh_next, R.string.myh_finish);
        setDescription(getString(getDescriptionRes(SetupStep.HUB_SETUP_COMPLETE_BB_ACTIVE)));
        return rootView;
    }

    @Override
    public void onPrimaryButtonClick(View view) {
        finishWith(SetupCompleteAction.CONNECT_DEVICES);
    }

    @Override
    public void onSecondaryButtonClick(View view) {
        finishWith(SetupCompleteAction.FINISH);
    }

    public final void finishWith(SetupCompleteAction action) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ACTION_KEY, action);
        router.navigateWithBundle(this, bundle);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "SetupComplete";
    }
}
