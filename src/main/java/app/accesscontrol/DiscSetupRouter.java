/*
 * Shared base for disc setup routes that owns the home-type, placement and location test steps,
 * which a subclass reaches by navigating to a DiscSetupState. navigateTo builds the screen for a
 * step and handleState picks the next step when a screen reports back. onDiscSetupResult and
 * onSetupComplete hand control back to the subclass where the flow leaves the shared steps. Both
 * methods can be overridden, so calls made here, such as navigateTo with an AddDiscRoute state,
 * run the subclass version. The two public flags hold setup choices that later shape the
 * found-disc and rename screens.
 */
package app.accesscontrol;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.setup2.DiscFoundFragment;
import app.disc.setup2.DiscSetupFragment;
import app.disc.setup2.DiscSetupStep;
import app.disc.setup2.HomeTypeSelectionFragment;
import app.disc.setup2.LocationResultFragment;
import app.disc.setup2.LocationTestResultFragment;
import app.disc.setup2.LocationTipsFragment;
import app.disc.setup2.RenameDiscFragment;
import app.disc.setup2.SmartHubLocationTestFragment;
import app.log.MisLog;
import app.marker.RouterHost;
import app.routing.AbstractRouter;
import app.settings.base.HubAwareFragment;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;

public abstract class DiscSetupRouter extends AbstractRouter<DiscSetupRouter.DiscRouteState> {

    /**
     * Marker type that lets the base and subclass enums share one state type through
     * AbstractRouter and the navigation methods, and lets them be passed as Serializable.
     */
    public interface DiscRouteState extends Serializable {
    }

    public enum DiscSetupState implements DiscRouteState {
        HOME_TYPE_SELECTION,
        HOME_TYPE,
        PLACEMENT_TIPS,
        LOCATION_TEST_INTRO,
        LOCATION_TEST_RESULTS,
        DISC_PLUGIN,
        DISC_SET_NAME,
        START_TESTING,
        DISC_FOUND_SUCCESS
    }

    /**
     * Cleared by AddDiscRoute when the location test reports the device is not wifi compatible. It
     * is passed to the location result screen as "wifi_test_compatible".
     */
    public boolean wifiTestCompatible = true;
    /**
     * Set by the subclass constructor. True gives the rename toolbar title and false the
     * name-your-disc title, and the value is also passed to the rename screen.
     */
    public boolean defaultDiscName;

    public DiscSetupRouter(boolean defaultDiscName) {
        this.defaultDiscName = defaultDiscName;
    }

    @Override
    @NonNull
    public RouterHost getHost() {
        return FragmentNavigator.INSTANCE;
    }

    /**
     * Called when the DISC_SET_NAME step finishes; the subclass decides what follows.
     */
    public abstract void onSetupComplete();

    /**
     * Called with the location test's result bundle when LOCATION_TEST_RESULTS finishes.
     */
    public abstract void onDiscSetupResult(Bundle args);

    /**
     * Shows the found-disc step under DISC_FOUND_SUCCESS. When isSmartHub2 this is a location
     * result screen that also gets wifiTestCompatible; otherwise it is a disc found screen. Both
     * get the disc and ADD_DISC mode.
     */
    public void showDiscFound(Disc discFound) {
        HubAwareFragment fragment;
        if (HubManager.getInstance().isSmartHub2()) {
            LocationResultFragment.LocationMode locationMode = LocationResultFragment.LocationMode.ADD_DISC;
            boolean wifiTestCompatible = this.wifiTestCompatible;
            fragment = new LocationResultFragment();
            Bundle args = new Bundle();
            args.putSerializable("disc", discFound);
            args.putSerializable("mode", locationMode);
            args.putBoolean("wifi_test_compatible", wifiTestCompatible);
            fragment.setArguments(args);
        } else {
            DiscFoundFragment.ScreenMode mode = DiscFoundFragment.ScreenMode.ADD_DISC;
            fragment = new DiscFoundFragment();
            Bundle args = new Bundle();
            args.putSerializable("disc", discFound);
            args.putSerializable("mode", mode);
            fragment.setArguments(args);
        }

        showFragment(DiscSetupState.DISC_FOUND_SUCCESS, fragment, true);
    }

    /**
     * Next-step logic for the shared states. Values that are not a DiscSetupState are logged and
     * ignored, and LOCATION_TEST_INTRO and DISC_PLUGIN have no case, so nothing happens for them.
     */
    public void handleState(DiscRouteState currentState, Bundle args, ErrorResponse error) {
        if (!(currentState instanceof DiscSetupState)) {
            MisLog.reportError("Unknown State");
            return;
        }

        DiscSetupState state = (DiscSetupState) currentState;

        switch (state) {
            // The chosen home type is forwarded to the tips screen. That screen is shown here
            // under HOME_TYPE rather than through navigateTo because it needs this argument.
            case HOME_TYPE_SELECTION: {
                HomeTypeSelectionFragment.HomeType homeType = (HomeTypeSelectionFragment.HomeType) args
                        .getSerializable(HomeTypeSelectionFragment.HOME_TYPE_KEY);
                Bundle tipsArgs = new Bundle();
                tipsArgs.putSerializable(LocationTipsFragment.HOME_TYPE_ARG, homeType);
                HubAwareFragment fragment = new LocationTipsFragment();
                fragment.setArguments(tipsArgs);
                showFragment(DiscSetupState.HOME_TYPE, fragment, true);
                break;
            }
            case HOME_TYPE:
                navigateTo(DiscSetupState.PLACEMENT_TIPS);
                break;
            // Null args and any non-null action both lead to START_TESTING. A bundle without an
            // action is only logged at debug level and leaves the current screen in place.
            case PLACEMENT_TIPS: {
                if (args == null) {
                    navigateTo(DiscSetupState.START_TESTING);
                } else {
                    DiscSetupFragment.SetupAction action = (DiscSetupFragment.SetupAction) args.getSerializable(DiscSetupFragment.ACTION_ARG);
                    if (action == null) {
                        MisLog.debug("Missing Action in DiscSetupCommonFragment");
                        break;
                    }
                    navigateTo(DiscSetupState.START_TESTING);
                }
                break;
            }
            case START_TESTING: {
                navigateTo(DiscSetupState.LOCATION_TEST_RESULTS);
                break;
            }
            case LOCATION_TEST_RESULTS: {
                onDiscSetupResult(args);
                break;
            }
            case DISC_SET_NAME: {
                onSetupComplete();
                break;
            }
            // When isSmartHub2 and an action is present, the choice comes from the enum ordinal,
            // so the order of LocationResult2's constants matters. Ordinal 0 reopens the pairing
            // screen through the subclass navigateTo, since the base version would reject an
            // AddDiscState; ordinal 1 reruns the test, and any other ordinal does nothing.
            // Otherwise the disc from the result goes to the rename screen.
            case DISC_FOUND_SUCCESS: {
                if (HubManager.getInstance().isSmartHub2() &&
                        args.getSerializable(BaseFragment.ACTION_KEY) != null) {
                    LocationResultFragment.LocationResult2 result = (LocationResultFragment.LocationResult2) args
                            .getSerializable(BaseFragment.ACTION_KEY);
                    // First action continues with the wifi test, second one restarts the location test
                    int resultIndex = result.ordinal();
                    if (resultIndex == 0) {
                        navigateTo(AddDiscRoute.AddDiscState.DISC_PAIRING_ETHERNET_SUCCESS2);
                    } else if (resultIndex == 1) {
                        navigateTo(DiscSetupState.START_TESTING);
                    }
                    return;
                }

                Disc disc = (Disc) args.getSerializable("disc");
                boolean defaultDiscName = this.defaultDiscName;
                HubAwareFragment fragment = new RenameDiscFragment();
                Bundle renameArgs = new Bundle();
                renameArgs.putSerializable("disc", disc);
                renameArgs.putBoolean("default_disc_name", defaultDiscName);
                if (defaultDiscName) {
                    fragment.putToolbarTitle(renameArgs, R.string.cw_rename_disc_toolbar);
                } else {
                    fragment.putToolbarTitle(renameArgs, R.string.cw_name_your_disc_toolbar);
                }
                fragment.setArguments(renameArgs);
                showFragment(DiscSetupState.DISC_SET_NAME, fragment, true);
                break;
            }
        }
    }

    /**
     * Cover the common set of navigations
     */
    public void navigateTo(DiscRouteState currentState) {

        // Only four steps have screens here. Any other state, including subclass states that reach
        // this version, is logged and nothing is shown.
        if (!(currentState instanceof DiscSetupState)) {
            MisLog.reportError("BaseDiscRouter:UnknownState:" + currentState);
            return;
        }

        DiscSetupState state = (DiscSetupState) currentState;
        BaseFragment fragment = null;

        switch (state) {
            case HOME_TYPE_SELECTION:
                fragment = new HomeTypeSelectionFragment();
                break;
            case PLACEMENT_TIPS:
                // The PLACEMENT step uses the "next" button label, and the START step uses the
                // "begin location test" label.
                fragment = DiscSetupFragment.newInstance(DiscSetupStep.PLACEMENT,
                        R.string.myh_next);
                break;
            case START_TESTING:
                fragment = DiscSetupFragment.newInstance(DiscSetupStep.START,
                        R.string.myh_begin_location_test);
                break;
            // The hub type picks which location test screen is shown.
            case LOCATION_TEST_RESULTS:
                if (HubManager.getInstance().isSmartHub2()) {
                    fragment = new SmartHubLocationTestFragment();
                } else {
                    fragment = new LocationTestResultFragment();
                }
                break;
            default:
                MisLog.reportError("Unknown State: " + state);
                return;
        }

        showFragment(state, fragment, true);
    }
}
