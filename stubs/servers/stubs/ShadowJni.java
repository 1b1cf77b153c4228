/*
 * Stand-in for the hub library's native methods (com.bt.whw.shared.Jni; the native library can't be
 * had), registered for every Robolectric run in src/test/resources/robolectric.properties. Each call the
 * app makes is answered from the home network HubStandIn holds, in the library's form: a return code
 * and JSON in the output builders. Calls are read as the app makes them (see their callers).
 */
package stubs;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.AccessConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = Jni.class, isInAndroidSdk = false)
public class ShadowJni {

    private static HubStandIn hub() {
        return HubStandIn.current();
    }

    @Implementation
    protected static int myh_log_MIS(String platform, String code, String item, StringBuilder output) {
        output.append(hub().misEvent(code, item));
        return 0;
    }

    @Implementation
    protected static int whw_discover_network(String ssid, String password, int pin, String discId, StringBuilder output) {
        return hub().discover(password, output);
    }

    @Implementation
    protected static int whw_validate_network(int scenario, String name, String password, int pin, String discId,
                                              StringBuilder output) {
        return hub().discover(password, output);
    }

    @Implementation
    protected static int myh_check_admin_password(String password, StringBuilder output, StringBuilder errors) {
        return hub().checkAdminPassword(password, output, errors);
    }

    @Implementation
    protected static int myh_set_admin_password(String current, String password, StringBuilder errors) {
        return hub().setAdminPassword(current, password, errors);
    }

    @Implementation
    protected static int myh_get_feature_config(StringBuilder output, StringBuilder errors) {
        return hub().featureConfig(output);
    }

    @Implementation
    protected static int myh_get_help_articles(StringBuilder output, StringBuilder errors) {
        return hub().helpArticles(output);
    }

    @Implementation
    protected static int myh_validate_string(int type, String text, StringBuilder output) {
        output.append(hub().validate(type, text));
        return 0;
    }

    @Implementation
    protected static int myh_get_disc_list(StringBuilder output, StringBuilder errors) {
        return hub().discList(output, errors);
    }

    @Implementation
    protected static int myh_set_disc_name(String uniqueId, String name, StringBuilder errors) {
        return hub().setDiscName(uniqueId, name, errors);
    }

    /** Called with the disc, a colour and the brightness. */
    @Implementation
    protected static int myh_update_led(String uniqueId, int colour, int brightness, StringBuilder errors) {
        return hub().updateLed(uniqueId, brightness, errors);
    }

    @Implementation
    protected static int myh_pair_new_disc(boolean fallback, int pin, StringBuilder output) {
        return hub().pairNewDisc(output);
    }

    @Implementation
    protected static int myh_get_disc_pairing_result(StringBuilder output, StringBuilder errors) {
        return hub().pairingResult(output, errors);
    }

    @Implementation
    protected static int myh_get_lte_disc_info(StringBuilder output, StringBuilder errors) {
        return hub().lteInfo(output, errors);
    }

    @Implementation
    protected static int myh_perform_signal_check(StringBuilder output, StringBuilder errors) {
        return hub().signalCheck(output, errors);
    }

    @Implementation
    protected static int myh_get_current_device(StringBuilder output, StringBuilder errors) {
        return hub().currentDevice(output, errors);
    }

    @Implementation
    protected static int myh_signal_strength_db_to_rating2ghz(int rssi) {
        return HubStandIn.rating(rssi, false);
    }

    @Implementation
    protected static int myh_signal_strength_db_to_rating5ghz(int rssi) {
        return HubStandIn.rating(rssi, true);
    }

    /** Called with the filter, the sort order, the disc of BY_DISC and a search. */
    @Implementation
    protected static int myh_get_device_list(int filter, int sort, String discId, String search, StringBuilder output,
                                             StringBuilder errors) {
        return hub().deviceList(filter, discId, output, errors);
    }

    @Implementation
    protected static int myh_set_device_name(String mac, String name, StringBuilder errors) {
        return hub().changeDevice(mac, errors, (device, e) -> {
            device.name = name;
            return 0;
        });
    }

    @Implementation
    protected static int myh_forget_device(String mac, StringBuilder errors) {
        return hub().forgetDevice(mac, errors);
    }

    @Implementation
    protected static int myh_set_device_block_status(String mac, boolean block, StringBuilder errors) {
        return hub().changeDevice(mac, errors, (device, e) -> {
            device.blocked = block;
            return 0;
        });
    }

    @Implementation
    protected static int myh_set_device_hybrid_speed_boost(String mac, boolean enable, StringBuilder errors) {
        return hub().changeDevice(mac, errors, (device, e) -> {
            device.hybridBoost = enable;
            return 0;
        });
    }

    @Implementation
    protected static int myh_get_device_groups(StringBuilder output, StringBuilder errors) {
        return hub().groupList(output, errors);
    }

    @Implementation
    protected static int myh_get_group_info(String groupId, StringBuilder output, StringBuilder errors) {
        return hub().groupInfo(groupId, output, errors);
    }

    @Implementation
    protected static int myh_create_device_group(String name, StringBuilder output, StringBuilder errors) {
        return hub().createGroup(name, output, errors);
    }

    @Implementation
    protected static int myh_update_device_group_name(String groupId, String name, StringBuilder errors) {
        return hub().renameGroup(groupId, name, errors);
    }

    @Implementation
    protected static int myh_delete_device_group(String groupId, StringBuilder errors) {
        return hub().deleteGroup(groupId, errors);
    }

    @Implementation
    protected static int myh_add_devices_to_group(String groupId, String devices, StringBuilder errors) {
        return hub().addDevicesToGroup(groupId, devices, errors);
    }

    @Implementation
    protected static int myh_remove_device_from_group(String mac, StringBuilder errors) {
        return hub().changeDevice(mac, errors, (device, e) -> {
            device.groupId = null;
            return 0;
        });
    }

    @Implementation
    protected static int myh_get_current_custom_schedule_count(StringBuilder output, StringBuilder errors) {
        return hub().customScheduleCount(output);
    }

    /** Called with the owner's type and id, the schedule's type and name, and its criteria. */
    @Implementation
    protected static int myh_access_control_create_schedule(int ownerType, String ownerId, int type, String name,
                                                            AccessConfig[] configs, StringBuilder output, StringBuilder errors) {
        List<JsonObject> criteria = new ArrayList<>();
        if (configs != null) {
            for (AccessConfig config : configs) {
                criteria.add(new Gson().toJsonTree(config).getAsJsonObject());
            }
        }
        return hub().createSchedule(ownerType, ownerId, type, name, criteria, output, errors);
    }

    @Implementation
    protected static int myh_access_control_delete_schedule(int ownerType, String ownerId, int type, String name,
                                                            StringBuilder output, StringBuilder errors) {
        return hub().changeSchedule(ownerType, ownerId, type, name, output, errors,
                (access, schedule) -> access.schedules.remove(HubStandIn.scheduleKey(type, name)));
    }

    @Implementation
    protected static int myh_access_control_add_criteria(int ownerType, String ownerId, int type, String name, int start,
                                                         int end, boolean[] days, StringBuilder output, StringBuilder errors) {
        String id = "criteria-" + hub().nextId++;
        return hub().changeSchedule(ownerType, ownerId, type, name, output, errors,
                (access, schedule) -> schedule.criteria.add(HubStandIn.criteria(id, start, end, days)));
    }

    @Implementation
    protected static int myh_access_control_edit_criteria(int ownerType, String ownerId, int type, String name, String id,
                                                          int start, int end, boolean[] days, StringBuilder output,
                                                          StringBuilder errors) {
        return hub().changeSchedule(ownerType, ownerId, type, name, output, errors, (access, schedule) -> {
            schedule.criteria.removeIf(item -> item.get("id").getAsString().equals(id));
            schedule.criteria.add(HubStandIn.criteria(id, start, end, days));
        });
    }

    @Implementation
    protected static int myh_access_control_remove_criteria(int ownerType, String ownerId, int type, String name, String id,
                                                            StringBuilder output, StringBuilder errors) {
        return hub().changeSchedule(ownerType, ownerId, type, name, output, errors,
                (access, schedule) -> schedule.criteria.removeIf(item -> item.get("id").getAsString().equals(id)));
    }

    @Implementation
    protected static int myh_access_schedule_set_enabled(int type, int ownerType, String ownerId, String name,
                                                         boolean enabled, StringBuilder output, StringBuilder errors) {
        return hub().changeSchedule(ownerType, ownerId, type, name, output, errors,
                (access, schedule) -> schedule.enabled = enabled);
    }

    /** Called with the owner's type and id and the time of day, in seconds, the pause lasts to. */
    @Implementation
    protected static int myh_access_control_pause(int ownerType, String ownerId, int until, StringBuilder output,
                                                  StringBuilder errors) {
        return hub().pause(ownerType, ownerId, until, output, errors);
    }

    @Implementation
    protected static int myh_access_control_resume(int ownerType, String ownerId, StringBuilder output, StringBuilder errors) {
        return hub().resume(ownerType, ownerId, output, errors);
    }

    @Implementation
    protected static int myh_get_wifi_details(StringBuilder output, StringBuilder errors) {
        return hub().wifiDetails(output, errors);
    }

    @Implementation
    protected static int myh_set_wifi_details(String ssid, String password, String cloudSsid, StringBuilder errors) {
        return hub().setWifiDetails(ssid, password, errors);
    }
}
