/*
 * Drives the screens for adding a new disc: navigateTo builds the screen for each step, and
 * handleState picks the next step when a screen reports back. The main path goes from an ethernet
 * pairing intro through the instruction, progress, unplug and best-location screens. It then hands
 * over to the shared placement and location test steps of DiscSetupRouter, and comes back through
 * onDiscSetupResult and onSetupComplete. States of the base enum go to the superclass in both
 * methods. The disc field and the inherited wifiTestCompatible flag are set while handling results
 * and read later when building the failure and success screens.
 */
package app.accesscontrol;

import android.os.Bundle;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.setup2.DiscPluginFragment;
import app.disc.setup2.DiscSuccessFragment;
import app.disc.setup2.EthernetPairingFragment;
import app.disc.setup2.EthernetPairingInstructionsFragment;
import app.disc.setup2.EthernetPairingIntroFragment;
import app.disc.setup2.EthernetPairingProgressFragment;
import app.disc.setup2.EthernetPairingUnplugFragment;
import app.disc.setup2.FindBestLocationFragment;
import app.disc.setup2.PowerOnDiscFragment;
import app.disc.setup2.SmartHubLocationTestFragment;
import app.disc.setup2.UnplugDiscPowerFragment;
import app.disc.setup2.WifiTestFragment;
import app.disc.setup2.WpsPairingFragment;
import app.error2.ErrorHandler;
import app.log.MisLog;
import app.settings.HomePageFragment;
import app.settings.base.HubAwareFragment;
import app.setup.state.SetupStage;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;

public abstract class AddDiscRoute extends DiscSetupRouter {

    /**
     * The disc returned by the pairing search screen, stored in the DISC_PAIRING_ETHERNET_SUCCESS2
     * case of handleState. The wifi test screen passes it on and the COMPLETE screen reads its
     * name, so it must be set before navigating to COMPLETE.
     */
    public Disc disc;

    /**
     * Passes false as defaultDiscName, so the rename screen opened by the base router gets the
     * name-your-disc toolbar title rather than the rename one.
     */
    public AddDiscRoute() {
        super(false);
    }

    /**
     * Steps of the add-disc flow. In this class navigateTo has no screen for LANDING_PAGE,
     * OVERVIEW, REMOVE_OLD_DISCS, DEVICE_NOT_WIFI_COMPATIBLE or DISC_SET_NAME, so those reach its
     * logging default; AddDiscWifiRoute supplies a screen for REMOVE_OLD_DISCS.
     */
    public enum AddDiscState implements DiscRouteState {
        LANDING_PAGE,
        OVERVIEW,
        REMOVE_OLD_DISCS,
        DISC_PAIRING,
        DISC_PAIRING_ETHERNET,
        DISC_PAIRING_ETHERNET1,
        DISC_PAIRING_ETHERNET2,
        DISC_PAIRING_ETHERNET3,
        UNPLUG_POWER_CABLE,
        FIND_THE_BEST_LOCATION,
        DEVICE_NOT_WIFI_COMPATIBLE,
        DISC_PAIRING_ETHERNET_SUCCESS,
        DISC_PAIRING_ETHERNET_SUCCESS2,
        DISC_PAIRING_FAILURE,
        DISC_SET_NAME,
        DISC_PLUGIN,
        COMPLETE
    }

    /**
     * Called by the base handleState when DiscSetupState.DISC_SET_NAME finishes. It records disc
     * setup as completed in the startup stage before showing the success screen, which reads disc.
     */
    @Override
    public void onSetupComplete() {
        HubManager.getInstance().setStartupState(SetupStage.DISC_SETUP_COMPLETED);
        navigateTo(AddDiscState.COMPLETE);
    }

    /**
     * Called by the base handleState with the location test's result bundle. When HubManager
     * reports isSmartHub2, a DEVICE_NOT_WIFI_COMPATIBLE result code clears wifiTestCompatible, and
     * the flow goes straight to the pairing search screen. Otherwise the power-on screen
     * (DISC_PAIRING_ETHERNET_SUCCESS) comes first, and its result then leads to the same pairing
     * screen.
     */
    @Override
    public void onDiscSetupResult(Bundle args) {
        if (HubManager.getInstance().isSmartHub2()) {
            SmartHubLocationTestFragment.ResultCode resultCode = (SmartHubLocationTestFragment.ResultCode) args
                    .getSerializable(BaseFragment.ACTION_KEY);
            if (resultCode == SmartHubLocationTestFragment.ResultCode.DEVICE_NOT_WIFI_COMPATIBLE) {
                wifiTestCompatible = false;
            }
            navigateTo(AddDiscState.DISC_PAIRING_ETHERNET_SUCCESS2);
        } else {
            navigateTo(AddDiscState.DISC_PAIRING_ETHERNET_SUCCESS);
        }
    }

    @Override
    public String getRouteName() {
        return "AddNewDisc";
    }

    /**
     * Decides the next step after a screen reports back. Base-enum states are passed to
     * DiscSetupRouter.handleState; any other state type that is not an AddDiscState is logged and
     * dropped.
     */
    @Override
    public void handleState(DiscRouteState currentState, Bundle args, ErrorResponse error) {
        if (!(currentState instanceof AddDiscState)) {
            if (currentState instanceof DiscSetupState) {
                super.handleState(currentState, args, error);
                return;
            }

            MisLog.reportError("Invalid state in AddDisc: " + currentState);
            return;
        }

        AddDiscState state = (AddDiscState) currentState;

        // Along the main path each case moves exactly one step without reading args. OVERVIEW or
        // LANDING_PAGE leads to DISC_PAIRING_ETHERNET, then ETHERNET1, ETHERNET2, ETHERNET3,
        // UNPLUG_POWER_CABLE and FIND_THE_BEST_LOCATION, which hands over to the base
        // PLACEMENT_TIPS.
        switch (state) {
            case OVERVIEW:
            case LANDING_PAGE: {
                navigateTo(AddDiscState.DISC_PAIRING_ETHERNET);
                return;
            }
            // The WPS screen either asks to switch to ethernet pairing or returns the disc it
            // found under "disc". That disc goes to the found-disc screen without being stored in
            // the disc field.
            case DISC_PAIRING: { // wps pairing
                WpsPairingFragment.PairingTarget action = (WpsPairingFragment.PairingTarget) args
                        .getSerializable(BaseFragment.ACTION_KEY);
                if (action == WpsPairingFragment.PairingTarget.ETHERNET) {
                    navigateTo(AddDiscState.DISC_PAIRING_ETHERNET);
                    break;
                }
                Disc discFound = (Disc) args.getSerializable("disc");
                showDiscFound(discFound);
                break;
            }
            case DISC_PAIRING_ETHERNET: {
                navigateTo(AddDiscState.DISC_PAIRING_ETHERNET1);
                break;
            }
            case DISC_PAIRING_ETHERNET1: {
                navigateTo(AddDiscState.DISC_PAIRING_ETHERNET2);
                break;
            }
            case DISC_PAIRING_ETHERNET2: {
                navigateTo(AddDiscState.DISC_PAIRING_ETHERNET3);
                break;
            }
            case DISC_PAIRING_ETHERNET3: {
                navigateTo(AddDiscState.UNPLUG_POWER_CABLE);
                break;
            }
            case UNPLUG_POWER_CABLE: {
                navigateTo(AddDiscState.FIND_THE_BEST_LOCATION);
                break;
            }
            // Result of the wifi test screen. MOVE_DISC goes back to the pairing search screen and
            // TEST_AGAIN restarts at the base START_TESTING screen. A missing action is logged and
            // ends handling, and any other action does nothing.
            case DISC_PAIRING_FAILURE: {
                WifiTestFragment.ResultAction action = (WifiTestFragment.ResultAction)  args.getSerializable(BaseFragment.ACTION_KEY);
                if (action == null) {
                    MisLog.reportError("Missing Action from disc pairing failure");
                    return;
                }
                switch (action) {
                    case MOVE_DISC: {
                        navigateTo(AddDiscState.DISC_PAIRING_ETHERNET_SUCCESS2);
                        break;
                    }
                    case TEST_AGAIN: {
                        navigateTo(DiscSetupState.START_TESTING);
                        break;
                    }
                }
                break;
            }
            // Hands over to the shared placement and location test steps, whose end comes back
            // through onDiscSetupResult.
            case FIND_THE_BEST_LOCATION: {
                navigateTo(DiscSetupState.PLACEMENT_TIPS);
                break;
            }
            case DISC_PAIRING_ETHERNET_SUCCESS: {
                navigateTo(AddDiscState.DISC_PAIRING_ETHERNET_SUCCESS2);
                break;
            }
            // Result of the pairing search screen. When isSmartHub2 and "disc_search_timeout" is
            // true, the wifi test screen is shown instead; getBoolean gives false for a missing
            // key, so a bundle without that flag counts as found. Otherwise the disc is stored for
            // the later failure and success screens, and the found-disc screen follows.
            case DISC_PAIRING_ETHERNET_SUCCESS2: {
                if (HubManager.getInstance().isSmartHub2()) {
                    boolean isTimeout = args.getBoolean("disc_search_timeout");
                    if (isTimeout) {
                        navigateTo(AddDiscState.DISC_PAIRING_FAILURE);
                        break;
                    }
                }
                disc = (Disc) args.getSerializable("disc");
                showDiscFound(disc);
                break;
            }
            // Runs the same completion steps as onSetupComplete for the AddDiscState variant of
            // this step.
            case DISC_SET_NAME: {
                HubManager.getInstance().setStartupState(SetupStage.DISC_SETUP_COMPLETED);
                navigateTo(AddDiscState.COMPLETE);
                break;
            }
            case DISC_PLUGIN: {
                navigateTo(AddDiscState.DISC_PAIRING);
                break;
            }
            // Result of the success screen. Popping to the home page tag with flag 0 keeps the
            // home page itself on the stack, so any next screen opens above it. ADD_DISC restarts
            // at placement tips, and other actions leave the user on the home page.
            case COMPLETE: {
                DiscSuccessFragment.SuccessAction action = (DiscSuccessFragment.SuccessAction) args
                        .getSerializable(BaseFragment.ACTION_KEY);
                if (action == null) {
                    MisLog.reportError("Missing Action from disc setup complete");
                    break;
                }

                // Make sure to pop back to home page before we move on
                FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(fragmentTag(HomePageFragment.class), 0);

                switch (action) {
                    case ADD_DISC: {
                        navigateTo(DiscSetupState.PLACEMENT_TIPS);
                        break;
                    }
                }
                break;
            }
            // REMOVE_OLD_DISCS and DEVICE_NOT_WIFI_COMPATIBLE have no case here; they are sent to
            // ErrorHandler by name and nothing is shown.
            default: {
                ErrorHandler.getInstance().logEvent(state.name(), "", null);
                return;
            }
        }
    }

    /**
     * Builds the screen for a state and shows it with showFragment, always with true as the third
     * argument. Base-enum states use the superclass screens, and every other state is cast to
     * AddDiscState. The ethernet and location steps log an event code through MisLog before the
     * screen is created.
     */
    @Override
    public void navigateTo(DiscRouteState currentState) {
        if (currentState instanceof DiscSetupState) {
            super.navigateTo(currentState);
            return;
        }

        AddDiscState state = (AddDiscState) currentState;
        BaseFragment fragment;

        switch (state) {
            case DISC_PAIRING: {
                fragment = new WpsPairingFragment();
                break;
            }
            case DISC_PAIRING_ETHERNET: {
                MisLog.findEventByCode("MYH_ETHERNET_PAIR_START");
                fragment = new EthernetPairingIntroFragment();
                break;
            }
            case DISC_PAIRING_ETHERNET1: {
                MisLog.findEventByCode("MYH_ETHERNET1_PAIR_START");
                fragment = new EthernetPairingInstructionsFragment();
                break;
            }
            case DISC_PAIRING_ETHERNET2: {
                MisLog.findEventByCode("MYH_ETHERNET2_PAIR_START");
                fragment = new EthernetPairingProgressFragment();
                break;
            }
            case DISC_PAIRING_ETHERNET3: {
                MisLog.findEventByCode("MYH_ETHERNET3_PAIR_START");
                fragment = new EthernetPairingUnplugFragment();
                break;
            }
            case UNPLUG_POWER_CABLE: {
                MisLog.findEventByCode("MYH_UNPLUG_POWER_CABLE");
                fragment = new UnplugDiscPowerFragment();
                break;
            }
            case FIND_THE_BEST_LOCATION: {
                MisLog.findEventByCode("MYH_FIND_BEST_LOCATION");
                fragment = new FindBestLocationFragment();
                break;
            }
            case DISC_PAIRING_ETHERNET_SUCCESS:{
                fragment = new PowerOnDiscFragment();
                break;
            }
            // The pairing search screen gets myh_next as its primary button label and 0 for the
            // secondary button.
            case DISC_PAIRING_ETHERNET_SUCCESS2: {
                EthernetPairingFragment ethernetPairingFragment = new EthernetPairingFragment();
                fragment = ethernetPairingFragment;
                Bundle args = new Bundle();
                args.putInt("primaryButton", R.string.myh_next);
                args.putInt("secondaryButton", 0);
                ethernetPairingFragment.setArguments(args);
                break;
            }
            // The wifi test screen receives the stored disc and the wifiTestCompatible flag under
            // "is_wifi_test_supported", so a failed compatibility result from onDiscSetupResult
            // reaches it here.
            case DISC_PAIRING_FAILURE: {
                WifiTestFragment.SetupMode mode = WifiTestFragment.SetupMode.ADD_DISC;
                HubAwareFragment wifiSpeedTestFragment = new WifiTestFragment();
                Bundle args = new Bundle();
                args.putSerializable("disc", disc);
                args.putSerializable("mode", mode);
                args.putBoolean("is_wifi_test_supported", wifiTestCompatible);
                wifiSpeedTestFragment.setArguments(args);
                fragment = wifiSpeedTestFragment;
                break;
            }
            // No MAC address is passed to the plug-in screen, only the ADD_DISC mode.
            case DISC_PLUGIN: {
                DiscPluginFragment.PluginMode mode = DiscPluginFragment.PluginMode.ADD_DISC;
                DiscPluginFragment discPluginFragment = new DiscPluginFragment();
                Bundle args = new Bundle();
                args.putString("disc_mac_address", null);
                args.putSerializable("mode", mode);
                discPluginFragment.setArguments(args);
                fragment = discPluginFragment;
                break;
            }
            // Needs disc set by an earlier DISC_PAIRING_ETHERNET_SUCCESS2 result. disc_reposition
            // is false because this flow adds a disc.
            case COMPLETE: {
                String name = disc.getName();
                Bundle args = new Bundle();
                args.putString("disc_name", name);
                args.putBoolean("disc_reposition", false);
                DiscSuccessFragment discSuccessFragment = new DiscSuccessFragment();
                fragment = discSuccessFragment;
                discSuccessFragment.setArguments(args);
                break;
            }
            default: {
                ErrorHandler.getInstance().logEvent(state.name(), "", null);
                return;
            }
        }

        // Reached only by states with a case above; the default returns before showing anything.
        showFragment(state, fragment, true);
    }
}
