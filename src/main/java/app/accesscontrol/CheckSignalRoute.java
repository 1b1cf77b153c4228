/*
 * Runs a three-step signal check: an explanation screen, a screen that measures the signal, and a
 * report of the result. showSignalStep builds the first two screens. onRouteResult receives each
 * screen's result and then advances, builds the report screen from the measured result, or pops
 * back to the explanation screen. Popping with POP_BACK_STACK_INCLUSIVE leaves the check entirely,
 * while flag 0 keeps the explanation screen for another run.
 */
package app.accesscontrol;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.analytics2.FragmentNavigator;
import app.log.MisLog;
import app.marker.RouterHost;
import app.routing.AbstractRouter;
import app.settings.base.HubAwareFragment;
import app.soltavio.CheckSignalIntroFragment;
import app.soltavio.CheckSignalResultFragment;
import app.soltavio.CheckingSignalFragment;
import app.soltavio.SoltaVioResult;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;

public class CheckSignalRoute extends AbstractRouter {

    @Override
    @NonNull
    public RouterHost getHost() {
        return FragmentNavigator.INSTANCE;
    }

    /**
     * Steps in screen order. CHECK_SIGNAL_RESULT has no case in showSignalStep because its screen
     * needs the result bundle that onRouteResult builds.
     */
    public enum CheckSignalState {
        CHECK_SIGNAL_STEPS_EXPLAINED,
        CHECKING_SIGNAL,
        CHECK_SIGNAL_RESULT
    }

    @Override
    public String getRouteName() {
        return "CheckSignal";
    }

    /**
     * Dispatches on the step whose screen finished, logging an event through MisLog before most
     * navigations.
     */
    @Override
    public void onRouteResult(Serializable currentState, Bundle args, ErrorResponse responseError) {
        CheckSignalState state = (CheckSignalState) currentState;
        switch (state) {
            case CHECK_SIGNAL_STEPS_EXPLAINED:
                MisLog.findEventByCode("CHECKING_SIGNAL_STRENGTH_POLLING_START");
                showSignalStep(CheckSignalState.CHECKING_SIGNAL);
                break;
            // An int action of 0 means a result is present, and it is passed on under the same
            // "check_signal_result" key. Bundle.getInt also returns 0 when the key is absent, so a
            // bundle without an action takes this branch. Any other value pops inclusively, which
            // removes the intro screen as well.
            case CHECKING_SIGNAL:
                if (args.getInt(BaseFragment.ACTION_KEY) == 0) {
                    SoltaVioResult result = (SoltaVioResult) args.getSerializable("check_signal_result");
                    // Show the report
                    CheckSignalResultFragment checkSignalResultFragment = new CheckSignalResultFragment();
                    Bundle checkSignalResultBundle = new Bundle();
                    checkSignalResultBundle.putSerializable("check_signal_result", result);
                    checkSignalResultFragment.setArguments(checkSignalResultBundle);
                    MisLog.findEvent("SIGNAL_CHECK_RESULTS_SHOWN", "Result: " + result);
                    showFragment(CheckSignalState.CHECK_SIGNAL_RESULT, checkSignalResultFragment, true);
                } else {
                    // If there's no result, back to start check signal fragment
                    FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(fragmentTag(CheckSignalIntroFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                break;
            // Result of the report screen. TEST_ANOTHER_ROOM pops back to the intro and keeps it
            // (flag 0) so the check can run again, while FINISH pops the intro as well and leaves
            // the check flow. A missing action is logged and nothing is popped.
            case CHECK_SIGNAL_RESULT:
                CheckSignalResultFragment.ResultAction action = (CheckSignalResultFragment.ResultAction) args
                        .getSerializable(BaseFragment.ACTION_KEY);
                if (action == null) {
                    MisLog.reportError("Missing Action in ConnectToSmartHubQRFragment");
                    break;
                }
                switch (action) {
                    case TEST_ANOTHER_ROOM: {
                        MisLog.findEventByCode("SIGNAL_CHECK_IN_ANOTHER_ROOM");
                        FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(fragmentTag(CheckSignalIntroFragment.class),
                                0);
                        break;
                    }
                    case FINISH: {
                        MisLog.findEventByCode("SIGNAL_CHECK_COMPLETE");
                        FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(fragmentTag(CheckSignalIntroFragment.class),
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        break;
                    }
                }
                break;
            default:
                throw new IllegalStateException("Route not implemented: " + currentState);
        }
    }

    /**
     * Shows the explanation or the measuring screen for the given step; any other step is logged
     * and nothing is shown. The measuring screen is created with the FROM_HOME_PAGE journey type
     * and both flags false.
     */
    public void showSignalStep(CheckSignalState currentState) {
        HubAwareFragment checkSignalFragment;
        switch (currentState) {
            case CHECK_SIGNAL_STEPS_EXPLAINED:
                CheckSignalIntroFragment checkSignalIntroFragment = new CheckSignalIntroFragment();
                checkSignalFragment = checkSignalIntroFragment;
                break;
            case CHECKING_SIGNAL:
                HubAwareFragment checkingSignalFragment = CheckingSignalFragment
                        .newInstance(CheckingSignalFragment.JourneyType.FROM_HOME_PAGE, false, false);
                checkSignalFragment = checkingSignalFragment;
                break;
            default:
                MisLog.reportError("Unknown State: " + currentState);
                return;
        }

        showFragment(currentState, checkSignalFragment, true);
    }
}
