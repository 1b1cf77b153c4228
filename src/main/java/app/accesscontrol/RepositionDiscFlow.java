/*
 * Runs the disc repositioning journey on top of DiscSetupRouter. Shared setup states
 * (DiscSetupState) are passed up to the base class, while RepositionDiscStep values are handled
 * here: navigateTo builds and shows a step's screen, and onRouteResult picks the next step from a
 * finished one. The disc looked up at construction is the state both methods read for its child
 * count, name and MAC address. The route runs from an intro screen to placement tips. The
 * onDiscSetupResult and onSetupComplete overrides then bring it into the ethernet pairing steps
 * and the success screen, after which the back stack returns to disc settings.
 */
package app.accesscontrol;

import app.ui.BaseFragment;
import android.os.Bundle;

import app.settings.base.HubAwareFragment;
import app.analytics2.FragmentNavigator;
import app.disc.setup2.DiscFoundFragment;
import app.disc.setup2.DiscPluginFragment;
import app.disc.setup2.DiscSuccessFragment;
import app.disc.setup2.EthernetPairingFragment;
import app.disc.setup2.FindBestLocationFragment;
import app.disc.setup2.PowerOnDiscFragment;
import app.disc.ui.DiscSettingsFragment;
import app.disc.setup.DiscIntroFragment;
import app.disc.setup.RemoveDiscInfoFragment;
import app.log.MisLog;
import app.disc.model.DataCache;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;

public class RepositionDiscFlow extends  DiscSetupRouter {

    /**
     * Looked up once from DataCache by id. Its child count picks the intro screens, and its name
     * and MAC address fill screen arguments.
     */
    public Disc disc;

    public RepositionDiscFlow(String discId) {
        super(true);
        disc = DataCache.INSTANCE.getDiscById(discId);
    }

    @Override
    public void onRouteResult(DiscRouteState stateNew, Bundle data, ErrorResponse error) {
        if (stateNew instanceof DiscSetupState) {
            super.handleState(stateNew, data, error);
        } else if (!(stateNew instanceof RepositionDiscStep)) {
            MisLog.reportError("Invalid state in AddDisc: " + stateNew);
        } else {
            RepositionDiscStep state = (RepositionDiscStep) stateNew;

            switch (state) {
                case REPOSITION_DISC_INTRO: {
                    // discs with children get the second intro screen
                    if (disc.getChildCount() > 0) {
                        navigateTo(RepositionDiscStep.REPOSITION_DISC_INTRO2);
                        break;
                    } else {
                        navigateTo(RepositionDiscStep.FIND_THE_BEST_LOCATION);
                        break;
                    }
                }
                case REPOSITION_DISC_INTRO2: {
                    navigateTo(RepositionDiscStep.FIND_THE_BEST_LOCATION);
                    break;
                }
                // OVERVIEW hands over to the base class's HOME_TYPE_SELECTION step.
                case OVERVIEW: {
                    navigateTo(DiscSetupState.HOME_TYPE_SELECTION);
                    break;
                }
                case COMPLETE: {
                    DiscSuccessFragment.SuccessAction action = (DiscSuccessFragment.SuccessAction)
                            data.getSerializable(BaseFragment.ACTION_KEY);
                    // With no action, the error is logged and nothing is popped or shown.
                    if (action == null){
                        MisLog.reportError("Missing Action from disc setup complete");
                        return;
                    }
                    //navigate back to the disc settings screen
                    FragmentNavigator.INSTANCE.getChildFragmentManager()
                            .popBackStack(fragmentTag(DiscSettingsFragment.class), 0);
                    // only the first action goes on to the placement tips
                    if (action.ordinal() == 0){
                        navigateTo(DiscSetupState.PLACEMENT_TIPS);
                    }
                    break;
                }
                // DISC_SET_NAME has no screen in navigateTo, but a result for it still ends at
                // COMPLETE.
                case DISC_SET_NAME: {
                    navigateTo(RepositionDiscStep.COMPLETE);
                    break;
                }
                case DISC_PAIRING_ETHERNET_SUCCESS2: {
                    // The disc cached at construction is shown as found, not one taken from data.
                    showDiscFound(disc);
                    break;
                }
                case FIND_THE_BEST_LOCATION: {
                    navigateTo(DiscSetupState.PLACEMENT_TIPS);
                    break;
                }
                case DISC_PAIRING_ETHERNET_SUCCESS: {
                    navigateTo(RepositionDiscStep.DISC_PAIRING_ETHERNET_SUCCESS2);
                    break;
                }
                default:
                    throw new IllegalStateException("Route not implemented: " + state);

            }
        }
    }

    @Override
    public void onSetupComplete(){
        navigateTo(RepositionDiscStep.COMPLETE);
    }

    @Override
    public void showDiscFound(Disc disc){
        DiscFoundFragment.ScreenMode mode = DiscFoundFragment.ScreenMode.REPOSITION;
        HubAwareFragment fragment = new DiscFoundFragment();
        Bundle args = new Bundle();
        args.putSerializable("disc", disc);
        args.putSerializable("mode", mode);
        fragment.setArguments(args);
        showFragment(DiscSetupState.DISC_FOUND_SUCCESS, fragment, true);
    }

    @Override
    public void onDiscSetupResult(Bundle data) {
        navigateTo(RepositionDiscStep.DISC_PAIRING_ETHERNET_SUCCESS);
    }

    @Override
    public void navigateTo(DiscRouteState state) {
        if (state instanceof DiscSetupState) {
            super.navigateTo(state);
        } else {
            RepositionDiscStep nextState = (RepositionDiscStep) state;
            BaseFragment fragment;

            switch (nextState) {
                case REPOSITION_DISC_INTRO: {
                    // discs with children first show the disc name screen
                    if (disc.getChildCount() > 0) {
                        String discName = disc.getName();
                        RemoveDiscInfoFragment infoFragment = new RemoveDiscInfoFragment();
                        Bundle args = new Bundle();
                        args.putString("disc_name", discName);
                        infoFragment.putToolbarTitle(null,R.string.cw_disc_reposition_toolbar );
                        infoFragment.setArguments(args);
                        fragment = infoFragment;

                        break;
                    } else {
                        //go to the disc setup intro screen
                        DiscIntroFragment discIntroFragment = new DiscIntroFragment();
                        fragment = discIntroFragment;
                        discIntroFragment.setArguments(new Bundle());
                        break;
                    }
                }
                case REPOSITION_DISC_INTRO2: {
                    //go to the disc setup intro screen
                    DiscIntroFragment discIntroFragment = new DiscIntroFragment();
                    fragment = discIntroFragment;
                    discIntroFragment.setArguments(new Bundle());
                    break;
                }
                case FIND_THE_BEST_LOCATION: {
                    MisLog.findEventByCode("MYH_FIND_BEST_LOCATION");
                    fragment = new FindBestLocationFragment();
                    break;
                }
                case DISC_PLUGIN: {
                    // DISC_PLUGIN and the second pairing step both pass the cached disc's MAC
                    // address together with a REPOSITION mode.
                    String macAddress = disc.getMacAddress();
                    DiscPluginFragment.PluginMode mode = DiscPluginFragment.PluginMode.REPOSITION;
                    DiscPluginFragment plugin = new DiscPluginFragment();
                    fragment = plugin;
                    Bundle args = new Bundle();
                    args.putString("disc_mac_address", macAddress);
                    args.putSerializable("mode", mode);
                    plugin.setArguments(args);
                    break;
                }
                case DISC_PAIRING_ETHERNET_SUCCESS: {
                    fragment = new PowerOnDiscFragment();
                    break;
                }
                case DISC_PAIRING_ETHERNET_SUCCESS2: {
                        String macAddress = disc.getMacAddress();
                        EthernetPairingFragment ethernetPairingFragment = new EthernetPairingFragment();
                        fragment = ethernetPairingFragment;

                        Bundle args = new Bundle();
                        args.putInt("primaryButton", R.string.myh_next);
                        args.putInt("secondaryButton", 0);
                        args.putString("disc_mac_address", macAddress);
                        args.putSerializable("mode", EthernetPairingFragment.PairingMode.REPOSITION);

                        ethernetPairingFragment.setArguments(args);
                        break;
                }
                case COMPLETE: {
                    // The disc name and a reposition flag of true go into the arguments.
                    // onRouteResult reads the action this screen returns.
                    String discName = disc.getName();
                    DiscSuccessFragment discSuccessFragment = new DiscSuccessFragment();

                    Bundle args = new Bundle();
                    args.putString("disc_name", discName);
                    args.putBoolean("disc_reposition", true);

                    discSuccessFragment.setArguments(args);
                    fragment = discSuccessFragment;
                    break;
                }
                default:
                    MisLog.reportError("Unknown State: " + nextState);
                    return;
            }
            // Only reached by cases that set fragment, because the default returns first.
            showFragment(nextState, fragment, true);
        }
    }

    @Override
    public String getRouteName() {
        return "RepositionDisc";
    }

    /**
     * These steps share the DiscRouteState type with DiscSetupState, which lets both routing
     * methods tell the two apart with instanceof.
     */
    public enum RepositionDiscStep implements DiscRouteState {
        REPOSITION_DISC_INTRO, REPOSITION_DISC_INTRO2, OVERVIEW, DISC_PLUGIN, COMPLETE, FIND_THE_BEST_LOCATION, DISC_PAIRING_ETHERNET_SUCCESS, DISC_PAIRING_ETHERNET_SUCCESS2, DISC_SET_NAME;
    }
}
