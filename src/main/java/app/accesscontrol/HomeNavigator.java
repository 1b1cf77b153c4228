/*
 * Routes the home section: onRouteResult gets the HomeAction a finished screen was shown under,
 * plus that screen's result bundle, and picks the next screen. Some results show another fragment
 * of this router through showFragment or navigateTo. Others hand the journey to a separate router
 * or flow, such as add disc, 4G setup, device management, network settings or reposition. Several
 * nested choices switch on the ordinals of other classes' enums, so they depend on those enums'
 * declaration order. The one piece of state is currentDiscId. It is written when a disc-settings
 * result arrives and read later when the removal screen is built.
 */
package app.accesscontrol;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.analytics2.PopAndShowMessage;
import app.device.ui.DeviceDiscInfoFragment;
import app.device.ui.DeviceListFragment;
import app.device.ui.DeviceTabFragment;
import app.disc.model.DataCache;
import app.disc.model.DiscInfo;
import app.disc.setup.DiscManager;
import app.disc.setup.LteLightMeaningFragment;
import app.disc.setup.RemoveDiscInfoFragment;
import app.disc.setup2.DiscSetupFragment;
import app.disc.setup2.DiscSetupStep;
import app.disc.ui.DiscDetailsFragment;
import app.disc.ui.DiscLightFragment;
import app.disc.ui.DiscRemoveFragment;
import app.disc.ui.DiscSettingsFragment;
import app.disc.ui.LteDiscDetailsFragment;
import app.disc.ui.LteSettingsFragment;
import app.error2.ErrorHandler;
import app.home.adapters.HomePageAdapter;
import app.log.MisLog;
import app.marker.RouterHost;
import app.routing.AbstractRouter;
import app.settings.BlockDeviceListFragment;
import app.settings.ChangeAdminPasswordFragment;
import app.settings.DiscListFragment;
import app.settings.FaqFragment;
import app.settings.HelpFragment;
import app.settings.HomePageFragment;
import app.settings.PasswordChangedFragment;
import app.settings.ReenterAdminPasswordFragment;
import app.settings.wifi.MainSettingsFragment;
import app.ui.BaseFragment;
import app.ui.lightinfo.LightType;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.disc.DiscListAsyncTask;

import java.io.Serializable;
import java.util.Objects;

/**
 * A HomeAction passed to showFragment is what onRouteResult later casts and switches on, so each
 * result is handled by the branch named after the screen that produced it.
 */
public class HomeNavigator extends AbstractRouter {

    /**
     * Within this router it is written only by handleDiscSettingsAction and read by
     * navigateTo(DISC_REMOVE2), so removal targets the disc of the most recent disc-settings
     * result; until such a result arrives it is null.
     */
    public String currentDiscId;

    /**
     * HUB_DISC_LIGHT_MEANING, LTE_DISC_LIGHTS_INFO_PAGE, DISC_DETAILS, HELP_WEB, DISC_REMOVE2 and
     * BLOCK_DEVICE_LIST serve only as ids of shown screens; onRouteResult has no branch for them,
     * so their results fall to the default and are ignored.
     */
    public enum HomeAction {
        HOME_SCREEN,
        DISC_LIST,
        DISC_SETTINGS,
        HUB_DISC_LIGHT_MEANING,
        LTE_DISC_SETTINGS,
        LTE_DISC_LIGHTS_INFO_PAGE,
        DISC_LED,
        DISC_REMOVE,
        DISC_REMOVE2,
        ADMIN_PASSWORD_CURRENT,
        ADMIN_PASSWORD_NEW,
        ADMIN_PASSWORD_CHANGED,
        DEVICE_LIST,
        BLOCK_DEVICE_LIST,
        REPOSITION_DISC,
        CONNECTED_DEVICE_LIST,
        HELP_AND_SUPPORT,
        HELP_WEB,
        DEVICE_DISC_INFO,
        DISC_DETAILS
    }

    public HomeNavigator() {

    }

    /**
     * Every screen of this router is hosted by the FragmentNavigator singleton, the same object
     * whose child fragment manager the back-stack pops below operate on.
     */
    @NonNull
    @Override
    public RouterHost getHost() {
        return FragmentNavigator.INSTANCE;
    }

    @Override
    public String getRouteName() {
        return "Home";
    }

    @Override
    public void onRouteResult(Serializable actionId, Bundle args, ErrorResponse errorResponse) {
        // The cast assumes actionId is a HomeAction; any other type throws ClassCastException, and
        // a null id makes the switch throw NullPointerException.
        HomeAction action = (HomeAction) actionId;
        switch (action) {
            case HOME_SCREEN:
                handleHomeScreenAction(args);
                break;
            case DISC_LIST:
                // Same disc-settings launch as ordinal 2 of handleHomeScreenAction, but the disc
                // comes from DiscListFragment.ARG_DISC; it must be present, since getDiscId is
                // called on it directly, and only its id is forwarded under DISC_ID_ARG.
                MisLog.findEventByCode("MYH_HOMESCREEN_DISC_DETAILS_INVOKED");
                Disc selectedDisc = (Disc) args.getSerializable(DiscListFragment.ARG_DISC);
                BaseFragment discSettingsFragment = new DiscSettingsFragment();
                Bundle bundle = new Bundle();
                bundle.putString(DiscSettingsFragment.DISC_ID_ARG, selectedDisc.getDiscId());
                discSettingsFragment.setArguments(bundle);
                showFragment(HomeAction.DISC_SETTINGS, discSettingsFragment, true);
                break;
            case DISC_SETTINGS:
                handleDiscSettingsAction(args);
                break;
            case LTE_DISC_SETTINGS:
                handleLteSettingsAction(args);
                break;
            case DISC_LED: {
                FragmentNavigator navigator = FragmentNavigator.INSTANCE;
                // Only this branch checks the child fragment manager for null. Flag 1 is
                // FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named for
                // DiscLightFragment is popped together with everything above it: a stack of
                // settings then light leaves settings showing.
                if (navigator.getChildFragmentManager() != null) {
                    navigator.getChildFragmentManager().popBackStack(fragmentTag(DiscLightFragment.class), 1);
                }
                break;
            }
            case DISC_REMOVE:
                // Removal takes two steps: whatever screen was shown under DISC_REMOVE finishes,
                // and then DISC_REMOVE2 builds DiscRemoveFragment from currentDiscId rather than
                // from this bundle.
                navigateTo(HomeAction.DISC_REMOVE2);
                break;
            case ADMIN_PASSWORD_CURRENT:
                // Admin password chain: the re-enter screen's result carries the typed password,
                // the change screen's result shows the confirmation, and the confirmation's result
                // unwinds the stack.
                handleAdminPassword(args);
                break;
            case ADMIN_PASSWORD_NEW:
                handleAdminPasswordChange();
                break;
            case ADMIN_PASSWORD_CHANGED:
                // Flags 0 pops every entry above the one named for DiscSettingsFragment but keeps
                // that entry, so the re-enter, change and confirmation screens leave together;
                // there is no null check on the child fragment manager here.
                FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(fragmentTag(DiscSettingsFragment.class), 0);
                break;
            case HELP_AND_SUPPORT:
                handleHelpWebAction(args);
                break;
            case CONNECTED_DEVICE_LIST: {
                // ListAction ordinal 0 opens the FAQ list, 1 the block list and 2 the device
                // details; any other ordinal does nothing, and reordering
                // DeviceListFragment.ListAction would change these destinations.
                DeviceListFragment.ListAction listAction = (DeviceListFragment.ListAction) args.getSerializable(BaseFragment.ACTION_KEY);
                String discId = args.getString("disc");
                switch (listAction.ordinal()) {
                    case 0:
                        navigateTo(HomeAction.HELP_AND_SUPPORT);
                        break;
                    case 1:
                        navigateTo(HomeAction.BLOCK_DEVICE_LIST);
                        break;
                    case 2:
                        // Only the device and the disc id are copied into a fresh bundle under the
                        // same keys, so DeviceDiscInfoFragment receives exactly these two entries.
                        Device device = (Device) args.getSerializable("device");
                        Bundle deviceBundle = new Bundle();
                        deviceBundle.putSerializable("device", device);
                        deviceBundle.putString("disc", discId);
                        DeviceDiscInfoFragment deviceDiscInfoFragment = new DeviceDiscInfoFragment();
                        deviceDiscInfoFragment.setArguments(deviceBundle);
                        showFragment(HomeAction.DEVICE_DISC_INFO, deviceDiscInfoFragment, true);
                        break;
                    default:
                        break;
                }
                break;
            }
            case DEVICE_DISC_INFO: {
                // Only ordinal 0 of DeviceResultAction has an effect, handing a PopAndShowMessage
                // built from the navigator to runOnUi; every other result is ignored.
                DeviceDiscInfoFragment.DeviceResultAction deviceAction = (DeviceDiscInfoFragment.DeviceResultAction) args.getSerializable(BaseFragment.ACTION_KEY);
                args.getString("disc");
                if (deviceAction.ordinal() == 0) {
                    FragmentNavigator navigator = FragmentNavigator.INSTANCE;
                    Objects.requireNonNull(navigator);
                    navigator.runOnUi(new PopAndShowMessage(navigator, navigator, false, 0));
                }
                break;
            }
            default:
                break;
        }
    }

    private void handleHomeScreenAction(Bundle args) {
        // A missing action is logged as HOME_PAGE_ACTION_NULL and the method returns, because
        // switching on null would throw.
        HomePageAdapter.HomeAction action = (HomePageAdapter.HomeAction) args.getSerializable(BaseFragment.ACTION_KEY);
        if (action == null) {
            MisLog.info("HOME_PAGE_ACTION_NULL");
            return;
        }
        // Branches follow HomePageAdapter.HomeAction ordinals; ordinal 1 and anything above 11
        // reach the default and do nothing.
        switch (action.ordinal()) {
            case 0:
                HubManager.getInstance().openHubDetails();
                break;
            case 2: {
                MisLog.findEventByCode("MYH_HOMESCREEN_DISC_DETAILS_INVOKED");
                // Here the disc is read from home_page_arg_disc rather than
                // DiscListFragment.ARG_DISC, and it must be present because getDiscId is called on
                // it directly.
                Disc selectedDisc = (Disc) args.getSerializable("home_page_arg_disc");
                BaseFragment discSettingsFragment = new DiscSettingsFragment();
                Bundle bundle = new Bundle();
                bundle.putString(DiscSettingsFragment.DISC_ID_ARG, selectedDisc.getDiscId());
                discSettingsFragment.setArguments(bundle);
                showFragment(HomeAction.DISC_SETTINGS, discSettingsFragment, true);
                break;
            }
            case 3: {
                BaseFragment lteSettingsFragment = new LteSettingsFragment();
                lteSettingsFragment.withToolbarTitle(R.string.lte_disc_settings_title);
                showFragment(HomeAction.LTE_DISC_SETTINGS, lteSettingsFragment, true);
                break;
            }
            case 4: {
                // add disc journey
                MisLog.findEventByCode("MYH_HOMESCREEN_ADD_DISC_JOURNEY_INVOKED");
                // The requireNonNull calls throw NullPointerException as soon as a singleton is
                // missing, before the setup logging and the disc list task run.
                HubManager hubManager = HubManager.getInstance();
                Objects.requireNonNull(hubManager);
                MisLog.findEventByCode("MYH_DISC_SETUP_WIZARD_STARTED");
                DiscManager discManager = DiscManager.getInstance();
                Objects.requireNonNull(discManager);
                // The new DiscListAsyncTask is stored in discManager.task and started on
                // AsyncTask.THREAD_POOL_EXECUTOR, so it can run in parallel with other AsyncTasks
                // while the add-disc wizard opens at its WELCOME step in a new AddDiscWifiRoute.
                MisLog.findEventByCode("DISC_MANAGER_INIT");
                (discManager.task = new DiscListAsyncTask(discManager))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                new AddDiscWifiRoute().showFragment(AddDiscRoute.AddDiscState.LANDING_PAGE, DiscSetupFragment.newInstance(DiscSetupStep.WELCOME, R.string.myh_begin_setup), true);
                break;
            }
            case 5:
                // 4G disc setup journey
                MisLog.findEventByCode("MYH_HOMESCREEN_SETUP_4G_DISC_JOURNEY_INVOKED");
                Objects.requireNonNull(HubManager.getInstance());
                MisLog.findEventByCode("MYH_DISC_SETUP_WIZARD_STARTED");
                // The 4G journey is handed to a new LteSetupFlow starting at DISC_SETUP_START;
                // this router takes no further part in it.
                new LteSetupFlow().showStep(LteSetupFlow.LteSetupStep.DISC_SETUP_START);
                break;
            case 6:
                navigateTo(HomeAction.DISC_LIST);
                break;
            case 7:
                HubManager.getInstance().trackJourney("ManageConnectedDevices");
                // Device management and, in the next branch, network settings run in their own
                // routers, each opened at its LANDING_PAGE with a new fragment.
                new AccessControlNavigator().showFragment(AccessControlNavigator.Screen.LANDING_PAGE, new DeviceTabFragment(), true);
                MisLog.findEventByCode("MYH_DEVICE_JOURNEY_STARTED");
                break;
            case 8: {
                HubManager.getInstance().trackJourney("ManageNetworkSettings");
                NetworkSettingsRouter networkRouter = new NetworkSettingsRouter();
                NetworkSettingsRouter.Destination landingStep = NetworkSettingsRouter.Destination.LANDING_PAGE;
                BaseFragment mainSettingsFragment = new MainSettingsFragment();
                mainSettingsFragment.withToolbarTitle(R.string.cw_manage_your_wifi_toolbar);
                networkRouter.showFragment(landingStep, mainSettingsFragment, true);
                break;
            }
            case 9: {
                HubManager.getInstance().trackJourney("ManageWifiBlackSpot");
                // Unlike handleHelpWebAction, no URL is read from the bundle; the help screen is
                // shown under HELP_WEB, which has no result branch.
                HelpFragment blackSpotHelpFragment = HelpFragment.newInstance("");
                showFragment(HomeAction.HELP_WEB, blackSpotHelpFragment, true);
                break;
            }
            case 10:
                HubManager.getInstance().trackJourney("Help");
                Objects.requireNonNull(HubManager.getInstance());
                navigateTo(HomeAction.HELP_AND_SUPPORT);
                break;
            case 11:
                MisLog.findEventByCode("MYH_HOMESCREEN_CHECK_SIGNAL_JOURNEY_INVOKED");
                HubManager.getInstance().startSoltaVio();
                break;
            default:
                break;
        }
    }

    private void handleAdminPassword(Bundle args) {
        // Bundle.getString returns null for a missing key, and that null would be forwarded as
        // EXTRA_CURRENT_PASSWORD unchanged.
        String currentPassword = args.getString(ReenterAdminPasswordFragment.ARG_PASSWORD_KEY);
        ChangeAdminPasswordFragment changeAdminPasswordFragment = new ChangeAdminPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ChangeAdminPasswordFragment.EXTRA_CURRENT_PASSWORD, currentPassword);
        changeAdminPasswordFragment.setArguments(bundle);
        showFragment(HomeAction.ADMIN_PASSWORD_NEW, changeAdminPasswordFragment, true);
    }

    private void handleAdminPasswordChange() {
        BaseFragment adminPassChangeFragment = new PasswordChangedFragment();
        adminPassChangeFragment.withToolbarTitle(R.string.cw_admin_password_updated_toolbar);
        // This is the only showFragment call in this router that passes false as the third
        // argument.
        showFragment(HomeAction.ADMIN_PASSWORD_CHANGED, adminPassChangeFragment, false);
    }

    private void handleHelpWebAction(Bundle args) {

        // help_url is passed straight to HelpFragment.newInstance; if the key is absent, getString
        // yields null.
        HelpFragment helpFragment = HelpFragment.newInstance(args.getString("help_url"));
        showFragment(HomeAction.HELP_WEB, helpFragment, true);
    }

    private void handleDiscSettingsAction(Bundle args) {
        // A null action is logged through ErrorHandler as ACTION_NULL_IN_SETTINGS, and
        // currentDiscId then keeps its previous value.
        DiscSettingsFragment.SettingsItemType action = (DiscSettingsFragment.SettingsItemType) args.getSerializable(BaseFragment.ACTION_KEY);
        if (action == null) {
            ErrorHandler.getInstance().logEvent("ACTION_NULL_IN_SETTINGS", "", null);
        } else {
            // currentDiscId is updated before the switch on every non-null action. The cache
            // lookup may return null: ordinals 3 and 8 check for that, and the other branches use
            // only the id.
            currentDiscId = args.getString(DiscSettingsFragment.DISC_ID_ARG);
            Disc currentDisc = DataCache.INSTANCE.getDiscById(currentDiscId);
            // SettingsItemType ordinal 1 and anything above 9 reach the default, which logs the
            // action's name through ErrorHandler.
            switch (action.ordinal()) {
                case 0: {
                    // connected devices of this disc
                    MisLog.findEventByCode("MYH_HOMESCREEN_DISC_CONNECTED_DEVICES_INVOKED");
                    Bundle deviceInfoBundle = new Bundle();
                    deviceInfoBundle.putString("disc", currentDiscId);
                    BaseFragment deviceListFragment = new DeviceListFragment();
                    deviceListFragment.putToolbarTitle(deviceInfoBundle, R.string.cw_connected_devices_toolbar);
                    deviceListFragment.setArguments(deviceInfoBundle);
                    showFragment(HomeAction.CONNECTED_DEVICE_LIST, deviceListFragment, true);
                    break;
                }
                case 2: {
                    DiscLightFragment discLightFragment = DiscLightFragment.newInstance(currentDiscId, DiscInfo.DiscType.WIFI_DISC);
                    showFragment(HomeAction.DISC_LED, discLightFragment, true);
                    break;
                }
                case 3:
                    // master discs and other discs have different light meanings
                    if (currentDisc != null) {
                        if (currentDisc.isMasterDisc()) {
                            showFragment(HomeAction.HUB_DISC_LIGHT_MEANING, LteLightMeaningFragment.newInstance(LightType.HUB), true);
                        } else {
                            showFragment(HomeAction.HUB_DISC_LIGHT_MEANING, LteLightMeaningFragment.newInstance(LightType.ETHERNET_PAIRING), true);
                        }
                    } else {
                        MisLog.info("currentDisc was null in handleDiscSettingsAction");
                    }
                    break;
                case 4: {
                    MisLog.findEventByCode("MYH_HOMESCREEN_REPOSITION_DISC_JOURNEY_INVOKED");
                    HubManager hubManager = HubManager.getInstance();
                    String discId = currentDiscId;
                    Objects.requireNonNull(hubManager);
                    MisLog.findEventByCode("DISC_REPOSITION_WIZARD_STARTED");
                    // RepositionDiscFlow resolves its disc from the id. If its disc field is null,
                    // the error is reported and the wizard is not started.
                    RepositionDiscFlow repositionNavigator = new RepositionDiscFlow(discId);
                    if (repositionNavigator.disc == null) {
                        MisLog.reportError("DiscReposition.Start.Null");
                        break;
                    }
                    repositionNavigator.navigateTo(RepositionDiscFlow.RepositionDiscStep.REPOSITION_DISC_INTRO);
                    break;
                }
                case 5:
                    navigateTo(HomeAction.ADMIN_PASSWORD_CURRENT);
                    break;
                case 6:
                // Ordinals 6 and 9 lead to the same details screen, keyed only by the disc id.
                case 9: {
                    Bundle bundle = new Bundle();
                    bundle.putString("disc", currentDiscId);
                    BaseFragment discDetailsFragment = new DiscDetailsFragment();
                    discDetailsFragment.setArguments(bundle);
                    showFragment(HomeAction.DISC_DETAILS, discDetailsFragment, true);
                    break;
                }
                case 7:
                    navigateTo(HomeAction.HELP_AND_SUPPORT);
                    break;
                case 8:
                    if (currentDisc != null){
                        // A disc with children, for example getChildCount() of 2, first gets an
                        // information screen; with 0 it goes straight to DiscRemoveFragment. Both
                        // are shown under DISC_REMOVE, whose result then opens DISC_REMOVE2.
                        if (currentDisc.getChildCount() > 0) {
                            HomeAction nextAction = HomeAction.DISC_REMOVE;
                            String discName = currentDisc.getName();
                            BaseFragment removeDiscInfoFragment = new RemoveDiscInfoFragment();
                            Bundle discRemoveBundle = new Bundle();
                            discRemoveBundle.putString("disc_name", discName);
                            removeDiscInfoFragment.putToolbarTitle(null, R.string.cw_remove_disc_toolbar);
                            removeDiscInfoFragment.setArguments(discRemoveBundle);
                            showFragment(nextAction, removeDiscInfoFragment, true);
                        } else {
                            BaseFragment discRemoveFragment = DiscRemoveFragment.newInstance(currentDiscId, DiscInfo.DiscType.WIFI_DISC);
                            showFragment(HomeAction.DISC_REMOVE, discRemoveFragment, true);
                        }
                    } else {
                        MisLog.info("currentDisc was null in handleDiscSettingsAction");
                    }
                    break;
                default:
                    ErrorHandler.getInstance().logEvent(action.name(), "", null);
                    break;
            }
        }
    }

    private void handleLteSettingsAction(Bundle args) {
        // Null handling matches the Wi-Fi settings, but no LTE branch reads or writes
        // currentDiscId.
        LteSettingsFragment.MenuAction action = (LteSettingsFragment.MenuAction) args.getSerializable(BaseFragment.ACTION_KEY);
        if (action == null) {
            ErrorHandler.getInstance().logEvent("ACTION_NULL_IN_SETTINGS", "", null);
        } else {
            switch (action.ordinal()) {
                case 0:
                    // reposition the LTE disc
                    MisLog.findEventByCode("MYH_HOMESCREEN_LTE_REPOSITION_DISC_JOURNEY_INVOKED");
                    Objects.requireNonNull(HubManager.getInstance());
                    MisLog.findEventByCode("DISC_REPOSITION_WIZARD_STARTED");
                    // Repositioning the LTE disc runs in a new RepositionLteNavigator, starting at
                    // its intro step.
                    new RepositionLteNavigator().navigateTo(RepositionLteNavigator.RepositionStep.REPOSITION_DISC_INTRO);
                    break;
                case 1: {
                    // The LTE disc is identified by its MAC address from DataCache, where Wi-Fi
                    // discs use currentDiscId; if getLteDisc returns null, the getMacAddress call
                    // throws.
                    DiscLightFragment lteDiscLightFragment = DiscLightFragment.newInstance(DataCache.INSTANCE.getLteDisc().getMacAddress(), DiscInfo.DiscType.LTE_DISC);
                    showFragment(HomeAction.DISC_LED, lteDiscLightFragment, true);
                    break;
                }
                case 2:
                    showFragment(HomeAction.LTE_DISC_LIGHTS_INFO_PAGE, LteLightMeaningFragment.newInstance(LightType.LTE), true);
                    break;
                case 3: {
                    LteDiscDetailsFragment lteDiscDetailsFragment = new LteDiscDetailsFragment();
                    showFragment(HomeAction.DISC_DETAILS, lteDiscDetailsFragment, true);
                    break;
                }
                case 4: {
                    String lteMacAddress = DataCache.INSTANCE.getLteDisc().getMacAddress();
                    BaseFragment removeFragment = DiscRemoveFragment.newInstance(lteMacAddress, DiscInfo.DiscType.LTE_DISC);
                    showFragment(HomeAction.DISC_REMOVE, removeFragment, true);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Navigate to home fragments
     */
    public void navigateTo(HomeAction state) {
        // Only six states build a fragment here. Every other HomeAction is reported as an unknown
        // state and the method returns without showing anything.
        BaseFragment fragment;
        switch (state) {
            case HOME_SCREEN:
                fragment = new HomePageFragment();
                fragment.withToolbarTitle(R.string.myh_home_page_toolbar_title);
                break;
            case DISC_LIST:
                fragment = new DiscListFragment();
                fragment.withToolbarTitle(R.string.cw_your_discs);
                break;
            case DISC_REMOVE2:
                // This uses currentDiscId as last set by handleDiscSettingsAction, and it is null
                // if no such result has arrived yet.
                fragment = DiscRemoveFragment.newInstance(currentDiscId, DiscInfo.DiscType.WIFI_DISC);
                break;
            case ADMIN_PASSWORD_CURRENT:
                fragment = new ReenterAdminPasswordFragment();
                fragment.withToolbarTitle(R.string.cw_change_admin_password_toolbar);
                break;
            case BLOCK_DEVICE_LIST:
                fragment = BlockDeviceListFragment.newInstance();
                break;
            case HELP_AND_SUPPORT:
                fragment = FaqFragment.newInstance();
                break;
            default:
                MisLog.reportError("Unknown State: " + state);
                return;

        }
        showFragment(state, fragment, true);
    }
}
