/*
 * Concrete HubResources that substitutes Smart Hub 3 artwork, or Hybrid Connect version 2 artwork
 * for other hubs, and otherwise defers to the base lookups through super. Each resource lookup
 * checks getHubType first, then getHybridConnectVersion. Any value its own switch does not cover
 * falls through to the base class, which returns 0 and reports anything it cannot map either.
 * SetupStep values are matched by ordinal, as in the base, so both classes depend on the same
 * constant order. It also builds the LightListItem lists for the pairing-lights screens and picks
 * button title strings per step.
 */
package app.hub.setup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.settings.base.HybridConnectVersion;
import app.analytics2.HubManager;

import app.setup.lights.HybridLightType;
import app.setup.lights.LightListItem;
import app.setup.lights.LightType;


import app.log.MisLog;


import com.bt.btserviceapp.R;
import com.bt.myhlib.HubType;

import java.util.ArrayList;

public class SmartHubResources extends HubResources {

    @Override
    @DrawableRes
    public int getDrawableForScreen(@NonNull SetupStep setupStep) {
        // Checks run in a fixed order: Smart Hub 3 first, then the disc landing page for any other
        // hub, then version 2 art, then the base. For example, a non-SH3 hub with null hubInfo
        // reads as version 1, so every step except the landing page uses the base drawables.
        int icon;
        if (getHubType() == HubType.SMART_HUB_3) {
            // Ordinals missing here, such as 4, 5, 19, 24 or 46 to 73, fall back to the base;
            // ordinal 24 therefore shows btb_4g_setup even on a Smart Hub 3.
            switch (setupStep.ordinal()) {
                case 0:
                    icon = R.drawable.smart_hub_3_front_sh3;
                    break;
                case 3:
                    icon = R.drawable.cw_unbox_cable_leftover;
                    break;
                case 6:
                    icon = R.drawable.fttc_plug_into_phone_socket_sh3;
                    break;
                case 7:
                    icon = R.drawable.fttp_plug_into_phone_socket_sh3;
                    break;
                case 8:
                    icon = R.drawable.switch_on_hub_sh3;
                    break;
                case 10:
                    icon = R.drawable.plug_into_hub_sh3;
                    break;
                case 11:
                    icon = R.drawable.unplug_ethernet_cable_sh3;
                    break;
                case 12:
                    icon = R.drawable.admin_password_sh3;
                    break;
                case 13:
                    icon = R.drawable.scan_qr_code_sh3;
                    break;
                // Ordinals 18 and 23 share one drawable, as do 36, 37 and 38 below.
                case 18:
                case 23:
                    icon = R.drawable.devices_illustration_bb_inactive_sh3;
                    break;
                case 20:
                    icon = R.drawable.powered_active_sh3;
                    break;
                case 21:
                    icon = R.drawable.sh3_success_active_non_chop;
                    break;
                case 22:
                    icon = R.drawable.hub_green_tick_large_sh3;
                    break;
                case 25:
                    icon = R.drawable.btb_4g_plug_disc_hub_sh3;
                    break;
                case 26:
                    icon = R.drawable.btb_4g_unplug_devices_sh3;
                    break;
                case 27:
                    icon = R.drawable.btb_plugin_4g_disc_sh3;
                    break;
                case 28:
                    icon = R.drawable.btb_4g_connect_hub_wireless_sh3;
                    break;
                case 29:
                    icon = R.drawable.switch_on_disc_sh3;
                    break;
                case 30:
                    icon = R.drawable.complete_wifi_2_front_sh3;
                    break;
                case 31:
                    icon = R.drawable.shelves_and_disc_sh3;
                    break;
                case 32:
                    icon = R.drawable.active_cw_disc_sh3;
                    break;
                case 33:
                    icon = R.drawable.unplug_cw_disc_sh3;
                    break;
                case 34:
                    icon = R.drawable.plug_in_paired_disc_cw2;
                    break;
                case 35:
                    icon = R.drawable.plug_in_your_disc_sh3;
                    break;
                // Ordinals 37 to 40 have art only in this SH3 branch; the base switch has no case
                // for them, so on other hubs they end in its default and yield 0.
                case 36:
                case 37:
                case 38:
                    icon = R.drawable.disc_pairing_success_cw2;
                    break;
                case 39:
                    icon = R.drawable.disc_is_connected_orange_sh3;
                    break;
                case 40:
                    icon = R.drawable.disc_is_not_connected_sh3;
                    break;
                case 43:
                    icon = R.drawable.name_your_disc_sh3;
                    break;
                case 44:
                    icon = R.drawable.disc_setup_success_sh3;
                    break;
                default:
                    icon = super.getDrawableForScreen(setupStep);
                    break;
            }
        } else if (setupStep == SetupStep.CW_DISC_SETUP_LANDING_PAGE) {
            icon = R.drawable.disc_front;
        } else {
            // A null hubInfo reads as version 1 here, so only hubs whose flags report version 2
            // reach the switch below.
            HybridConnectVersion connectVersion = getHybridConnectVersion();
            HybridConnectVersion versionTwo = HybridConnectVersion.HYBRID_CONNECT_VERSION_2;
            if (connectVersion == versionTwo) {
                // Only ordinals 24, 27, 28 and 46 to 73 have version 2 art; others, such as 25 and
                // 26, keep the base btb drawables.
                switch (setupStep.ordinal()) {
                    case 24:
                        icon = R.drawable.hybrid_4g_setup_v2;
                        break;
                    case 27:
                        icon = R.drawable.hybrid_plugin_4g_disc_v2;
                        break;
                    case 28:
                        icon = R.drawable.hybrid_4g_connect_hub_wireless_v2;
                        break;
                    case 46:
                    case 54:
                        icon = R.drawable.hybrid_4g_disc_light_status_v2;
                        break;
                    case 47:
                        icon = R.drawable.hybrid_test_4g_signal_v2;
                        break;
                    case 48:
                        icon = R.drawable.hybrid_4g_great_signal_v2;
                        break;
                    case 49:
                        icon = R.drawable.hybrid_4g_good_signal_v2;
                        break;
                    case 50:
                        icon = R.drawable.hybrid_4g_weak_signal_v2;
                        break;
                    case 51:
                        icon = R.drawable.hybrid_4g_no_signal_v2;
                        break;
                    case 52:
                        icon = R.drawable.hybrid_4g_switch_off_disc_v2;
                        break;
                    case 53:
                        icon = R.drawable.hybrid_4g_new_spot_v2;
                        break;
                    case 55:
                        icon = R.drawable.hybrid_4g_hub_success_good_v2;
                        break;
                    case 56:
                        icon = R.drawable.hybrid_4g_hub_success_great_v2;
                        break;
                    case 57:
                        icon = R.drawable.hybrid_4g_hub_success_poor_v2;
                        break;
                    case 58:
                        icon = R.drawable.result_great_4g_great_hub_v2;
                        break;
                    case 59:
                        icon = R.drawable.result_good_4g_great_hub_v2;
                        break;
                    case 60:
                        icon = R.drawable.result_ok_4g_great_hub_v2;
                        break;
                    case 61:
                        icon = R.drawable.result_no_4g_great_hub_v2;
                        break;
                    case 62:
                        icon = R.drawable.result_great_4g_good_hub_v2;
                        break;
                    case 63:
                        icon = R.drawable.result_good_4g_good_hub_v2;
                        break;
                    case 64:
                        icon = R.drawable.result_ok_4g_good_hub_v2;
                        break;
                    case 65:
                        icon = R.drawable.result_no_4g_good_hub_v2;
                        break;
                    case 66:
                        icon = R.drawable.result_great_4g_ok_hub_v2;
                        break;
                    case 67:
                        icon = R.drawable.result_good_4g_ok_hub_v2;
                        break;
                    case 68:
                        icon = R.drawable.result_ok_4g_ok_hub_v2;
                        break;
                    case 69:
                        icon = R.drawable.result_no_4g_ok_hub_v2;
                        break;
                    case 70:
                        icon = R.drawable.result_great_4g_no_hub_v2;
                        break;
                    case 71:
                        icon = R.drawable.result_good_4g_no_hub_v2;
                        break;
                    case 72:
                        icon = R.drawable.result_ok_4g_no_hub_v2;
                        break;
                    case 73:
                        icon = R.drawable.result_no_4g_no_hub_v2;
                        break;
                    default:
                        icon = super.getDrawableForScreen(setupStep);
                        break;
                }
            } else {
                icon = super.getDrawableForScreen(setupStep);
            }
        }
        return icon;
    }

    @Override
    public int getSignalColor(@NonNull LteSignalColor lteSignalColor) {
        int statusColor;
        // Either condition is enough. In that case ordinal 1 becomes the good colour and 2 the
        // weak colour, while 0, 3 and anything else go to the base, giving excellent for 0, error
        // for 3 and 0 otherwise. For example, ordinal 2 is weak here but excellent on a version 1
        // non-SH3 hub.
        if (getHubType() == HubType.SMART_HUB_3 || getHybridConnectVersion() == HybridConnectVersion.HYBRID_CONNECT_VERSION_2) {
            int ordinal = lteSignalColor.ordinal();
            if (ordinal == 1) {
                statusColor = R.color.cw_connection_status_good_color;
            } else if (ordinal != 2) {
                statusColor = super.getSignalColor(lteSignalColor);
            } else {
                statusColor = R.color.cw_connection_status_weak_color;
            }
        } else {
            statusColor = super.getSignalColor(lteSignalColor);
        }
        return statusColor;
    }

    @Override
    public int getDashboardIcon(@NonNull DashboardIcon dashboardIcon) {
        int icon;
        // Smart Hub 3 is checked first, so its icons take precedence over version 2 ones even when
        // the flags report version 2.
        if (getHubType() == HubType.SMART_HUB_3) {
            // Constants whose ordinal lies between LTE_DISC_CONNECTION_EXCELLENT_DASHBOARD and
            // LTE_DISCONNECTION_DASHBOARD inclusive take the second switch and all others take the
            // first. The split therefore follows DashboardIcon's declaration order, even though
            // the switches themselves match by name.
            if (dashboardIcon.ordinal() < DashboardIcon.LTE_DISC_CONNECTION_EXCELLENT_DASHBOARD.ordinal() || dashboardIcon.ordinal() > DashboardIcon.LTE_DISCONNECTION_DASHBOARD.ordinal()) {
                switch (dashboardIcon) {
                    case HUB_ICON_DASHBOARD:
                        icon = R.drawable.ic_cw_smarthub_3_dashboard;
                        break;
                    case SETUP_NEW_DISC_DASHBOARD:
                    // Both setup buttons share one SH3 icon.
                    case SETUP_LTE_DISC_DASHBOARD:
                        icon = R.drawable.ic_cw_setup_new_disc_sh3_dashboard;
                        break;
                    case MULTI_DISC_BUTTON_DASHBOARD:
                        icon = R.drawable.multi_disc_sh3;
                        break;
                    case DISC_CONNECTION_EXCELLENT_DASHBOARD:
                        icon = R.drawable.ic_cw_disc_connection_excellent_sh3_dashboard;
                        break;
                    case DISC_CONNECTION_POOR_DASHBOARD:
                        icon = R.drawable.ic_cw_disc_connection_weak_sh3_dashboard;
                        break;
                    case DISC_CONNECTION_GOOD_DASHBOARD:
                        icon = R.drawable.ic_cw_disc_connection_good_sh3_dashboard;
                        break;
                    case DISC_DISCONNECTION_DASHBOARD:
                        icon = R.drawable.ic_cw_disc_connection_error_sh3_dashboard;
                        break;
                    default:
                        icon = super.getDashboardIcon(dashboardIcon);
                        break;
                }
            } else {
                switch (dashboardIcon) {
                    case LTE_DISC_CONNECTION_EXCELLENT_DASHBOARD:
                        icon = R.drawable.dashboard_4g_disc_great_signal_sh3;
                        break;
                    case LTE_DISC_CONNECTION_GOOD_DASHBOARD:
                        icon = R.drawable.dashboard_4g_disc_good_signal_sh3;
                        break;
                    case LTE_DISC_CONNECTION_POOR_DASHBOARD:
                        icon = R.drawable.dashboard_4g_disc_weak_signal_sh3;
                        break;
                    case LTE_DISCONNECTION_DASHBOARD:
                        icon = R.drawable.dashboard_4g_not_connected_signal_sh3;
                        break;
                    case LTE_SIGNAL_ICON_GOOD_DASHBOARD:
                        icon = R.drawable.ic_lte_4g_good_signal_sh3_dashboard;
                        break;
                    case LTE_SIGNAL_ICON_POOR_DASHBOARD:
                        icon = R.drawable.ic_lte_4g_poor_signal_sh3_dashboard;
                        break;
                    case LTE_SIGNAL_ICON_DISCONNECTED_DASHBOARD:
                        icon = R.drawable.ic_btb_connection_error_info_red_dashboard;
                        break;
                    default:
                        // LTE_SIGNAL_ICON_EXCELLENT_DASHBOARD has no case in either SH3 switch, so
                        // it gets the base great-signal icon.
                        icon = super.getDashboardIcon(dashboardIcon);
                        break;
                }
            }
        } else {
            HybridConnectVersion connectVersion = getHybridConnectVersion();
            HybridConnectVersion versionTwo = HybridConnectVersion.HYBRID_CONNECT_VERSION_2;
            // Version 2 hubs reuse the result_* v2 screen drawables for the LTE disc connection
            // icons, and the SH3 signal icons for the signal states;
            // LTE_SIGNAL_ICON_EXCELLENT_DASHBOARD and every icon not listed fall through to the
            // base.
            if (connectVersion == versionTwo) {
                switch (dashboardIcon) {
                    case LTE_DISC_CONNECTION_EXCELLENT_DASHBOARD:
                        icon = R.drawable.result_great_4g_good_hub_v2;
                        break;
                    case LTE_DISC_CONNECTION_GOOD_DASHBOARD:
                        icon = R.drawable.result_good_4g_ok_hub_v2;
                        break;
                    case LTE_DISC_CONNECTION_POOR_DASHBOARD:
                        icon = R.drawable.result_ok_4g_good_hub_v2;
                        break;
                    case LTE_DISCONNECTION_DASHBOARD:
                        icon = R.drawable.result_no_4g_no_hub_v2;
                        break;
                    case LTE_SIGNAL_ICON_GOOD_DASHBOARD:
                        icon = R.drawable.ic_lte_4g_good_signal_sh3_dashboard;
                        break;
                    case LTE_SIGNAL_ICON_POOR_DASHBOARD:
                        icon = R.drawable.ic_lte_4g_poor_signal_sh3_dashboard;
                        break;
                    case LTE_SIGNAL_ICON_DISCONNECTED_DASHBOARD:
                        icon = R.drawable.ic_btb_connection_error_info_red_dashboard;
                        break;
                    default:
                        icon = super.getDashboardIcon(dashboardIcon);
                        break;
                }
            } else {
                icon = super.getDashboardIcon(dashboardIcon);
            }
        }
        return icon;
    }

    /**
     * Returns a new list on each call, laid out as header, central lights, header, 4G signal bars;
     * the header rows are built from string ids, while the light rows come from addEntries.
     */
    public final ArrayList<LightListItem> getHybridLightEntries() {
        ArrayList<LightListItem> arrayList = new ArrayList<>();
        arrayList.add(new LightListItem(R.string.hybrid_connect_central_lights));
        // HybridLightType arrays are passed where LightStyle[] is expected, so each element
        // becomes a row through LightListItem's style constructor.
        HybridLightType[] hybridCentralLights = HybridLightType.getHybridCentralLights();
        addEntries(hybridCentralLights, arrayList);
        arrayList.add(new LightListItem(R.string.hybrid_connect_signal_bars));
        HybridLightType[] fourGSignalBars = HybridLightType.get4GSignalBars();
        addEntries(fourGSignalBars, arrayList);
        return arrayList;
    }

    /**
     * The parameter is app.ui.lightinfo.LightType, while the arrays below use the imported
     * app.setup.lights.LightType. LTE is tested before the switch, and ordinal 4 also returns the
     * hybrid list. A null argument passes the == test and then throws from ordinal().
     */
    public ArrayList<LightListItem> getPairingLightEntries(app.ui.lightinfo.LightType pairingLightType) {
        LightType[] lightTypeArr;
        if (pairingLightType == app.ui.lightinfo.LightType.LTE) {
            return getHybridLightEntries();
        }
        // Read on every call, though only ordinal 0 uses it: FTTP hubs get fttpHubLights and
        // others get bbHubLights, both for the current hub type.
        boolean isFttp = HubManager.getInstance().isFibreToPremises();
        HubType hubType = getHubType();
        switch (pairingLightType.ordinal()) {
            case 0:
                lightTypeArr = isFttp ? LightType.fttpHubLights(hubType) : LightType.bbHubLights(hubType);
                break;
            case 1:
                lightTypeArr = LightType.startUpDiscLights();
                break;
            case 2:
                lightTypeArr = LightType.wpsPairingDiscLights();
                break;
            case 3:
                lightTypeArr = LightType.ethernetPairingDiscLights(hubType);
                break;
            case 4:
                return getHybridLightEntries();
            default:
                // Unknown types are only logged at info level and give an empty list, not an error
                // report.
                MisLog.info("Unhandled_Type " + pairingLightType);
                return new ArrayList<>();
        }
        // Array-based lists carry no header rows, unlike the hybrid list.
        ArrayList<LightListItem> arrayList = new ArrayList<>();
        addEntries(lightTypeArr, arrayList);
        return arrayList;
    }

    public int getButtonTitleRes(@NonNull SetupStep setupStep) {
        int buttonTitle;
        // && binds tighter than ||, so this reads as SH3, or any step from CW_DISC_PAIRING_SUCCESS
        // to CW_FIND_NEW_LOCATION_POP_UP in declaration order whatever the hub.
        if (getHubType() == HubType.SMART_HUB_3 || setupStep.compareTo(SetupStep.CW_DISC_PAIRING_SUCCESS) >= 0 && setupStep.compareTo(SetupStep.CW_FIND_NEW_LOCATION_POP_UP) <= 0) {
            // The first switch titles ordinals 0, 14, 35, 40 and 42, and the second only 0, 14 and
            // 35. Ordinal 35 gives start_test_sh3 here but myh_next below, and any untitled step
            // returns 0 and is reported.
            switch (setupStep.ordinal()) {
                case 0:
                    buttonTitle = R.string.myh_get_started_button_title_new_sh3;
                    break;
                case 14:
                    buttonTitle = R.string.myh_back_to_hub_setup_sh3;
                    break;
                case 35:
                    buttonTitle = R.string.start_test_sh3;
                    break;
                case 40:
                    buttonTitle = R.string.cw_disc_setup_not_connected_primary_button;
                    break;
                case 42:
                    buttonTitle = R.string.cw_move_disc;
                    break;
                default:
                    buttonTitle = 0;
                    MisLog.reportError("ResourceTypeNotSupported " + setupStep);
                    break;
            }
        } else {
            switch (setupStep.ordinal()) {
                case 0:
                    buttonTitle = R.string.myh_get_started_button_title_new;
                    break;
                case 14:
                    buttonTitle = R.string.myh_back_to_hub_setup;
                    break;
                case 35:
                    buttonTitle = R.string.myh_next;
                    break;
                default:
                    buttonTitle = 0;
                    MisLog.reportError("ResourceTypeNotSupported " + setupStep);
                    break;
            }
        }
        return buttonTitle;
    }
}
