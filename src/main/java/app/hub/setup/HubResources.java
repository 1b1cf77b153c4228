/*
 * Abstract base that turns setup steps, LTE signal colours and dashboard icon kinds into Android
 * drawable and colour resource ids. For anything it cannot map, it returns 0 and reports through
 * MisLog. Hub type and hybrid-connect version come from hubInfo, with defaults when it is null.
 * Subclasses such as SmartHubResources check these values first, then defer to the methods here
 * through super. Each new instance starts a HelpListAsyncTask whose callback holds this instance,
 * and addEntries is the shared helper that turns light styles into list rows.
 */
package app.hub.setup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.settings.base.HybridConnectVersion;
import app.settings.base.ProductFlags;

import app.setup.lights.LightListItem;
import app.setup.lights.LightStyle;

import app.log.MisLog;

import common.util.BillingUtils;

import com.bt.btserviceapp.R;
import com.bt.myhlib.HubType;
import com.bt.whw.shared.model.HelpMenuData;
import com.bt.whw.shared.network.help.HelpListAsyncTask;

import java.util.ArrayList;
import java.util.Objects;

public abstract class HubResources implements HubSetupContract {
    /**
     * Product flags for the connected hub; when null, getHubType falls back to SMART_HUB_2 and
     * getHybridConnectVersion to version 1.
     */
    public ProductFlags hubInfo;
    public ArrayList<HelpMenuData> helpMenus;

    public HubResources() {
        // Runs at construction, so every instance, subclasses included, starts its own
        // HelpListAsyncTask, and the callback is handed this instance as its owner.
        new HelpListAsyncTask(new HelpListCallback(this)).execute();
    }

    /**
     * Appends one LightListItem per style to the caller's list in array order and returns nothing;
     * an empty array leaves the list unchanged, and a null array throws NullPointerException from
     * the for-each loop.
     */
    public void addEntries(LightStyle[] arr, ArrayList<LightListItem> arrayList) {
        for (LightStyle lightStyle : arr) {
            arrayList.add(new LightListItem(lightStyle));
        }
    }

    public HubType getHubType() {
        // Reads the field once into a local so the null test and the branch see the same value; a
        // null hubInfo yields SMART_HUB_2.
        ProductFlags info = this.hubInfo;
        HubType result;
        if (info == null) {
            result = HubType.SMART_HUB_2;
        } else {
            // Both branches currently report a Smart Hub 2
            Objects.requireNonNull(info);
            result = HubType.SMART_HUB_2;
        }
        return result;
    }

    public HybridConnectVersion getHybridConnectVersion() {
        // Null hubInfo means version 1; otherwise the flags' own hybridConnectVersion is returned
        // as it is, and SmartHubResources compares the result with == against
        // HYBRID_CONNECT_VERSION_2.
        ProductFlags info = this.hubInfo;
        return info == null ? HybridConnectVersion.HYBRID_CONNECT_VERSION_1 : info.hybridConnectVersion;
    }

    // Steps are matched by their position in SetupStep
    @DrawableRes
    public int getDrawableForScreen(@NonNull SetupStep setupStep) {
        int icon;
        // Because matching is by ordinal, inserting or reordering SetupStep constants silently
        // moves icons. Ordinals with no case here, such as 1, 2, 9, 14 to 17, 37 to 42 and 45,
        // reach the default. For example, ordinal 9 returns 0 and reports ResourceTypeNotSupported
        // followed by the step's string form.
        switch (setupStep.ordinal()) {
            case 0:
                icon = R.drawable.smarthub;
                break;
            case 3:
                icon = R.drawable.cw_unbox_cable_leftover;
                break;
            case 4:
                icon = R.drawable.hub_with_green_tick;
                break;
            case 5:
                icon = R.drawable.hub_with_red_icon;
                break;
            case 6:
                icon = R.drawable.unbox_connect_hub;
                break;
            case 7:
                icon = R.drawable.unbox_connect_hub_fttp;
                break;
            case 8:
                icon = R.drawable.smarthub_highlight_power_button;
                break;
            case 10:
                icon = R.drawable.pair_ethernet_plug_in_cable;
                break;
            case 11:
                icon = R.drawable.pair_ethernet_unplug_cable;
                break;
            case 12:
                icon = R.drawable.admin_password_help;
                break;
            case 13:
                icon = R.drawable.qrcode;
                break;
            case 18:
                icon = R.drawable.smarthub_wait_for_generic_light;
                break;
            case 19:
                icon = R.drawable.smarthub_wait_for_orange_light;
                break;
            case 20:
                icon = R.drawable.smarthub_wait_for_blue_light;
                break;
            case 21:
                icon = R.drawable.myh_green_tick_large_generic_bb_inactive;
                break;
            case 22:
                icon = R.drawable.myh_green_tick_large;
                break;
            case 23:
                icon = R.drawable.devices_illustration_bb_inactive;
                break;
            case 24:
                icon = R.drawable.btb_4g_setup;
                break;
            case 25:
                icon = R.drawable.btb_4g_plug_disc_hub;
                break;
            case 26:
                icon = R.drawable.btb_4g_unplug_devices;
                break;
            case 27:
                icon = R.drawable.btb_plugin_4g_disc;
                break;
            case 28:
                icon = R.drawable.btb_4g_connect_hub_wireless;
                break;
            case 29:
                icon = R.drawable.turn_on_wifi_disc_near_hub;
                break;
            // Ordinals 30, 32 and 43 all resolve to disc_blue_light, so those screens share one
            // picture.
            case 30:
                icon = R.drawable.disc_blue_light;
                break;
            case 31:
                icon = R.drawable.disc_setup_tips_placement;
                break;
            case 32:
                icon = R.drawable.disc_blue_light;
                break;
            case 33:
                icon = R.drawable.unplug_disc_power_cable;
                break;
            case 34:
                icon = R.drawable.disc_plugin_red;
                break;
            case 35:
                icon = R.drawable.cw_wait_for_lights;
                break;
            case 36:
                icon = R.drawable.disc_pairing_success;
                break;
            case 43:
                icon = R.drawable.disc_blue_light;
                break;
            case 44:
                icon = R.drawable.cw_disc_blue_light_green_tick;
                break;
            // Ordinals 46 and 54 fall through to the same drawable.
            case 46:
            case 54:
                icon = R.drawable.btb_4g_disc_light_status;
                break;
            case 47:
                icon = R.drawable.btb_test_4g_signal;
                break;
            case 48:
                icon = R.drawable.btb_4g_great_signal;
                break;
            case 49:
                icon = R.drawable.btb_4g_good_signal;
                break;
            case 50:
                icon = R.drawable.btb_4g_weak_signal;
                break;
            case 51:
                icon = R.drawable.btb_4g_no_signal;
                break;
            case 52:
                icon = R.drawable.btb_4g_switch_off_disc;
                break;
            case 53:
                icon = R.drawable.btb_4g_new_spot;
                break;
            case 55:
                icon = R.drawable.btb_4g_hub_success_good;
                break;
            case 56:
                icon = R.drawable.btb_4g_hub_success_great;
                break;
            case 57:
                icon = R.drawable.btb_4g_hub_success_poor;
                break;
            // Ordinals 58 to 73 form a four-by-four grid of result pictures: the 4G part of the
            // name cycles great, good, ok, no with each ordinal and the hub part advances every
            // four. So 58 is great 4G with great hub, 62 is great 4G with good hub, and 73 is no
            // 4G with no hub.
            case 58:
                icon = R.drawable.result_great_4g_great_hub;
                break;
            case 59:
                icon = R.drawable.result_good_4g_great_hub;
                break;
            case 60:
                icon = R.drawable.result_ok_4g_great_hub;
                break;
            case 61:
                icon = R.drawable.result_no_4g_great_hub;
                break;
            case 62:
                icon = R.drawable.result_great_4g_good_hub;
                break;
            case 63:
                icon = R.drawable.result_good_4g_good_hub;
                break;
            case 64:
                icon = R.drawable.result_ok_4g_good_hub;
                break;
            case 65:
                icon = R.drawable.result_no_4g_good_hub;
                break;
            case 66:
                icon = R.drawable.result_great_4g_ok_hub;
                break;
            case 67:
                icon = R.drawable.result_good_4g_ok_hub;
                break;
            case 68:
                icon = R.drawable.result_ok_4g_ok_hub;
                break;
            case 69:
                icon = R.drawable.result_no_4g_ok_hub;
                break;
            case 70:
                icon = R.drawable.result_great_4g_no_hub;
                break;
            case 71:
                icon = R.drawable.result_good_4g_no_hub;
                break;
            case 72:
                icon = R.drawable.result_ok_4g_no_hub;
                break;
            case 73:
                icon = R.drawable.result_no_4g_no_hub;
                break;
            default:
                // 0 is never a valid resource id; the method logs and returns it rather than
                // throwing, so a zero result is how callers can tell nothing matched.
                icon = 0;
                MisLog.reportError("ResourceTypeNotSupported " + setupStep);
                break;
        }
        return icon;
    }

    public int getSignalColor(@NonNull LteSignalColor lteSignalColor) {
        int statusColor;
        // Ordinals 0, 1 and 2 all map to the excellent colour here and 3 to the error colour; any
        // other ordinal returns 0 and reports the constant's name. SmartHubResources splits
        // ordinals 1 and 2 into good and weak colours for the hubs it handles specially.
        int ordinal = lteSignalColor.ordinal();
        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            statusColor = R.color.cw_connection_status_excellent_color;
        } else if (ordinal != 3) {
            statusColor = 0;
            MisLog.reportError(BillingUtils.newBuilder("ResourceTypeNotSupported ").append(lteSignalColor.name()).toString());
        } else {
            statusColor = R.color.cw_connection_status_errornotconnected_color;
        }
        return statusColor;
    }

    public int getDashboardIcon(@NonNull DashboardIcon dashboardIcon) {
        int icon;
        // Matched by constant name rather than ordinal, so reordering DashboardIcon does not
        // change results here; any constant not listed returns 0 and is reported by its name.
        switch (dashboardIcon) {
            case HUB_ICON_DASHBOARD:
                icon = R.drawable.ic_cw_smarthub_dashboard;
                break;
            case SETUP_NEW_DISC_DASHBOARD:
                icon = R.drawable.ic_cw_setup_new_disc_dashboard;
                break;
            case MULTI_DISC_BUTTON_DASHBOARD:
                icon = R.drawable.multi_disc;
                break;
            case DISC_CONNECTION_EXCELLENT_DASHBOARD:
                icon = R.drawable.ic_cw_disc_connection_excellent_dashboard;
                break;
            case DISC_CONNECTION_POOR_DASHBOARD:
                icon = R.drawable.ic_cw_disc_connection_weak_dashboard;
                break;
            case DISC_CONNECTION_GOOD_DASHBOARD:
                icon = R.drawable.ic_cw_disc_connection_good_dashboard;
                break;
            case DISC_DISCONNECTION_DASHBOARD:
                icon = R.drawable.ic_cw_disc_connection_error_dashboard;
                break;
            case SETUP_LTE_DISC_DASHBOARD:
                icon = R.drawable.ic_cw_setup_4g_disc_dashboard;
                break;
            case LTE_DISC_CONNECTION_EXCELLENT_DASHBOARD:
                icon = R.drawable.dashboard_4g_disc_great_signal;
                break;
            case LTE_DISC_CONNECTION_GOOD_DASHBOARD:
                icon = R.drawable.dashboard_4g_disc_good_signal;
                break;
            case LTE_DISC_CONNECTION_POOR_DASHBOARD:
                icon = R.drawable.dashboard_4g_disc_weak_signal;
                break;
            case LTE_DISCONNECTION_DASHBOARD:
                icon = R.drawable.dashboard_4g_not_connected_signal;
                break;
            case LTE_SIGNAL_ICON_EXCELLENT_DASHBOARD:
                icon = R.drawable.ic_btb_4g_great_signal_dashboard;
                break;
            case LTE_SIGNAL_ICON_GOOD_DASHBOARD:
                icon = R.drawable.ic_btb_4g_good_signal_dashboard;
                break;
            case LTE_SIGNAL_ICON_POOR_DASHBOARD:
                icon = R.drawable.ic_btb_4g_weak_signal_dashboard;
                break;
            case LTE_SIGNAL_ICON_DISCONNECTED_DASHBOARD:
                icon = R.drawable.ic_btb_4g_no_connection_signal_dashboard;
                break;
            default:
                icon = 0;
                MisLog.reportError(BillingUtils.newBuilder("ResourceTypeNotSupported ").append(dashboardIcon.name()).toString());
                break;
        }
        return icon;
    }
}
