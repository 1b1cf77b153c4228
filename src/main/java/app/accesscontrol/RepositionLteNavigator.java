/*
 * Runs the LTE disc reposition wizard as a chain of steps: intro, tips, plug in, then wait for
 * lights. After the lights step, the signal test is handed to an LteSetupFlow in reposition mode.
 * When a TESTING_SIGNAL result arrives, the returned disc is stored and the results screen
 * follows. That screen either loops back to plugging in or moves on to the success screen.
 * Finishing the success screen unwinds the back stack to LTE settings. The results and success
 * screens share lteResultDisc.
 */
package app.accesscontrol;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.model.LteDisc;
import app.disc.ui.LteSettingsFragment;
import app.lte.setup.IntroductionFragment;
import app.lte.setup.LightJourneyFragment;
import app.lte.setup.LteResultFragment;
import app.lte.setup.NewSpotFragment;
import app.lte.setup.SuccessFragment;
import app.lte.setup.TipFragment;
import app.log.MisLog;
import app.marker.RouterHost;
import app.routing.AbstractRouter;
import app.soltavio.CheckingSignalFragment;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;
import java.util.Objects;

public class RepositionLteNavigator extends AbstractRouter {

    /**
     * It is set only by the TESTING_SIGNAL result and read when building the results and success
     * screens; before that it is null, and each later test overwrites it.
     */
    public LteDisc lteResultDisc;

    public enum RepositionStep {
        REPOSITION_DISC_INTRO,
        FIND_GOOD_SPOT_TIPS,
        PLUGIN_DISC,
        WAIT_FOR_LIGHTS,
        TESTING_SIGNAL,
        SIGNAL_CHECK_RESULTS,
        COMPLETE
    }

    public RepositionLteNavigator() {

    }

    @NonNull
    @Override
    public RouterHost getHost() {
        return FragmentNavigator.INSTANCE;
    }

    @Override
    public String getRouteName() {
        return "RepositionLteDisc";
    }

    @Override
    public void onRouteResult(Serializable actionId, Bundle args, ErrorResponse errorResponse) {
        RepositionStep action = (RepositionStep) actionId;
        switch (action) {
            case REPOSITION_DISC_INTRO:
                navigateTo(RepositionStep.FIND_GOOD_SPOT_TIPS);
                break;
            case FIND_GOOD_SPOT_TIPS:
                navigateTo(RepositionStep.PLUGIN_DISC);
                break;
            case PLUGIN_DISC:
                navigateTo(RepositionStep.WAIT_FOR_LIGHTS);
                break;
            case WAIT_FOR_LIGHTS: {
                // repositionMode is set to true before showStep is called, so the flag is already
                // in place when the new LteSetupFlow shows SIGNAL_TESTING.
                Objects.requireNonNull(HubManager.getInstance());
                LteSetupFlow setupNavigator = new LteSetupFlow();
                setupNavigator.repositionMode = true;
                setupNavigator.showStep(LteSetupFlow.LteSetupStep.SIGNAL_TESTING);
                break;
            }
            case TESTING_SIGNAL:
                lteResultDisc = (LteDisc) args.getSerializable("lte_result_disc");
                navigateTo(RepositionStep.SIGNAL_CHECK_RESULTS);
                break;
            case SIGNAL_CHECK_RESULTS:
                LteResultFragment.ResultAction resultAction = (LteResultFragment.ResultAction) args.getSerializable(BaseFragment.ACTION_KEY);
                // Any result other than TEST_ANOTHER_SPOT, including a missing action, counts as
                // finished and leads to COMPLETE. Testing another spot returns to PLUGIN_DISC, so
                // the plug-in, lights, test and results cycle can repeat any number of times.
                boolean tryAnotherSpot = resultAction == LteResultFragment.ResultAction.TEST_ANOTHER_SPOT;
                if (tryAnotherSpot) {
                    navigateTo(RepositionStep.PLUGIN_DISC); // Repeat the reposition Step.
                } else {
                    navigateTo(RepositionStep.COMPLETE);
                }
                break;
            case COMPLETE:
                // Flags 0 pops every wizard screen above the entry named for LteSettingsFragment
                // but keeps that entry, so the journey ends back on LTE settings.
                FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(fragmentTag(LteSettingsFragment.class), 0);
                break;
            default:
                throw new IllegalArgumentException("Unknown State: " + action);
        }
    }

    /**
     * Navigates to respective fragment.
     */
    public void navigateTo(RepositionStep state) {
        switch (state) {
            case REPOSITION_DISC_INTRO:
                MisLog.info("<<Reposition invoked");
                BaseFragment introductionFragment = new IntroductionFragment();
                introductionFragment.withToolbarTitle(R.string.lte_change_location_title);
                showFragment(state, introductionFragment, true);
                break;
            case FIND_GOOD_SPOT_TIPS:
                BaseFragment tipFragment = new TipFragment();
                tipFragment.withToolbarTitle(R.string.lte_change_location_title);
                showFragment(state, tipFragment, true);
                break;
            case PLUGIN_DISC:
                BaseFragment newSpotFragment = NewSpotFragment.newInstance(false, true);
                showFragment(state, newSpotFragment, true);
                break;
            case WAIT_FOR_LIGHTS:
                BaseFragment lightJourneyFragment = LightJourneyFragment.newInstance(true, LightJourneyFragment.JourneyType.SIGNAL_CHECK, true, false);
                showFragment(state, lightJourneyFragment, true);
                break;
            case TESTING_SIGNAL:
                BaseFragment checkingSignalFragment = CheckingSignalFragment.newInstance(CheckingSignalFragment.JourneyType.DISC_4G_SETUP, false, true);
                showFragment(state, checkingSignalFragment, true);
                break;
            case SIGNAL_CHECK_RESULTS:
                // The results and success screens both receive lteResultDisc as stored by the last
                // TESTING_SIGNAL result.
                BaseFragment lteResultFragment = LteResultFragment.newInstance(lteResultDisc, true);
                showFragment(state, lteResultFragment, true);
                break;
            case COMPLETE:
                BaseFragment successFragment = SuccessFragment.newInstance(lteResultDisc, true, false);
                showFragment(state, successFragment, true);
                break;
            default:
                throw new IllegalArgumentException("Unknown State: " + state);
        }
    }
}
