/*
 * Drives the 4G disc setup wizard as a router. showStep builds and shows the screen for one
 * LteSetupStep, and onRouteResult receives the step that just finished and picks the next one, so
 * each screen's result feeds the next showStep call. The public flags and lteResult are state
 * shared by the two methods: onRouteResult sets them from screen results, and showStep passes them
 * to the next screen's factory, title or arguments. The first setup runs through a signal test to
 * a result screen. A repositioning path loops through unplugging, moving and retesting the disc
 * until the user completes, and finishing either path unwinds the fragment back stack.
 */
package app.accesscontrol;

import app.ui.BaseFragment;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.settings.base.HubAwareFragment;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.ui.LteSettingsFragment;
import app.lte.setup.BeginSetupFragment;
import app.lte.setup.LightJourneyFragment;
import app.lte.setup.LteResultFragment;
import app.lte.setup.NewSpotFragment;
import app.lte.setup.PluginDiscFragment;
import app.lte.setup.PluginModemAndHubFragment;
import app.lte.setup.SignalResultFragment;
import app.lte.setup.SuccessFragment;
import app.lte.setup.SwitchOnModemFragment;
import app.lte.setup.TestSignalFragment;
import app.lte.setup.TipFragment;
import app.lte.setup.TurnOffModemFragment;
import app.lte.setup.UnplugDevicesFragment;
import app.lte.setup.WirelessConnectionFragment;
import app.settings.HomePageFragment;
import app.setup.CheckHubFragment;
import app.soltavio.CheckingSignalFragment;
import app.log.MisLog;
import app.disc.model.LteDisc;
import app.marker.RouterHost;
import app.routing.AbstractRouter;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;

public class LteSetupFlow extends AbstractRouter {

    /**
     * Steps of both paths. The declaration order is not the run order: onRouteResult follows
     * DISC_SETUP_START with CONNECT_DISC, and only then shows PLUG_IN_DISC.
     */
    public enum LteSetupStep {
        DISC_SETUP_START, PLUG_IN_DISC, SWITCH_ON_DISC, CONNECT_DISC, SOLID_LIGHT,
        SIGNAL_CHECK, SIGNAL_TESTING, SIGNAL_RESULT, UNPLUG_DEVICES, SWITCH_OFF_DISC, FIND_GOOD_SPOT, PLUG_IN_NEW_SPOT,
        CONNECT_WIRELESS, SOLID_BLUE_ORANGE_LIGHT, WEAK_SIGNAL_TESTING, SIGNAL_TESTING_RESULT, COMPLETE
    }

    /**
     * Latest signal test result, read from the "lte_result_disc" entry after SIGNAL_TESTING or
     * WEAK_SIGNAL_TESTING and handed on to the result and success screens. It stays null until the
     * first test returns.
     */
    public LteDisc lteResult;
    /**
     * Set once a weak signal test has returned. Nothing in this class clears it, so from then on
     * PLUG_IN_NEW_SPOT skips CONNECT_WIRELESS.
     */
    public boolean reconnectRequested = false;
    /**
     * Set just before PLUG_IN_NEW_SPOT is shown so that NewSpotFragment is built with it, and
     * cleared when that step finishes.
     */
    public boolean testAnotherSpot = false;
    /**
     * Unlike testAnotherSpot, nothing in this class clears this flag. Once another spot has been
     * tested, both light journey screens keep receiving true.
     */
    public boolean anotherSpotTested = false;
    /**
     * Not set in this class. It switches titles to the change location wording and is passed to
     * most screens. In onRouteResult it enables the ethernet check after SIGNAL_TESTING and picks
     * the back stack target on COMPLETE.
     */
    public boolean repositionMode = false;
    /**
     * Only forwarded to SuccessFragment when COMPLETE is shown.
     */
    public boolean returningHome = false;

    @NonNull
    @Override
    public RouterHost getHost() {
        return FragmentNavigator.INSTANCE;
    }

    /**
     * Builds the fragment for a step, sets its title or arguments from the current flags, then
     * shows it. The flags are read at call time, so onRouteResult updates them before calling. An
     * unlisted step throws IllegalArgumentException before anything is shown.
     */
    public void showStep(LteSetupStep step) {

        HubAwareFragment fragment;

        switch (step) {
            case DISC_SETUP_START:
                fragment = new BeginSetupFragment();
                fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
                break;
            case PLUG_IN_DISC:
                fragment = new PluginDiscFragment();
                fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
                break;
            case SWITCH_ON_DISC:
                fragment = new SwitchOnModemFragment();
                fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
                break;
            case CONNECT_DISC:
                fragment = new PluginModemAndHubFragment();
                fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
                break;
            case SOLID_LIGHT:
                fragment = LightJourneyFragment
                        .newInstance(true, LightJourneyFragment.JourneyType.INITIAL_SETUP, false, anotherSpotTested);
                break;
            case SIGNAL_CHECK:
                fragment = new TestSignalFragment();
                fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
                break;
            case SIGNAL_TESTING:
                fragment = CheckingSignalFragment
                        .newInstance(
                                CheckingSignalFragment.JourneyType.DISC_4G_SETUP, false, repositionMode);
                break;
            case SIGNAL_RESULT: {
                Bundle args = new Bundle();
                args.putSerializable("lte_result_disc", lteResult);
                fragment = new SignalResultFragment();
                args.putBoolean("lte_reposition_value", repositionMode);
                fragment.setArguments(args);
                break;
            }
            case UNPLUG_DEVICES: {
                fragment = new UnplugDevicesFragment();
                Bundle args = new Bundle();
                args.putBoolean("lte-reposition", repositionMode);
                // Reposition mode gets the change location title and first setup gets the setup
                // title. The same choice repeats for SWITCH_OFF_DISC and CONNECT_WIRELESS.
                if (repositionMode) {
                    fragment.withToolbarTitle(R.string.lte_change_location_title);
                } else {
                    fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
                }
                fragment.setArguments(args);
                break;
            }
            case SWITCH_OFF_DISC:
                fragment = new TurnOffModemFragment();
                if (repositionMode) {
                    fragment.withToolbarTitle(R.string.lte_change_location_title);
                } else {
                    fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
                }
                break;
            case FIND_GOOD_SPOT:
                fragment = new TipFragment();
                fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
                break;
            case PLUG_IN_NEW_SPOT:
                fragment = NewSpotFragment.newInstance(testAnotherSpot, repositionMode);
                break;
            case CONNECT_WIRELESS:
                fragment = new WirelessConnectionFragment();
                if (repositionMode) {
                    fragment.withToolbarTitle(R.string.lte_change_location_title);
                } else {
                    fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
                }
                break;
            case SOLID_BLUE_ORANGE_LIGHT:
                fragment = LightJourneyFragment.newInstance(
                        !testAnotherSpot, LightJourneyFragment.JourneyType.SIGNAL_CHECK, repositionMode, anotherSpotTested);
                break;
            case WEAK_SIGNAL_TESTING:
                fragment = CheckingSignalFragment
                        .newInstance(
                                CheckingSignalFragment.JourneyType.DISC_4G_SETUP, true, repositionMode);
                break;
            case SIGNAL_TESTING_RESULT:
                fragment = LteResultFragment.newInstance(lteResult, repositionMode);
                break;
            case COMPLETE:
                fragment = SuccessFragment.newInstance(lteResult, repositionMode, returningHome);
                break;
            default:
                throw new IllegalArgumentException("Unknown State: " + step);
        }

        // Every case either assigns fragment or throws, so fragment is always set here.
        showFragment(step, fragment, true);
    }


    @Override
    public String getRouteName() {
        return "LteSetup";
    }


    @Override
    public void onRouteResult(Serializable out, Bundle data, ErrorResponse error) {

        LteSetupStep state = (LteSetupStep) out;


        switch (state) {
            case DISC_SETUP_START:
                showStep(LteSetupStep.CONNECT_DISC);
                break;
            case PLUG_IN_DISC:
                showStep(LteSetupStep.SWITCH_ON_DISC);
                break;
            case SWITCH_ON_DISC:
                showStep(LteSetupStep.SOLID_LIGHT);
                break;
            case SOLID_LIGHT:
                showStep(LteSetupStep.SIGNAL_CHECK);
                break;
            case CONNECT_DISC:
                showStep(LteSetupStep.PLUG_IN_DISC);
                break;
            case SIGNAL_CHECK:
                showStep(LteSetupStep.SIGNAL_TESTING);
                break;
            case SIGNAL_TESTING:
                // data must carry an LteDisc under this key. In reposition mode its connection
                // decides the next screen: ETHERNET goes to SIGNAL_RESULT and any other type goes
                // to SIGNAL_TESTING_RESULT. First setup always shows SIGNAL_RESULT.
                lteResult = (LteDisc) data.getSerializable("lte_result_disc");
                if (repositionMode) {
                    if (lteResult.getConnection() == ConnectionType.ETHERNET) {
                        showStep(LteSetupStep.SIGNAL_RESULT);
                    } else {
                        showStep(LteSetupStep.SIGNAL_TESTING_RESULT);
                    }
                } else {
                    showStep(LteSetupStep.SIGNAL_RESULT);
                }
                break;
            case SIGNAL_RESULT:
                SignalResultFragment.SignalResultAction action =
                        (SignalResultFragment.SignalResultAction)
                            data.getSerializable(BaseFragment.ACTION_KEY);
                // FIND_BETTER_SPOT starts the repositioning loop at UNPLUG_DEVICES. CONTINUE, any
                // other action and a missing action all end at COMPLETE.
                if (action == SignalResultFragment.SignalResultAction.FIND_BETTER_SPOT) {
                    showStep(LteSetupStep.UNPLUG_DEVICES);
                    break;
                } else if (action == SignalResultFragment.SignalResultAction.CONTINUE) {
                    showStep(LteSetupStep.COMPLETE);
                    break;
                }
                showStep(LteSetupStep.COMPLETE);
                break;
            case UNPLUG_DEVICES:
                showStep(LteSetupStep.SWITCH_OFF_DISC);
                break;
            case SWITCH_OFF_DISC:
                showStep(LteSetupStep.FIND_GOOD_SPOT);
                break;
            case FIND_GOOD_SPOT:
                showStep(LteSetupStep.PLUG_IN_NEW_SPOT);
                break;
            case PLUG_IN_NEW_SPOT:
                // after a weak signal test, or when another spot is being tested,
                // the wireless connection step is skipped
                if (reconnectRequested || testAnotherSpot) {
                    // Cleared before showStep so the light journey screen is built with the new
                    // value.
                    testAnotherSpot = false;
                    showStep(LteSetupStep.SOLID_BLUE_ORANGE_LIGHT);
                } else {
                    showStep(LteSetupStep.CONNECT_WIRELESS);
                }
                break;
            case CONNECT_WIRELESS:
                showStep(LteSetupStep.SOLID_BLUE_ORANGE_LIGHT);
                break;
            case SOLID_BLUE_ORANGE_LIGHT:
                showStep(LteSetupStep.WEAK_SIGNAL_TESTING);
                break;
            case WEAK_SIGNAL_TESTING:
                reconnectRequested = true;
                lteResult = (LteDisc) data.getSerializable("lte_result_disc");
                showStep(LteSetupStep.SIGNAL_TESTING_RESULT);
                break;
            case SIGNAL_TESTING_RESULT:
                LteResultFragment.ResultAction resultAction =
                        (LteResultFragment.ResultAction)
                                data.getSerializable(BaseFragment.ACTION_KEY);
                // TEST_ANOTHER_SPOT loops back to PLUG_IN_NEW_SPOT, with both spot flags set first
                // so NewSpotFragment is built with testAnotherSpot true. Any other or missing
                // action completes the flow.
                if (resultAction == LteResultFragment.ResultAction.TEST_ANOTHER_SPOT) {
                    testAnotherSpot = true;
                    anotherSpotTested = true;
                    showStep(LteSetupStep.PLUG_IN_NEW_SPOT);
                }else {
                    showStep(LteSetupStep.COMPLETE);
                }
                break;
            case COMPLETE:
                FragmentManager fragmentManager = FragmentNavigator.INSTANCE.getChildFragmentManager();
                // In reposition mode the stack is popped back to the LteSettingsFragment entry,
                // and flag 0 keeps that entry on top. Otherwise the CheckHubFragment and
                // HomePageFragment entries are removed along with everything above them, feature
                // support is reloaded and the home screen is opened again.
                if (repositionMode) {
                    fragmentManager.popBackStack(fragmentTag(LteSettingsFragment.class), 0);
                } else {
                    fragmentManager.popBackStack(
                            fragmentTag(CheckHubFragment.class),FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentManager.popBackStack(
                            fragmentTag(HomePageFragment.class),FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    HubManager hubManager = HubManager.getInstance();
                    MisLog.findEventByCode("MYH_HOMESCREEN_LAUNCHED");
                    hubManager.reloadFeatureSupport();
                    new HomeNavigator().navigateTo(HomeNavigator.HomeAction.HOME_SCREEN);
                }
                break;
            default:
                // Unhandled steps are only logged, so no new screen is shown.
                MisLog.reportError("Route not implemented: " + state);
                break;
        }
    }
}
