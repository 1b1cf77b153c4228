/*
 * Drives the hub startup wizard as a router: launchRouter resets hub state and shows the first
 * step, each screen reports back through onRouteResult with its SetupStep and a result Bundle, and
 * onRouteResult reads action or result keys from that Bundle to choose the next step. navigateTo
 * turns a step into a configured fragment and hands it to showFragment, while a few branches build
 * fragments inline when they must pass data such as a scanned network or QR details. The branches
 * cover an existing-hub check, a chain of unboxing screens, joining Wi-Fi by QR code, a scanned
 * list or manual settings, hub discovery and the admin password, and then a handoff to the home
 * screen or the LTE setup flow. State carried between steps lives in qrCodeOperational,
 * selectedSsid and networkCheckPassed, so some steps depend on which earlier step ran.
 */
package app.accesscontrol;

import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.setup.connection.PermissionDetailFragment;
import app.setup.connection.LocationPermissionFragment;
import app.setup.connection.NetworkCheckFragment;
import app.setup.connection.WifiPasswordFragment;
import app.setup.connection.WifiScanFragment;
import app.setup.connection.ScanQrIntroFragment;
import app.setup.connection.BroadbandTypeFragment;
import app.setup.connection.ConnectionSuccessFragment;
import app.setup.connection.ManualConnectionFragment;
import app.setup.connection.CheckPhoneSocketFragment;
import app.setup.connection.ConnectNewHubFragment;
import app.setup.connection.ConnectPowerFragment;
import app.setup.connection.KeepCableSafeFragment;
import app.setup.connection.SwitchOnHubFragment;
import app.setup.connection.WaitForBlueLightFragment;
import app.setup.connection.TurnOffMobileDataFragment;
import app.wifisetup.qrcode.QrCodeFragment;
import app.wifisetup.qrcode.QrConnectingFragment;
import app.setup.state.SetupStage;
import app.setup.admin.AdminHelpFragment;
import app.setup.admin.AdminPasswordFragment;
import app.setup.InitModuleFragment;
import app.setup.WelcomeFragment;
import app.setup.RemoveOldHubFragment;
import app.setup.ConnectDevicesFragment;
import app.setup.SetupCompleteFragment;
import app.setup.CheckHubFragment;
import app.settings.FaqFragment;
import app.settings.HelpFragment;
import app.analytics2.HubManager;
import app.analytics2.FragmentNavigator;
import app.error2.ErrorHandler;
import app.log.MisLog;
import app.marker.RouterHost;
import app.disc.model.ParcelableTriple;
import app.routing.AbstractRouter;
import app.ui.BaseFragment;
import app.text2.CertificateStore;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;

/**
 * Each screen in the journey is identified by a SetupStep value, and that same value is used both
 * as the target of navigateTo and as the origin passed back to onRouteResult.
 */
public class StartupFlowController extends AbstractRouter {
    /**
     * The constants are only assigned to locals inside navigateTo, and no other code here reads
     * them.
     */
    public enum EntryOption {
        QR_CODE,
        WIFI_LIST
    }

    /**
     * Set either from the QR network details or from the Wi-Fi scan result the user picked, and
     * later read by navigateTo(DISCOVERY_SUCCESS_MESSAGE) to fill "arg_network". On the
     * manual-settings path it is not assigned, so it keeps any earlier value, or null if none was
     * set.
     */
    public String selectedSsid;
    /**
     * Passed to HubManager.getAdminPassword when the initial network check is built; nothing in
     * this class assigns it, so whatever a caller set beforehand is used.
     */
    public String smartHubAddress;
    /**
     * Captured from the wait-for-light result so that TURN_OFF_MOBILE_DATA, which arrives without
     * that flag, can still choose between the QR and Wi-Fi list instructions.
     */
    public boolean qrCodeOperational;

    @Override
    @NonNull
    public String getRouteName() {
        // The same literal is also used to build the "Startup_NO_ACTION" error code in the initial
        // network check branch.
        return "Startup";
    }

    @Override
    @NonNull
    public RouterHost getHost() {
        // Every fragment this router shows goes through the shared FragmentNavigator singleton,
        // which also supplies the child FragmentManager used for the back stack pops below.
        return FragmentNavigator.INSTANCE;
    }

    /**
     * Routes the result of a finished startup step to the next step.
     */
    @Override
    public void onRouteResult(Serializable from, Bundle args, ErrorResponse response) {
        // The caller must pass a non-null SetupStep: any other Serializable fails this cast with a
        // ClassCastException, and a null value makes the switch throw a NullPointerException.
        SetupStep step = (SetupStep) from;
        // Each case reads only the Bundle keys its own screen sets. A missing enum is usually
        // reported and leaves the user on the current screen, but a few steps substitute a default
        // value or throw instead.
        switch (step) {
            case CHECK_HUB_BEFORE_SETUP: {
                CheckHubFragment.CheckHubChoice checkHubAction = (CheckHubFragment.CheckHubChoice) args.getSerializable(BaseFragment.ACTION_KEY);
                if (checkHubAction == null) {
                    MisLog.reportError("CheckHubAction not set");
                    // Use default behaviour if unknown action
                    checkHubAction = CheckHubFragment.CheckHubChoice.CONNECT_TO_HUB;
                }

                // Only SETUP_HUB starts the full welcome and unboxing journey. Any other choice,
                // including the defaulted one, skips straight to the connect instructions with QR
                // allowed, which applies only below Android 10.
                if (checkHubAction == CheckHubFragment.CheckHubChoice.SETUP_HUB) {
                    navigateTo(SetupStep.STARTUP_WELCOME);
                } else {
                    showConnectInstruction(true);
                }
                break;
            }

            case INITIALISE: {
                navigateTo(SetupStep.INITIAL_NETWORK_CHECK);
                break;
            }

            case INITIAL_NETWORK_CHECK: {
                // A null result is treated as DISCOVERY_FAILED, so a screen that returns nothing
                // still takes one of the branches below rather than stalling.
                NetworkCheckFragment.NetworkCheckOutcome result = (NetworkCheckFragment.NetworkCheckOutcome) args.getSerializable(BaseFragment.RESULT_KEY);
                if (result == null) {
                    MisLog.reportError(String.format("%s_NO_ACTION", "Startup"));
                    result = NetworkCheckFragment.NetworkCheckOutcome.DISCOVERY_FAILED;
                }
                // The flag is cleared before the switch, so only the ordinal-2 outcome leaves it
                // true, and a stale value from an earlier check cannot leak into
                // DISCOVERY_SUCCESS_MESSAGE.
                networkCheckPassed = false;
                // The check screen is removed from the stack before the next screen is pushed, so
                // pressing back later does not rerun the network check.
                FragmentNavigator.INSTANCE.popUpToTag(fragmentTag(NetworkCheckFragment.class));

                // The branches depend on the declaration order of NetworkCheckOutcome, so
                // reordering its constants silently changes the routing. Ordinal 0 asks for the
                // admin password, 1 goes to the existing-hub question, 2 marks the check passed
                // and opens home, and 3 or 4 go to the retry password screen. Any other ordinal
                // does nothing.
                switch (result.ordinal()) {
                    case 0: {
                        navigateTo(SetupStep.ADMIN_PASSWORD_HELP);
                        break;
                    }
                    case 1: {
                        navigateTo(SetupStep.CHECK_HUB_BEFORE_SETUP);
                        break;
                    }
                    case 2: {
                        networkCheckPassed = true;
                        launchHomeScreen();
                        break;
                    }
                    case 3:
                    case 4: {
                        navigateTo(SetupStep.ADMIN_PASSWORD_RETRY);
                        break;
                    }
                }
                break;
            }

            case STARTUP_WELCOME: {
                // Unlike most steps, a missing choice here is treated as a programming error and
                // throws. Ordinals other than 0 and 1 fall through without navigating.
                WelcomeFragment.WelcomeChoice action = (WelcomeFragment.WelcomeChoice) args.getSerializable(BaseFragment.ACTION_KEY);
                if (action != null) {
                    switch (action.ordinal()) {
                        case 0: {
                            navigateTo(SetupStep.REMOVE_OLD_HUB);
                            break;
                        }
                        case 1: {
                            showConnectInstruction(true);
                            break;
                        }
                    }
                } else {
                    throw new IllegalArgumentException("Missing Action in SetupWelcomeFragment");
                }
                break;
            }

            // This step and the broadband-type step both continue to the same first unboxing
            // screen.
            case REMOVE_OLD_HUB: {
                navigateTo(SetupStep.UNBOX_FIND_PHONE_SOCKET);
                break;
            }
            case BROADBAND_CONNECTION_TYPE_SELECTION:
                navigateTo(SetupStep.UNBOX_FIND_PHONE_SOCKET);
                break;

            // Both password screens finish at the setup-complete screen, whether or not the
            // password was a retry.
            case ADMIN_PASSWORD_RETRY:
            case ADMIN_PASSWORD_HELP: {
                navigateTo(SetupStep.STARTUP_COMPLETED);
                break;
            }

            // The unboxing screens form a fixed chain, each result simply pushing the next one:
            // phone socket, connect hub, power plug, cable, switch on, and then wait for the
            // light.
            case UNBOX_FIND_PHONE_SOCKET: {
                navigateTo(SetupStep.UNBOX_CONNECT_HUB);
                break;
            }

            case UNBOX_CONNECT_HUB: {
                navigateTo(SetupStep.UNBOX_CONNECT_POWER_PLUG);
                break;
            }

            case UNBOX_CONNECT_POWER_PLUG: {
                navigateTo(SetupStep.UNBOX_HOLD_ETHERNET_CABLE);
                break;
            }

            case UNBOX_HOLD_ETHERNET_CABLE: {
                navigateTo(SetupStep.UNBOX_SWITCH_ON_HUB);
                break;
            }

            case UNBOX_SWITCH_ON_HUB: {
                navigateTo(SetupStep.UNBOX_WAIT_FOR_LIGHT);
                break;
            }

            case UNBOX_WAIT_FOR_LIGHT: {
                // Bundle.getBoolean returns false when the key is absent, so a result without this
                // flag disables the QR option. For example, on Android 9 with broadband the user
                // is sent to the Wi-Fi list instructions instead of the QR instructions.
                qrCodeOperational = args.getBoolean("qr_code_operational");
                // Without broadband the user is first asked to turn off mobile data, and the
                // stored flag is used afterwards when that screen reports back.
                if (HubManager.getInstance().hasBroadband())
                    showConnectInstruction(qrCodeOperational);
                else
                    navigateTo(SetupStep.TURN_OFF_MOBILE_DATA);
                break;
            }

            case TURN_OFF_MOBILE_DATA: {
                showConnectInstruction(qrCodeOperational);
                break;
            }

            case CONNECT_INSTRUCTION_QR: {
                // Ordinal 0 starts QR scanning, ordinal 1 skips QR in favour of the Wi-Fi list,
                // and ordinal 2 handles a denied camera permission by showing the detailed camera
                // permission screen.
                ScanQrIntroFragment.ScanQrAction entryOption = (ScanQrIntroFragment.ScanQrAction) args.getSerializable(BaseFragment.ACTION_KEY);
                if (entryOption != null) {
                    switch (entryOption.ordinal()) {
                        case 0: {
                            MisLog.findEventByCode("MYH_STARTUP_QR_JOURNEY_STARTED");
                            navigateTo(SetupStep.QR_CODE_DETECTION);
                            break;
                        }
                        case 1: {
                            MisLog.findEventByCode("MYH_STARTUP_QR_JOURNEY_SKIPPED");
                            // A missing flag reads as false, which routes to the detailed location
                            // permission screen rather than straight to the Wi-Fi list.
                            boolean hasPermission = args.getBoolean("arg-has-location-permission");
                            if (hasPermission) {
                                navigateTo(SetupStep.WIFI_LIST);
                            } else {
                                navigateTo(SetupStep.LOCATION_DETAILED_PERMISSION_REQUEST);
                            }
                            break;
                        }
                        case 2: {
                            MisLog.findEventByCode("MYH_STARTUP_CAMERA_PERMISSION_DENIED");
                            navigateTo(SetupStep.QR_DETAILED_PERMISSION_REQUEST);
                            break;
                        }
                    }
                } else {
                    MisLog.reportError("Missing Action in ConnectToSmartHubQRFragment");
                }
                break;
            }

            case QR_DETAILED_PERMISSION_REQUEST:
            case LOCATION_DETAILED_PERMISSION_REQUEST: {
                // Both detailed permission screens share this handler, and the "permissionType"
                // argument that navigateTo stored decides whether camera or location follow-ups
                // are used. If the type is null, none of the inner branches navigate.
                PermissionDetailFragment.PermissionAction permissionAction = (PermissionDetailFragment.PermissionAction) args.getSerializable(BaseFragment.ACTION_KEY);
                PermissionDetailFragment.PermissionType permissionType = (PermissionDetailFragment.PermissionType) args.getSerializable("permissionType");
                if (permissionAction != null) {
                    switch (permissionAction.ordinal()) {
                        case 0: {
                            // The permission screen is popped before the next screen is pushed, so
                            // back does not return to the already-granted prompt.
                            FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack();
                            if (permissionType == PermissionDetailFragment.PermissionType.CAMERA) {
                                MisLog.findEventByCode("MYH_STARTUP_CAMERA_PERMISSION_ALLOWED");
                                navigateTo(SetupStep.QR_CODE_DETECTION);
                            } else if (permissionType == PermissionDetailFragment.PermissionType.LOCATION) {
                                MisLog.findEventByCode("MYH_STARTUP_USER_WIFI_PERMISSION_GRANTED");
                                navigateTo(SetupStep.WIFI_LIST);
                            }
                            break;
                        }
                        case 1: {
                            if (permissionType == PermissionDetailFragment.PermissionType.CAMERA) {
                                MisLog.findEventByCode("MYH_STARTUP_CAMERA_PERMISSION_DENIED");
                            } else if (permissionType == PermissionDetailFragment.PermissionType.LOCATION) {
                                MisLog.findEventByCode("MYH_STARTUP_USER_WIFI_PERMISSION_DENIED");
                            }
                        }
                        // fallthrough by design
                        case 2: {
                            if (permissionType == PermissionDetailFragment.PermissionType.CAMERA) {
                                MisLog.findEventByCode("MYH_STARTUP_QR_JOURNEY_SKIPPED");
                                navigateTo(SetupStep.CONNECT_INSTRUCTION_WIFI_LIST);
                            } else if (permissionType == PermissionDetailFragment.PermissionType.LOCATION) {
                                MisLog.findEventByCode("MYH_STARTUP_WIFI_LIST_JOURNEY_SKIPPED");
                                navigateTo(SetupStep.CONNECT_INSTRUCTION_SETTINGS);
                            }
                            break;
                        }
                    }
                } else {
                    MisLog.reportError("Missing Action in DetailedPermissionRequestFragment");
                }

                break;
            }

            case CONNECT_INSTRUCTION_WIFI_LIST: {
                // Ordinal 0 means the location permission was granted, 1 means it was denied and
                // leads to the detailed explanation, and 2 means the Wi-Fi list was skipped in
                // favour of manual settings.
                LocationPermissionFragment.LocationPermissionResult permissionAction = (LocationPermissionFragment.LocationPermissionResult) args.getSerializable(BaseFragment.ACTION_KEY);
                if (permissionAction != null) {
                    switch (permissionAction.ordinal()) {
                        case 0: {
                            MisLog.findEventByCode("MYH_STARTUP_USER_WIFI_PERMISSION_GRANTED");
                            // The instruction screen is popped only on the grant path. On deny it
                            // stays under the detailed permission screen, so back returns to it.
                            FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack();
                            navigateTo(SetupStep.WIFI_LIST);
                            break;
                        }
                        case 1: {
                            MisLog.findEventByCode("MYH_STARTUP_USER_WIFI_PERMISSION_DENIED");
                            navigateTo(SetupStep.LOCATION_DETAILED_PERMISSION_REQUEST);
                            break;
                        }
                        case 2: {
                            MisLog.findEventByCode("MYH_STARTUP_WIFI_LIST_JOURNEY_SKIPPED");
                            navigateTo(SetupStep.CONNECT_INSTRUCTION_SETTINGS);
                            break;
                        }
                    }
                } else {
                    MisLog.reportError("Missing Action in WiFiListInstructionFragment");
                }
                break;
            }

            case CONNECT_INSTRUCTION_SETTINGS: {
                // After manual connection there is no known router password, so discovery starts
                // with null, the same as after a Wi-Fi password success.
                discoverSmartHub(null);
                break;
            }

            case QR_CODE_DETECTION: {
                // Ordinal 0 abandons QR in favour of the Wi-Fi list instructions, and ordinal 1
                // means a code was read.
                QrCodeFragment.QrResult qrAction = (QrCodeFragment.QrResult) args.getSerializable(BaseFragment.ACTION_KEY);
                if (qrAction != null) {
                    switch (qrAction.ordinal()) {
                        case 0: {
                            MisLog.findEventByCode("MYH_STARTUP_QR_JOURNEY_SKIPPED");
                            navigateTo(SetupStep.CONNECT_INSTRUCTION_WIFI_LIST);
                            break;
                        }
                        case 1: {
                            MisLog.findEventByCode("MYH_STARTUP_QR_CODE_DETECTED");
                            // The parsed QR details are forwarded under "networkDetails", the same
                            // key the QR_CONNECTING branch reads from its own result.
                            ParcelableTriple details = args.getParcelable("qr-details");
                            QrConnectingFragment connectingFragment = new QrConnectingFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("networkDetails", details);
                            connectingFragment.setArguments(bundle);
                            showFragment(SetupStep.QR_CONNECTING, connectingFragment, true);
                            break;
                        }
                    }
                } else {
                    MisLog.reportError("Missing Action in QrCodeDetectorFragment result");
                }
                break;
            }

            case QR_CONNECTING: {
                // The QR connecting screen returns its outcome under the literal "result" and its
                // dialog choice under "action", rather than the shared BaseFragment keys.
                QrConnectingFragment.ConnectionResult2 result = (QrConnectingFragment.ConnectionResult2) args.getSerializable("result");
                ParcelableTriple details = args.getParcelable("networkDetails");

                // The connecting screen and anything above it are removed before branching, so
                // neither the success nor the failure path leaves it reachable with back.
                FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(fragmentTag(QrConnectingFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                if (result == QrConnectingFragment.ConnectionResult2.NETWORK_CONNECT_SUCCESS) {
                    // On success, the first element of the triple becomes selectedSsid and the
                    // third is used as the router password for discovery. With details of
                    // ("HomeNet", x, "pw"), for example, the success screen later shows "HomeNet"
                    // and discovery receives "pw".
                    MisLog.findEvent("MYH_STARTUP_QR_CODE_NETWORK_CONNECT_SUCCESS", "Network SSID: " + details.first);
                    selectedSsid = details.first;
                    discoverSmartHub(details.third);
                } else {
                    MISEvent.DialogAction action = (MISEvent.DialogAction) args.getSerializable("action");
                    // Only dialog action ordinal 2 moves on to the Wi-Fi list instructions. Any
                    // other action leaves the user on whatever screen the pop above exposed.
                    if (action.ordinal() == 2) {
                        navigateTo(SetupStep.CONNECT_INSTRUCTION_WIFI_LIST);
                    }
                }
                break;
            }

            case WIFI_LIST: {
                // Ordinal 0 goes to the manual settings instructions, and ordinal 1 carries the
                // chosen network under "selected-wifi".
                WifiScanFragment.PermissionResult result = (WifiScanFragment.PermissionResult) args.getSerializable(BaseFragment.ACTION_KEY);
                if (result != null) {
                    switch (result.ordinal()) {
                        case 0: {
                            navigateTo(SetupStep.CONNECT_INSTRUCTION_SETTINGS);
                            break;
                        }
                        case 1:
                            ScanResult scanResult = args.getParcelable("selected-wifi");
                            // The SSID is stored now so the success screen can name the network
                            // after discovery, and the whole ScanResult is handed to the password
                            // screen under "WIFI_SSID".
                            selectedSsid = scanResult.SSID;
                            WifiPasswordFragment passwordFragment = new WifiPasswordFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("WIFI_SSID", scanResult);
                            passwordFragment.setArguments(bundle);
                            showFragment(SetupStep.WIFI_PASSWORD, passwordFragment, true);
                            break;
                    }
                } else {
                    MisLog.reportError("Missing action in WiFi result");
                }
                break;
            }

            case WIFI_PASSWORD: {
                // The password screen returns its outcome under RESULT_KEY, and on failure it
                // returns a dialog choice under ERROR_ACTION_KEY.
                WifiPasswordFragment.PasswordResult result = (WifiPasswordFragment.PasswordResult) args.getSerializable(BaseFragment.RESULT_KEY);
                // The password screen is popped before either branch runs, so a failure shows the
                // next screen over the Wi-Fi list rather than over the password form.
                FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(fragmentTag(WifiPasswordFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                if (result == WifiPasswordFragment.PasswordResult.NETWORK_CONNECT_SUCCESS) {
                    discoverSmartHub(null);
                } else {
                    MISEvent.DialogAction action = (MISEvent.DialogAction) args.getSerializable(BaseFragment.ERROR_ACTION_KEY);
                    // Error action ordinal 1 falls back to the manual settings instructions and
                    // ordinal 3 opens FAQ help outside the back stack. Other actions are only
                    // logged, and the user stays where the pop left them.
                    switch (action.ordinal()) {
                        case 1: {
                            navigateTo(SetupStep.CONNECT_INSTRUCTION_SETTINGS);
                            break;
                        }
                        case 3: {
                            showHelpAndSupport();
                            break;
                        }
                        default: {
                            MisLog.info("Unhandled action in WiFi Password: "+action);
                        }
                    }
                }
                break;
            }

            case DISCOVER_SMARTHUB: {
                // A missing result defaults to DISCOVERY_FAILED, just as in the initial network
                // check, but here the ordinals lead to different screens.
                NetworkCheckFragment.NetworkCheckOutcome result = (NetworkCheckFragment.NetworkCheckOutcome) args.getSerializable(BaseFragment.RESULT_KEY);
                if (result == null) {
                    MisLog.reportError("NetworkCheckFragment.Result expected");
                    result = NetworkCheckFragment.NetworkCheckOutcome.DISCOVERY_FAILED;
                }
                // Cleared before the switch so that DISCOVERY_SUCCESS_MESSAGE sees true only when
                // this discovery produced ordinal 2.
                networkCheckPassed = false;
                FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(fragmentTag(NetworkCheckFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                switch (result.ordinal()) {
                    // Ordinal 0 records WIFI_SETUP_COMPLETED on the hub and shows the success
                    // screen with networkCheckPassed still false, so that screen continues to the
                    // admin password.
                    case 0: {
                        HubManager.getInstance().setStartupState(SetupStage.WIFI_SETUP_COMPLETED);
                        clearFragmentStackAfterAdminCheck();
                        break;
                    }
                    case 1: {
                        // The failure event name depends on broadband, and this router is wrapped
                        // in a DialogResultHandler so the user's choice in the error dialog can
                        // reach it.
                        String event = HubManager.getInstance().hasBroadband() ? "MYH_STARTUP_DISCOVERY_FAILED_AFTER_CONNECTING"
                                : "MYH_STARTUP_DISCOVERY_FAILED_AFTER_CONNECTING_NOBB";
                        ErrorHandler.getInstance().logEvent(event, "", new DialogResultHandler(this));
                        break;
                    }
                    case 2: {
                        // Ordinal 2 is the only discovery outcome that lets the success screen
                        // skip the admin password and go straight to setup complete.
                        networkCheckPassed = true;
                        clearFragmentStackAfterAdminCheck();
                        break;
                    }
                    // Ordinals 3 and 4 go directly to the admin password screen without showing
                    // the success message.
                    case 3:
                    case 4: {
                        navigateTo(SetupStep.ADMIN_PASSWORD_HELP);
                        break;
                    }
                }
                break;
            }

            case DISCOVERY_SUCCESS_MESSAGE: {
                // This decision relies on the value left by the last discovery or initial check.
                // For example, discovery ordinal 0 leaves it false, so the next screen is the
                // admin password.
                if (networkCheckPassed) {
                    navigateTo(SetupStep.STARTUP_COMPLETED);
                } else {
                    navigateTo(SetupStep.ADMIN_PASSWORD_HELP);
                }
                break;
            }

            case STARTUP_COMPLETED: {
                // Ordinal 0 offers to connect devices, and ordinal 1 trims the setup screens from
                // the stack and opens the home screen.
                SetupCompleteFragment.SetupCompleteAction action = (SetupCompleteFragment.SetupCompleteAction) args.getSerializable(BaseFragment.ACTION_KEY);
                if (action != null) {
                    switch (action.ordinal()) {
                        case 0: {
                            navigateTo(SetupStep.STARTUP_COMPLETED_CONNECT_DEVICES);
                            break;
                        }
                        case 1: {
                            clearFragmentStackAfterConnection();
                            launchHomeScreen();
                            break;
                        }
                    }
                } else {
                    MisLog.reportError("Missing Action in StartupCompleteFragment result");
                }
                break;
            }

            case ADMIN_PASSWORD_PROMPT: {
                navigateTo(SetupStep.ADMIN_PASSWORD_PROMPT);
                break;
            }

            case STARTUP_COMPLETED_CONNECT_DEVICES: {
                // A missing choice defaults to FINISH after being reported, so the user is never
                // left stuck on this final screen.
                ConnectDevicesFragment.ConnectDevicesChoice connectDevicesAction = (ConnectDevicesFragment.ConnectDevicesChoice) args.getSerializable(BaseFragment.ACTION_KEY);
                if (connectDevicesAction == null) {
                    MisLog.reportError("Missing Action in StartupCompleteConnectDevicesFragment");
                    connectDevicesAction = ConnectDevicesFragment.ConnectDevicesChoice.FINISH;
                }
                switch (connectDevicesAction.ordinal()) {
                    case 0: {
                        MisLog.findEventByCode("MYH_DISC_SETUP_WIZARD_STARTED");
                        // The LTE setup flow is started as a separate router with returningHome
                        // set, so this router does no further stack cleanup on that path.
                        LteSetupFlow lteSetupFlow = new LteSetupFlow();
                        lteSetupFlow.returningHome = true;
                        lteSetupFlow.showStep(LteSetupFlow.LteSetupStep.DISC_SETUP_START);
                        break;
                    }
                    case 1: {
                        clearFragmentStackAfterConnection();
                        launchHomeScreen();
                        break;
                    }
                }
                break;
            }

            case HELP_AND_SUPPORT: {
                // The URL is read with getSerializable and cast, so a non-String value under
                // "help_url" fails with a ClassCastException. The web help is then pushed on the
                // back stack.
                String url = (String) args.getSerializable("help_url");
                HelpFragment fragment = HelpFragment.newInstance(url);
                showFragment(SetupStep.HELP_WEB, fragment, true);
                break;
            }

            default: {
                // Any step that can be shown but has no result handling here, such as HELP_WEB,
                // throws if its screen reports back.
                throw new IllegalStateException("Route not implemented: " + step);
            }
        }

    }

    /**
     * Opens the home screen through a new HomeNavigator after telling HubManager to notify an LTE
     * state change. It does not pop the setup screens itself, so callers that need that call
     * clearFragmentStackAfterConnection first.
     */
    public void launchHomeScreen() {
        HubManager hubManager = HubManager.getInstance();
        MisLog.findEventByCode("MYH_HOMESCREEN_LAUNCHED");
        hubManager.notifyLteStateChange();
        HomeNavigator homeNavigator = new HomeNavigator();
        homeNavigator.navigateTo(HomeNavigator.HomeAction.HOME_SCREEN);
    }

    public void showHelpAndSupport() {
        BaseFragment helpAndSupport = new FaqFragment();
        Bundle fargs = new Bundle();
        // The FAQ screen is flagged as part of the setup journey and shown with showAsBackStack
        // false, unlike navigateTo(HELP_AND_SUPPORT), which uses FaqFragment.newInstance and sets
        // it true.
        fargs.putBoolean("help_setup_journey", true);
        helpAndSupport.setArguments(fargs);
        showFragment(SetupStep.HELP_AND_SUPPORT, helpAndSupport, false);
    }

    public final void showConnectInstruction(boolean qrAvailable) {
        // On Android 10 (API 29) and above, the qrAvailable flag is ignored and only manual
        // settings are offered. Below that, true shows the QR instructions and false shows the
        // Wi-Fi list instructions; on API 28 with true, for example, the user gets
        // CONNECT_INSTRUCTION_QR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            navigateTo(SetupStep.CONNECT_INSTRUCTION_SETTINGS);
        } else {
            if (qrAvailable) {
                MisLog.findEventByCode("MYH_STARTUP_QR_OPTION_SHOWN");
                navigateTo(SetupStep.CONNECT_INSTRUCTION_QR);
            } else {
                navigateTo(SetupStep.CONNECT_INSTRUCTION_WIFI_LIST);
            }
        }
    }

    public void clearFragmentStackAfterConnection() {
        FragmentManager fragmentManager = FragmentNavigator.INSTANCE.getChildFragmentManager();
        // Returns without popping if no child FragmentManager is available, so the caller still
        // goes on to launch home over the full stack.
        if (fragmentManager == null) {
            MisLog.reportError("FM_NULL.clearFragmentStackAfterSuccessfulConnection");
            return;
        }
        FragmentNavigator.dumpState(fragmentManager);

        // Each pop removes the named entry and everything above it. The order runs from the top of
        // the flow downwards, so the success screen, the admin help screen and the admin password
        // screen are all cleared.
        fragmentManager.popBackStack(fragmentTag(ConnectionSuccessFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.popBackStack(fragmentTag(AdminHelpFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.popBackStack(fragmentTag(AdminPasswordFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Shared between the network-check branches, which write it, and DISCOVERY_SUCCESS_MESSAGE,
     * which reads it to choose between setup complete and the admin password.
     */
    public boolean networkCheckPassed = false;

    /**
     * Unlike clearFragmentStackAfterConnection, this navigates on even when the FragmentManager is
     * null, because the success message is pushed regardless of whether the pops ran.
     */
    public final void clearFragmentStackAfterAdminCheck() {
        MisLog.findEventByCode("MYH_STARTUP_ADMIN_PASSWORD_CHECK_SUCCESS");

        FragmentManager fragmentManager = FragmentNavigator.INSTANCE.getChildFragmentManager();
        if (fragmentManager == null) {
            MisLog.reportError("FM_NULL.clearFragmentStackAfterSuccessfulConnection");
        } else {
            FragmentNavigator.dumpState(fragmentManager);

            // Popping the welcome entry inclusively also removes the unboxing and connect screens
            // pushed above it, whenever the welcome screen is on the stack.
            fragmentManager.popBackStack(fragmentTag(WelcomeFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.popBackStack(fragmentTag(AdminHelpFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.popBackStack(fragmentTag(AdminPasswordFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        navigateTo(SetupStep.DISCOVERY_SUCCESS_MESSAGE);
    }

    /**
     * Resets the hub state and starts the startup journey from its first step.
     */
    public void launchRouter() {
        // The hub state is reset before anything else, so no data from an earlier run affects the
        // initial network check.
        HubManager.getInstance().reset();
        MisLog.findEventByCode("MYH_STARTUP_ROUTER_LAUNCHED");
        // The certificate directory must point at the app's files directory before INITIALISE is
        // shown, and it needs the host activity to be attached to FragmentNavigator at this point.
        CertificateStore.getInstance().configDir = FragmentNavigator.INSTANCE.activity.getFilesDir().getPath();
        navigateTo(SetupStep.INITIALISE);
    }

    public final void discoverSmartHub(String routerPassword) {
        // Discovery reuses NetworkCheckFragment with mode argument 2, compared with 1 for the
        // initial check, and is shown on the back stack under DISCOVER_SMARTHUB so that its result
        // returns to that case.
        showFragment(SetupStep.DISCOVER_SMARTHUB, NetworkCheckFragment.newInstance(routerPassword, 2), true);
    }

    /**
     * Builds and configures the fragment for the given step, then shows it under that step so the
     * screen's result is routed back to onRouteResult with the same value.
     */
    public void navigateTo(SetupStep to) {
        BaseFragment fragment;
        // Only INITIALISE and INITIAL_NETWORK_CHECK keep this false; every other step sets it to
        // true.
        boolean showAsBackStack = false;
        switch (to) {
            case INITIALISE: {
                InitModuleFragment initModuleFragment = new InitModuleFragment();
                fragment = initModuleFragment;
                initModuleFragment.withToolbarTitle(R.string.myh_hub_setup_activity_title);
                break;
            }

            case INITIAL_NETWORK_CHECK: {
                // The admin password looked up for smartHubAddress is passed to the check, so a
                // null address is forwarded unchanged to HubManager.getAdminPassword.
                fragment = NetworkCheckFragment.newInstance(HubManager.getInstance().getAdminPassword(smartHubAddress), 1);
                break;
            }

            case STARTUP_WELCOME: {
                WelcomeFragment welcomeFragment = new WelcomeFragment();
                fragment = welcomeFragment;
                final Bundle bundle = new Bundle();
                bundle.putBoolean("show_shortcut", true);
                welcomeFragment.setArguments(bundle);
                welcomeFragment.withToolbarTitle(R.string.myh_hub_setup_activity_title);
                showAsBackStack = true;
                break;
            }

            case CHECK_HUB_BEFORE_SETUP: {
                CheckHubFragment checkHubFragment = new CheckHubFragment();
                fragment = checkHubFragment;
                checkHubFragment.withToolbarTitle(R.string.cw_toolbar_your_network);
                showAsBackStack = true;
                break;
            }

            case REMOVE_OLD_HUB: {
                fragment = new RemoveOldHubFragment();
                showAsBackStack = true;
                break;
            }
            case BROADBAND_CONNECTION_TYPE_SELECTION: {
                fragment = new BroadbandTypeFragment();
                showAsBackStack = true;
                break;
            }

            case UNBOX_FIND_PHONE_SOCKET: {
                MisLog.findEventByCode("MYH_STARTUP_UNBOXING_STARTED");
                fragment = new CheckPhoneSocketFragment();
                showAsBackStack = true;
                break;
            }
            case UNBOX_CONNECT_HUB: {
                fragment = new ConnectNewHubFragment();
                showAsBackStack = true;
                break;
            }
            case UNBOX_CONNECT_POWER_PLUG: {
                fragment = new ConnectPowerFragment();
                showAsBackStack = true;
                break;
            }
            case UNBOX_HOLD_ETHERNET_CABLE: {
                fragment = new KeepCableSafeFragment();
                showAsBackStack = true;
                break;
            }
            case UNBOX_SWITCH_ON_HUB: {
                fragment = new SwitchOnHubFragment();
                showAsBackStack = true;
                break;
            }
            case UNBOX_WAIT_FOR_LIGHT: {
                fragment = new WaitForBlueLightFragment();
                showAsBackStack = true;
                break;
            }

            case TURN_OFF_MOBILE_DATA: {
                fragment = new TurnOffMobileDataFragment();
                showAsBackStack = true;
                break;
            }

            case CONNECT_INSTRUCTION_QR: {
                MisLog.findEventByCode("MYH_STARTUP_UNBOXING_COMPLETED");
                ScanQrIntroFragment scanQrIntroFragment = new ScanQrIntroFragment();
                fragment = scanQrIntroFragment;
                scanQrIntroFragment.withToolbarTitle(R.string.myh_hub_setup_activity_title);
                showAsBackStack = true;
                break;
            }

            case QR_CODE_DETECTION: {
                EntryOption entryOption = EntryOption.QR_CODE;
                fragment = new QrCodeFragment();
                showAsBackStack = true;
                break;
            }

            case QR_DETAILED_PERMISSION_REQUEST:
            case LOCATION_DETAILED_PERMISSION_REQUEST: {
                PermissionDetailFragment.PermissionType permissionType;
                // The step alone decides the permission type: the location step stores LOCATION
                // and the QR step stores CAMERA, which the result handler reads back under
                // "permissionType".
                if (to == SetupStep.LOCATION_DETAILED_PERMISSION_REQUEST) {
                    permissionType = PermissionDetailFragment.PermissionType.LOCATION;
                } else {
                    permissionType = PermissionDetailFragment.PermissionType.CAMERA;
                }

                MisLog.findEvent("MYH_STARTUP_DETAILED_PERMISSION_REQUEST_SHOWN", "Permission Type: " + permissionType);
                fragment = new PermissionDetailFragment();
                final Bundle bundle = new Bundle();
                bundle.putSerializable("permissionType", permissionType);
                fragment.setArguments(bundle);
                showAsBackStack = true;
                break;
            }

            case CONNECT_INSTRUCTION_WIFI_LIST: {
                MisLog.findEventByCode("MYH_STARTUP_WIFI_LIST_OPTION_SHOWN");
                fragment = new LocationPermissionFragment();
                showAsBackStack = true;
                break;
            }

            case CONNECT_INSTRUCTION_SETTINGS: {
                EntryOption entryOption = EntryOption.WIFI_LIST;
                fragment = new ManualConnectionFragment();
                showAsBackStack = true;
                break;
            }

            case WIFI_LIST: {
                EntryOption entryOption = EntryOption.WIFI_LIST;
                fragment = new WifiScanFragment();
                showAsBackStack = true;
                break;
            }

            case DISCOVERY_SUCCESS_MESSAGE: {
                // Whatever selectedSsid holds at this point is shown, so on the manual-settings
                // path it may be null or a value from an earlier attempt.
                String network = this.selectedSsid;
                ConnectionSuccessFragment connectionSuccessFragment = new ConnectionSuccessFragment();
                Bundle bundle = new Bundle();
                bundle.putString("arg_network", network);
                connectionSuccessFragment.withToolbarTitle(R.string.cw_hub_setup);
                connectionSuccessFragment.setArguments(bundle);
                fragment = connectionSuccessFragment;
                showAsBackStack = true;
                break;
            }

            case STARTUP_COMPLETED: {
                fragment = new SetupCompleteFragment();
                showAsBackStack = true;
                break;
            }

            case ADMIN_PASSWORD_PROMPT: {
                AdminHelpFragment adminHelpFragment = new AdminHelpFragment();
                fragment = adminHelpFragment;
                adminHelpFragment.withToolbarTitle(R.string.myh_hub_setup_activity_title);
                showAsBackStack = true;
                break;
            }

            case ADMIN_PASSWORD_HELP: {
                AdminPasswordFragment adminPasswordFragment = new AdminPasswordFragment();
                fragment = adminPasswordFragment;
                final Bundle bundle2 = new Bundle();
                // Both password steps show the same fragment and differ only in the "isRetry"
                // flag, false here and true in the retry step.
                bundle2.putBoolean("isRetry", false);
                adminPasswordFragment.setArguments(bundle2);
                adminPasswordFragment.withToolbarTitle(R.string.myh_hub_setup_activity_title);
                showAsBackStack = true;
                break;
            }

            case ADMIN_PASSWORD_RETRY: {
                AdminPasswordFragment adminPasswordFragment = new AdminPasswordFragment();
                fragment = adminPasswordFragment;
                final Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isRetry", true);
                adminPasswordFragment.setArguments(bundle2);
                adminPasswordFragment.withToolbarTitle(R.string.myh_hub_setup_activity_title);
                showAsBackStack = true;
                break;
            }


            case STARTUP_COMPLETED_CONNECT_DEVICES: {
                MisLog.findEventByCode("MYH_STARTUP_WELCOME_JOURNEY_COMPLETED");
                fragment = new ConnectDevicesFragment();
                showAsBackStack = true;
                break;
            }

            case HELP_AND_SUPPORT: {
                fragment = FaqFragment.newInstance();
                showAsBackStack = true;
                break;
            }

            case HELP_WEB: {
                // Shown with no URL, unlike the help result branch, which passes the "help_url" it
                // received.
                fragment = HelpFragment.newInstance(null);
                showAsBackStack = true;
                break;
            }

            default: {
                // The missing target is logged before the exception is thrown, so the failure can
                // be traced even if the exception itself is not reported.
                MisLog.findEvent("MYH_STARTUP_STATE_NOT_IMPLEMNTED", "Target State: " + to);
                throw new IllegalStateException("State not implemented: " + to);
            }
        }

        // Every case that does not throw assigns fragment, which is why this shared call can be
        // made after the switch.
        showFragment(to, fragment, showAsBackStack);
    }
}
