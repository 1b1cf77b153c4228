/*
 * Stand-in for the customer's home network as the hub library (the native library behind
 * com.bt.whw.shared.Jni, which can't be had) sees it: the Smart Hub and its discs, the devices on the
 * network, device groups and their access controls (pause, bedtime and custom schedules), the Wi-Fi
 * name and password, the hub's admin password (with its lock-out), disc pairing, the 4G disc and the
 * MIS event catalogue the app looks its log and error codes up in. ShadowJni answers the library's
 * calls from it: what one call changes, the next call returns. A test arranges the network here
 * (devices, a disc waiting to pair, an unreachable hub) before the app asks.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HubStandIn {
    public static final int OK = 0;
    public static final int FAILURE = -1;
    public static final int INVALID_PARAM = -4;
    public static final int PERMISSION_DENIED = -6;
    public static final int NETWORK_ERROR = -7;
    public static final int RESOURCE_EXISTS = -8;

    private static HubStandIn current;

    /** Whether the phone can reach the hub (it is on the hub's Wi-Fi). */
    public boolean reachable = true;
    public String adminPassword = "HubAdmin1";
    public int failedLogins;
    public long lockedUntil;
    public String ssid = "BT-HUB-7FQ2";
    public String wifiPassword = "Fq7Rk2Lm9Tp4";
    public final List<Disc> discs = new ArrayList<>();
    public final List<Device> devices = new ArrayList<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public Lte lteDisc;
    /** A 4G disc plugged in, not set up yet: the set-up's signal test finds it. */
    public Lte lteDiscPluggedIn;
    /** A disc plugged in and ready to pair: the next WPS pairing finds it, or the app's search for a disc by cable. */
    public Disc discWaitingToPair;
    public String pairing = "MYH_PAIR_IDLE";
    public int pairingPolls;
    public int nextId = 1;
    /** Every MIS code the app looked up, in order: its log. */
    public final List<String> misLog = new ArrayList<>();

    public HubStandIn() {
        Disc hub = new Disc("hub", "Smart Hub 2", "+SH2-4407-0001", "a0:b5:3c:00:00:01", null);
        hub.signal = 4;
        discs.add(hub);
        Device phone = new Device("Pixel phone", "02:1a:11:f0:00:01", "192.168.1.64", "hub", -52);
        phone.current = true;
        devices.add(phone);
        devices.add(new Device("Living room TV", "02:1a:11:f0:00:02", "192.168.1.65", "hub", -61));
        Device laptop = new Device("Work laptop", "02:1a:11:f0:00:03", "192.168.1.66", "hub", 0);
        laptop.online = false;
        devices.add(laptop);
        arrange(System.getProperty("network", ""));
    }

    /**
     * The start command's option -Dnetwork (README), the network's state as the app starts: hub-not-found (the phone isn't
     * on the hub's Wi-Fi), new-disc (a new disc plugged in, ready to pair), 4g-disc (a 4G disc plugged in, not set up).
     */
    private void arrange(String network) {
        reachable = !network.equals("hub-not-found");
        if (network.equals("new-disc")) {
            discWaitingToPair = new Disc("disc-2", "Disc", "+WD-0002", "a0:b5:3c:00:00:03", null);
        } else if (network.equals("4g-disc")) {
            lteDiscPluggedIn = new Lte();
        }
    }

    public static synchronized HubStandIn current() {
        if (current == null) {
            current = new HubStandIn();
        }
        return current;
    }

    /** A new network, as the stand-in starts with, for the next run or test. */
    public static synchronized HubStandIn reset() {
        current = new HubStandIn();
        return current;
    }

    // ---- the network's parts ----

    public static class Disc {
        public String id;
        public String uniqueId;
        public String name;
        public String serial;
        public String mac;
        public String parentId;
        public boolean online = true;
        public int signal = 3;
        public int brightness = 100;

        public Disc(String id, String name, String serial, String mac, String parentId) {
            this.id = id;
            this.uniqueId = "uid-" + id;
            this.name = name;
            this.serial = serial;
            this.mac = mac;
            this.parentId = parentId;
        }
    }

    public static class Device {
        public String name;
        public String mac;
        public String ip;
        public String parentId;
        public int rssi;
        public boolean online = true;
        public boolean ethernet;
        public boolean current;
        public boolean blocked;
        public boolean hybridBoost;
        public String groupId;
        public final Access access = new Access();

        public Device(String name, String mac, String ip, String parentId, int rssi) {
            this.name = name;
            this.mac = mac;
            this.ip = ip;
            this.parentId = parentId;
            this.rssi = rssi;
        }
    }

    public static class Group {
        public String id;
        public String name;
        public final Access access = new Access();

        public Group(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** The access controls of a device or group: a pause and its schedules (the bedtime one has no name). */
    public static class Access {
        public boolean paused;
        public long pausedUntil;
        public final Map<String, Schedule> schedules = new LinkedHashMap<>();
    }

    public static class Schedule {
        public String name;
        public int type;
        public boolean enabled = true;
        public final List<JsonObject> criteria = new ArrayList<>();
    }

    public static class Lte {
        public String mac = "a0:b5:3c:00:04:01";
        public String name = "4G Assure disc";
        public int signal = 3;
        public int brightness = 2;
        public boolean usingLte;
    }

    // ---- discovery and the admin password ----

    public int discover(String password, StringBuilder out) {
        JsonObject result = new JsonObject();
        if (!reachable) {
            result.addProperty("discovery_result", "NO_RESPONSE");
            out.append(result);
            return NETWORK_ERROR;
        }
        result.addProperty("discovery_result", "SUCCESS");
        result.addProperty("admin_password_verified", password != null && !locked() && password.equals(adminPassword));
        result.addProperty("setup_required", false);
        result.addProperty("network_id", discs.get(0).serial);
        result.addProperty("current_device_online", true);
        result.add("master_disc", discTree(discs.get(0)));
        out.append(result);
        return OK;
    }

    public boolean locked() {
        return System.currentTimeMillis() < lockedUntil;
    }

    /** Five wrong tries lock the admin password out for a minute. */
    public int checkAdminPassword(String password, StringBuilder out, StringBuilder error) {
        if (!reachable) {
            return error(error, NETWORK_ERROR, "HUB_NOT_REACHABLE", "The hub can't be reached");
        }
        boolean correct = !locked() && password != null && password.equals(adminPassword);
        if (correct) {
            failedLogins = 0;
        } else if (!locked() && ++failedLogins >= 5) {
            lockedUntil = System.currentTimeMillis() + 60_000;
            failedLogins = 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", correct);
        result.addProperty("block_time", locked() ? (int) ((lockedUntil - System.currentTimeMillis() + 999) / 1000) : 0);
        out.append(result);
        return OK;
    }

    public int setAdminPassword(String oldPassword, String newPassword, StringBuilder error) {
        if (!adminPassword.equals(oldPassword)) {
            return error(error, PERMISSION_DENIED, "CHPASS_INVALID_CURRENT", "The current admin password is not right");
        }
        if (!validate(4, newPassword).get("is_valid").getAsBoolean()) {
            return error(error, INVALID_PARAM, "CHPASS_INVALID_PASSWORD", "The new admin password is not allowed");
        }
        adminPassword = newPassword;
        return OK;
    }

    // ---- discs ----

    public Disc disc(String idOrUniqueId) {
        for (Disc disc : discs) {
            if (disc.id.equals(idOrUniqueId) || disc.uniqueId.equals(idOrUniqueId) || disc.mac.equals(idOrUniqueId)) {
                return disc;
            }
        }
        return null;
    }

    public JsonObject discTree(Disc disc) {
        JsonObject json = new JsonObject();
        json.addProperty("disc_id", disc.id);
        json.addProperty("unique_id", disc.uniqueId);
        json.addProperty("name", disc.name);
        json.addProperty("serial_no", disc.serial);
        json.addProperty("disc_mac", disc.mac);
        json.addProperty("model", disc.parentId == null ? "Smart Hub 2" : "Complete Wi-Fi disc");
        json.addProperty("firmware_version", "SG4B1000B540");
        json.addProperty("disc_ip", disc.parentId == null ? "192.168.1.254" : "192.168.1." + (200 + discs.indexOf(disc)));
        json.addProperty("is_master", disc.parentId == null);
        json.addProperty("is_online", disc.online);
        json.addProperty("sync_completed", true);
        json.addProperty("connection", disc.parentId == null ? "ETHERNET" : "WIFI");
        json.addProperty("signal_strength", SIGNALS[disc.online ? disc.signal : 0]);
        json.addProperty("location_quality", quality(disc.online ? disc.signal : 0));
        json.addProperty("connected_device_count", devicesOf(disc.id).size());
        JsonObject led = new JsonObject();
        led.addProperty("brightness", disc.brightness);
        json.add("led", led);
        JsonArray children = new JsonArray();
        for (Disc child : discs) {
            if (disc.id.equals(child.parentId)) {
                children.add(discTree(child));
            }
        }
        json.add("children", children);
        return json;
    }

    public int discList(StringBuilder out, StringBuilder error) {
        if (!reachable) {
            return error(error, NETWORK_ERROR, "HUB_NOT_REACHABLE", "The hub can't be reached");
        }
        // a disc plugged in by cable pairs with the hub once the app looks for it
        if (discWaitingToPair != null && misLog.contains("MYH_ETHERNET_PAIR_START_SEARCHING_FOR_DISC")) {
            pairWaitingDisc();
        }
        JsonObject result = new JsonObject();
        result.add("master_disk", discTree(discs.get(0)));
        if (lteDisc != null) {
            result.add("lte_disc", lte());
        }
        out.append(result);
        return OK;
    }

    public int setDiscName(String uniqueId, String name, StringBuilder error) {
        Disc disc = disc(uniqueId);
        if (disc == null) {
            return error(error, INVALID_PARAM, "DISC_NOT_FOUND", "No such disc");
        }
        disc.name = name;
        return OK;
    }

    public int updateLed(String uniqueId, int brightness, StringBuilder error) {
        Disc disc = disc(uniqueId);
        if (disc == null) {
            return error(error, INVALID_PARAM, "DISC_NOT_FOUND", "No such disc");
        }
        disc.brightness = brightness;
        return OK;
    }

    /** WPS pairing: the disc waiting to pair (if any) joins the network after a poll. */
    public int pairNewDisc(StringBuilder out) {
        pairing = "MYH_PAIR_WPS_IN_PROGRESS";
        pairingPolls = 0;
        return OK;
    }

    public int pairingResult(StringBuilder out, StringBuilder error) {
        JsonObject result = new JsonObject();
        if (pairing.equals("MYH_PAIR_WPS_IN_PROGRESS") || pairing.equals("MYH_PAIR_POLLING_DISC")) {
            pairingPolls++;
            if (discWaitingToPair != null && pairingPolls > 1) {
                pairing = "MYH_PAIR_SUCCESS";
                result.add("disc", discTree(pairWaitingDisc()));
            } else if (discWaitingToPair == null && pairingPolls > 2) {
                pairing = "MYH_PAIR_WPS_TIMED_OUT";
                error.append(misEvent("MYH_DISC_PAIR_FAILURE", ""));
            } else {
                pairing = "MYH_PAIR_POLLING_DISC";
            }
        }
        result.addProperty("status", pairing.equals("MYH_PAIR_SUCCESS") ? 100 : 50);
        result.addProperty("status_enum", pairing);
        out.append(result);
        return OK;
    }

    /** The disc waiting to pair joins the network, linked to the hub. */
    private Disc pairWaitingDisc() {
        Disc disc = discWaitingToPair;
        discWaitingToPair = null;
        disc.parentId = discs.get(0).id;
        discs.add(disc);
        return disc;
    }

    public int lteInfo(StringBuilder out, StringBuilder error) {
        if (lteDiscPluggedIn != null) {
            lteDisc = lteDiscPluggedIn;
            lteDiscPluggedIn = null;
        }
        if (lteDisc == null) {
            return error(error, FAILURE, "LTE_DISC_NOT_FOUND", "No 4G disc");
        }
        out.append(lte());
        return OK;
    }

    public JsonObject lte() {
        JsonObject json = new JsonObject();
        json.addProperty("mac", lteDisc.mac);
        json.addProperty("name", lteDisc.name);
        json.addProperty("serial_number", "+4G-0001");
        json.addProperty("ip", "192.168.1.250");
        json.addProperty("firmware_version", "LTE4G-1.0.12");
        json.addProperty("lte_signal_strength_rssi", -110 + 10 * lteDisc.signal);
        json.addProperty("link_status", "UP");
        json.addProperty("modem_status", "CONNECTED");
        json.addProperty("using_lte_connection", lteDisc.usingLte);
        json.addProperty("lte_signal_strength", SIGNALS[lteDisc.signal]);
        json.addProperty("local_signal_strength", "EXCELLENT");
        json.addProperty("connection", "WIFI");
        JsonObject led = new JsonObject();
        led.addProperty("brightness", lteDisc.brightness);
        json.add("led", led);
        return json;
    }

    // ---- signal ----

    public static final String[] SIGNALS = {"DISCONNECTED", "POOR", "GOOD", "VERY_GOOD", "EXCELLENT"};

    public static String quality(int signal) {
        return new String[]{"OUT_OF_RANGE", "POOR_LOCATION", "GOOD_LOCATION", "GOOD_LOCATION", "EXCELLENT_LOCATION"}[signal];
    }

    /** The rating (0 none .. 4 excellent) of a signal of that strength in dBm on a band. */
    public static int rating(int rssi, boolean fiveGhz) {
        int[] floors = fiveGhz ? new int[]{-60, -67, -75, -82} : new int[]{-55, -65, -72, -80};
        if (rssi == 0) {
            return 0;
        }
        for (int i = 0; i < floors.length; i++) {
            if (rssi >= floors[i]) {
                return 4 - i;
            }
        }
        return 0;
    }

    public Device currentDevice() {
        for (Device device : devices) {
            if (device.current) {
                return device;
            }
        }
        return null;
    }

    public int signalCheck(StringBuilder out, StringBuilder error) {
        Device device = currentDevice();
        if (!reachable || device == null || !device.online) {
            return error(error, -5, "CONNECTION_LOST", "The connection to the hub was lost");
        }
        int signal = rating(device.rssi, false);
        JsonObject result = new JsonObject();
        result.addProperty("signal_strength", SIGNALS[signal]);
        result.addProperty("location_quality", quality(signal));
        out.append(result);
        return OK;
    }

    public int currentDevice(StringBuilder out, StringBuilder error) {
        Device device = currentDevice();
        if (!reachable || device == null) {
            return error(error, NETWORK_ERROR, "HUB_NOT_REACHABLE", "The hub can't be reached");
        }
        JsonObject result = new JsonObject();
        result.add("device", device(device));
        out.append(result);
        return OK;
    }

    // ---- devices ----

    public Device findDevice(String mac) {
        for (Device device : devices) {
            if (device.mac.equalsIgnoreCase(mac)) {
                return device;
            }
        }
        return null;
    }

    public List<Device> devicesOf(String discId) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices) {
            if (device.online && discId.equals(device.parentId)) {
                list.add(device);
            }
        }
        return list;
    }

    public JsonObject device(Device device) {
        JsonObject json = new JsonObject();
        json.addProperty("name", device.name);
        json.addProperty("mac_address", device.mac);
        json.addProperty("ip_address", device.ip);
        json.addProperty("parent_id", device.parentId);
        json.addProperty("online", device.online);
        json.addProperty("blocked", device.blocked);
        json.addProperty("is_current_device", device.current);
        json.addProperty("hybrid_boost_enabled", device.hybridBoost);
        json.addProperty("rssi", device.rssi);
        json.addProperty("connection", !device.online ? "OFFLINE" : device.ethernet ? "ETHERNET" : "WIFI");
        json.addProperty("band", "WIFI_BAND_2_4_GHZ");
        json.addProperty("signal_strength", SIGNALS[device.online ? rating(device.rssi, false) : 0]);
        Group group = device.groupId == null ? null : groups.get(device.groupId);
        if (group != null) {
            json.addProperty("group_id", group.id);
            json.addProperty("group_name", group.name);
        }
        json.add("access_control", access(group != null ? group.access : device.access));
        return json;
    }

    /** Devices by the app's filter (DeviceListAsyncTask.DeviceFilter's order), of a disc for BY_DISC. */
    public int deviceList(int filter, String discId, StringBuilder out, StringBuilder error) {
        if (!reachable) {
            return error(error, NETWORK_ERROR, "HUB_NOT_REACHABLE", "The hub can't be reached");
        }
        JsonArray stations = new JsonArray();
        for (Device device : devices) {
            boolean paused = device.access.paused || (device.groupId != null && groups.containsKey(device.groupId)
                    && groups.get(device.groupId).access.paused);
            boolean listed;
            switch (filter) {
                case 1: listed = device.online; break;
                case 2: listed = !device.online; break;
                case 3: listed = device.online && device.parentId.equals(discId); break;
                case 8: listed = paused; break;
                case 9: listed = device.blocked; break;
                case 10: listed = !device.blocked; break;
                default: listed = true;
            }
            if (listed) {
                stations.add(device(device));
            }
        }
        JsonObject result = new JsonObject();
        result.add("stations", stations);
        out.append(result);
        return OK;
    }

    public int changeDevice(String mac, StringBuilder error, DeviceChange change) {
        Device device = findDevice(mac);
        if (device == null) {
            return error(error, INVALID_PARAM, "DEVICE_NOT_FOUND", "No such device");
        }
        return change.apply(device, error);
    }

    public interface DeviceChange {
        int apply(Device device, StringBuilder error);
    }

    public int forgetDevice(String mac, StringBuilder error) {
        return changeDevice(mac, error, (device, e) -> {
            if (device.online) {
                return error(e, FAILURE, "DEVICE_ONLINE", "A device on the network can't be forgotten");
            }
            devices.remove(device);
            return OK;
        });
    }

    // ---- groups ----

    public JsonObject group(Group group) {
        JsonObject json = new JsonObject();
        json.addProperty("id", group.id);
        json.addProperty("name", group.name);
        json.addProperty("enabled", true);
        JsonArray members = new JsonArray();
        for (Device device : devices) {
            if (group.id.equals(device.groupId)) {
                members.add(device(device));
            }
        }
        json.add("devices", members);
        json.add("access_control", access(group.access));
        return json;
    }

    public int groupList(StringBuilder out, StringBuilder error) {
        JsonArray list = new JsonArray();
        for (Group group : groups.values()) {
            list.add(group(group));
        }
        JsonObject result = new JsonObject();
        result.add("groups", list);
        out.append(result);
        return OK;
    }

    public int groupInfo(String id, StringBuilder out, StringBuilder error) {
        Group group = groups.get(id);
        if (group == null) {
            return error(error, INVALID_PARAM, "GROUP_NOT_FOUND", "No such group");
        }
        JsonObject result = new JsonObject();
        result.add("group", group(group));
        out.append(result);
        return OK;
    }

    public int createGroup(String name, StringBuilder out, StringBuilder error) {
        for (Group group : groups.values()) {
            if (group.name.equalsIgnoreCase(name)) {
                return error(error, RESOURCE_EXISTS, "GROUP_EXISTS", "A group of that name exists");
            }
        }
        Group group = new Group("group-" + nextId++, name);
        groups.put(group.id, group);
        JsonObject result = new JsonObject();
        result.add("group", group(group));
        out.append(result);
        return OK;
    }

    public int renameGroup(String id, String name, StringBuilder error) {
        Group group = groups.get(id);
        if (group == null) {
            return error(error, INVALID_PARAM, "GROUP_NOT_FOUND", "No such group");
        }
        group.name = name;
        return OK;
    }

    public int deleteGroup(String id, StringBuilder error) {
        if (groups.remove(id) == null) {
            return error(error, INVALID_PARAM, "GROUP_NOT_FOUND", "No such group");
        }
        for (Device device : devices) {
            if (id.equals(device.groupId)) {
                device.groupId = null;
            }
        }
        return OK;
    }

    /** The devices, by MAC address separated by commas, join the group. */
    public int addDevicesToGroup(String id, String macs, StringBuilder error) {
        if (!groups.containsKey(id)) {
            return error(error, INVALID_PARAM, "GROUP_NOT_FOUND", "No such group");
        }
        for (String mac : macs.split(",")) {
            Device device = mac.isEmpty() ? null : findDevice(mac);
            if (device != null) {
                device.groupId = id;
            }
        }
        return OK;
    }

    // ---- access controls ----

    public static final int OWNER_GROUP = 0;

    public Access access(int ownerType, String ownerId) {
        if (ownerType == OWNER_GROUP) {
            Group group = groups.get(ownerId);
            return group == null ? null : group.access;
        }
        Device device = findDevice(ownerId);
        return device == null ? null : device.access;
    }

    public JsonObject access(Access access) {
        JsonObject json = new JsonObject();
        if (access.paused && access.pausedUntil != 0 && System.currentTimeMillis() / 1000 >= access.pausedUntil) {
            access.paused = false;
            access.pausedUntil = 0;
        }
        json.addProperty("paused", access.paused);
        // the time of day, in seconds, the pause lasts to
        json.addProperty("paused_till", access.pausedUntil == 0 ? 0
                : Instant.ofEpochSecond(access.pausedUntil).atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay());
        json.addProperty("pause_type", access.paused ? (access.pausedUntil == 0 ? "PAUSE_GLOBAL" : "PAUSE_TIMED") : "PAUSE_NONE");
        json.addProperty("has_wifi_access", !access.paused);
        JsonArray custom = new JsonArray();
        for (Schedule schedule : access.schedules.values()) {
            JsonObject json2 = new JsonObject();
            json2.addProperty("name", schedule.name);
            json2.addProperty("type", schedule.type);
            json2.addProperty("enabled", schedule.enabled);
            JsonArray configs = new JsonArray();
            for (JsonObject criteria : schedule.criteria) {
                configs.add(criteria);
            }
            json2.add("configs", configs);
            if (schedule.type == 1) {
                json.add("bedtime", json2);
            } else {
                custom.add(json2);
            }
        }
        json.add("custom_schedules", custom);
        return json;
    }

    /** The owner as it is now, after an access control change. */
    public int owner(int ownerType, String ownerId, StringBuilder out) {
        JsonObject result = new JsonObject();
        if (ownerType == OWNER_GROUP) {
            result.add("group", group(groups.get(ownerId)));
        } else {
            result.add("device", device(findDevice(ownerId)));
        }
        out.append(result);
        return OK;
    }

    public static String scheduleKey(int type, String name) {
        return type == 1 ? "bedtime" : name;
    }

    public static JsonObject criteria(String id, int start, int end, boolean[] days) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("start_time", start);
        json.addProperty("end_time", end);
        json.add("days", new Gson().toJsonTree(days));
        return json;
    }

    public int createSchedule(int ownerType, String ownerId, int type, String name, List<JsonObject> criteria,
                              StringBuilder out, StringBuilder error) {
        Access access = access(ownerType, ownerId);
        if (access == null) {
            return error(error, INVALID_PARAM, "OWNER_NOT_FOUND", "No such device or group");
        }
        if (type != 1 && access.schedules.containsKey(name)) {
            return error(error, RESOURCE_EXISTS, "SCHEDULE_EXISTS", "A schedule of that name exists");
        }
        Schedule schedule = new Schedule();
        schedule.name = type == 1 ? "Bedtime" : name;
        schedule.type = type;
        for (JsonObject item : criteria) {
            item.addProperty("id", "criteria-" + nextId++);
            schedule.criteria.add(item);
        }
        access.schedules.put(scheduleKey(type, name), schedule);
        return owner(ownerType, ownerId, out);
    }

    public int changeSchedule(int ownerType, String ownerId, int type, String name, StringBuilder out,
                              StringBuilder error, ScheduleChange change) {
        Access access = access(ownerType, ownerId);
        Schedule schedule = access == null ? null : access.schedules.get(scheduleKey(type, name));
        if (schedule == null) {
            return error(error, INVALID_PARAM, "SCHEDULE_NOT_FOUND", "No such schedule");
        }
        change.apply(access, schedule);
        return owner(ownerType, ownerId, out);
    }

    public interface ScheduleChange {
        void apply(Access access, Schedule schedule);
    }

    /** A pause to the next coming of that time of day (in seconds). */
    public int pause(int ownerType, String ownerId, int until, StringBuilder out, StringBuilder error) {
        Access access = access(ownerType, ownerId);
        if (access == null) {
            return error(error, INVALID_PARAM, "OWNER_NOT_FOUND", "No such device or group");
        }
        ZonedDateTime now = ZonedDateTime.now();
        ZonedDateTime end = now.truncatedTo(ChronoUnit.DAYS).plusSeconds(until);
        access.paused = true;
        access.pausedUntil = (end.isAfter(now) ? end : end.plusDays(1)).toEpochSecond();
        return owner(ownerType, ownerId, out);
    }

    public int resume(int ownerType, String ownerId, StringBuilder out, StringBuilder error) {
        Access access = access(ownerType, ownerId);
        if (access == null) {
            return error(error, INVALID_PARAM, "OWNER_NOT_FOUND", "No such device or group");
        }
        access.paused = false;
        access.pausedUntil = 0;
        return owner(ownerType, ownerId, out);
    }

    public int customScheduleCount(StringBuilder out) {
        int count = 0;
        for (Device device : devices) {
            count += device.access.schedules.size() - (device.access.schedules.containsKey("bedtime") ? 1 : 0);
        }
        for (Group group : groups.values()) {
            count += group.access.schedules.size() - (group.access.schedules.containsKey("bedtime") ? 1 : 0);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        out.append(result);
        return OK;
    }

    // ---- Wi-Fi, help, features ----

    public int wifiDetails(StringBuilder out, StringBuilder error) {
        if (!reachable) {
            return error(error, NETWORK_ERROR, "HUB_NOT_REACHABLE", "The hub can't be reached");
        }
        JsonObject result = new JsonObject();
        result.addProperty("ssid", ssid);
        result.addProperty("password", wifiPassword);
        result.addProperty("enabled", true);
        result.addProperty("security", "WPA2");
        out.append(result);
        return OK;
    }

    public int setWifiDetails(String newSsid, String newPassword, StringBuilder error) {
        if (!reachable) {
            return error(error, NETWORK_ERROR, "HUB_NOT_REACHABLE", "The hub can't be reached");
        }
        if (!validate(0, newSsid).get("is_valid").getAsBoolean() || !validate(1, newPassword).get("is_valid").getAsBoolean()) {
            return error(error, INVALID_PARAM, "WIFI_DETAILS_INVALID", "The Wi-Fi name or password is not allowed");
        }
        ssid = newSsid;
        wifiPassword = newPassword;
        // the hub's Wi-Fi comes back under the new details: the phone, on the old network, is off it until it joins again
        reachable = false;
        return OK;
    }

    public int helpArticles(StringBuilder out) {
        JsonArray articles = new JsonArray();
        String[][] help = {{"Set up your Smart Hub", "https://www.support.example/help/hub-setup"},
                {"Improve your Wi-Fi signal", "https://www.support.example/help/wifi-signal"},
                {"Your hub's lights", "https://www.support.example/help/hub-lights"}};
        for (String[] article : help) {
            JsonObject json = new JsonObject();
            json.addProperty("title", article[0]);
            json.addProperty("url", article[1]);
            articles.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("help_articles", articles);
        out.append(result);
        return OK;
    }

    public int featureConfig(StringBuilder out) {
        JsonObject result = new JsonObject();
        result.addProperty("device_grouping", true);
        result.addProperty("max_groups", 10);
        result.addProperty("device_blocking", true);
        result.addProperty("access_control", true);
        out.append(result);
        return OK;
    }

    // ---- strings ----

    /** Length limits by the app's Jni.StringType order: SSID, password, guest SSID and password, admin password, names. */
    public static final int[][] LENGTHS = {{1, 32}, {8, 63}, {1, 32}, {8, 63}, {8, 20}, {1, 20}, {1, 32}, {2, 20}, {2, 20}};

    public JsonObject validate(int type, String text) {
        String value = text == null ? "" : text;
        JsonObject result = new JsonObject();
        boolean min = value.length() >= LENGTHS[type][0];
        boolean max = value.length() <= LENGTHS[type][1];
        boolean upper = !value.equals(value.toLowerCase());
        boolean lower = !value.equals(value.toUpperCase());
        boolean number = value.matches(".*[0-9].*");
        boolean symbol = value.matches(".*[^A-Za-z0-9 ].*");
        boolean repeating = value.matches(".*(.)\\1\\1.*");
        boolean forbidden = value.toLowerCase().contains("password") || value.contains("1234");
        boolean valid = min && max && (type != 4 || (upper && lower && number && !repeating && !forbidden));
        result.addProperty("is_valid", valid);
        result.addProperty("meets_min_length", min);
        result.addProperty("meets_max_length", max);
        result.addProperty("has_uppercase", upper);
        result.addProperty("has_lowercase", lower);
        result.addProperty("has_number", number);
        result.addProperty("has_symbol", symbol);
        result.addProperty("contains_repeating_chars", repeating);
        result.addProperty("contains_forbidden_sequence", forbidden);
        return result;
    }

    // ---- the MIS catalogue ----

    /** Codes shown to the user: {event type, message, description, button 1, action, button 2, action}. */
    public static final Map<String, String[]> CATALOGUE = new LinkedHashMap<>();

    static {
        String[] cantFind = {"POPUP", "We can't find your hub", "Check your phone is on your hub's Wi-Fi.",
                "Choose a Wi-Fi network", "SKIP", "Get help", "HELP"};
        CATALOGUE.put("MYH_STARTUP_DISCOVERY_FAILED_AFTER_CONNECTING", cantFind);
        CATALOGUE.put("MYH_STARTUP_DISCOVERY_FAILED_AFTER_CONNECTING_NOBB", cantFind);
        CATALOGUE.put("MYH_STARTUP_WIFI_CONNET_FAILURE", new String[]{"POPUP", "We couldn't join your hub's Wi-Fi",
                "Check the Wi-Fi password on your hub's card and try again.", "Try again", "RETRY", "Get help", "HELP"});
        CATALOGUE.put("MYH_STARTUP_QR_CODE_DETECTION_FAILED_DEPENDENCY_ERROR", new String[]{"POPUP", "We can't scan the code",
                "Your phone can't scan codes yet. Choose your hub's Wi-Fi from a list instead.", "Choose a Wi-Fi network",
                "SKIP", "Try again", "RETRY"});
        String[] qrNotJoined = {"POPUP", "We couldn't join your hub's Wi-Fi", "Choose your hub's Wi-Fi from a list instead.",
                "Choose a Wi-Fi network", "SKIP", "OK", "DISMISS"};
        CATALOGUE.put("MYH_STARTUP_QR_CODE_NETWORK_CONNECT_FAILURE", qrNotJoined);
        CATALOGUE.put("MYH_STARTUP_QR_CODE_NETWORK_CONNECT_FAILURE_NOBB", qrNotJoined);
        String[] noNetwork = {"POPUP", "We can't reach your hub", "Check your phone is on your home Wi-Fi.",
                "Try again", "RETRY", "OK", "DISMISS"};
        CATALOGUE.put("ERROR_NO_NETWORK_ERROR_1", noNetwork);
        CATALOGUE.put("ERROR_NO_NETWORK_ERROR_2", noNetwork);
        CATALOGUE.put("MYH_DISC_PAIR_FAILURE", new String[]{"POPUP", "Your disc didn't pair",
                "Check the disc's light is flashing and try again, or pair it with a cable.", "Try again", "RETRY",
                "Pair with a cable", "SKIP"});
        CATALOGUE.put("CHPASS_CONNECTION_ERROR", new String[]{"POPUP", "Your admin password hasn't changed",
                "We couldn't reach your hub. Try again.", "OK", "DISMISS", null, null});
        CATALOGUE.put("MYH_ADMIN_PASSWORD_INCORRECT", new String[]{"ERROR_BUBBLE", "That's not your hub's admin password"});
        CATALOGUE.put("MYH_ADMIN_PASSWORD_LOCKED", new String[]{"ERROR_BUBBLE", "Too many tries. Wait a minute, then try again."});
        CATALOGUE.put("CHPASS_INVALID_PASSWORD", new String[]{"ERROR_BUBBLE",
                "Use 8 to 20 characters, with capital and small letters and a number"});
        CATALOGUE.put("CHPASS_PASSWORDS_DO_NOT_MATCH", new String[]{"ERROR_BUBBLE", "The passwords don't match"});
        CATALOGUE.put("NETWORK_SETTINGS_EDIT_WIFI_FAILED", new String[]{"INLINE_ERROR", "Your Wi-Fi details haven't changed"});
        CATALOGUE.put("NETWORK_SETTINGS_INVALID_VALUE", new String[]{"INLINE_ERROR", "That name or password isn't allowed"});
        String[] notRejoined = {"POPUP", "Your phone isn't on your Wi-Fi", "Join your Wi-Fi with its new details.",
                "Search for it", "RETRY", "Open Wi-Fi settings", "SKIP"};
        CATALOGUE.put("NETWORK_SETTINGS_FAILED_TO_RECONNECT", notRejoined);
        CATALOGUE.put("NETWORK_SETTINGS_AUTO_RECONNECT_WIFI_TIMED_OUT", notRejoined);
        CATALOGUE.put("NETWORK_SETTINGS_AUTO_RECONNECT_WIFI_NOT_FOUND", new String[]{"POPUP", "We can't find your Wi-Fi",
                "Join your Wi-Fi with its new details in your phone's settings.", "Open Wi-Fi settings", "SKIP", null, null});
        CATALOGUE.put("NETWORK_SETTINGS_DISCOVERY_FAILED", new String[]{"POPUP", "We can't find your hub",
                "Check your phone is on your Wi-Fi with its new details.", "Try again", "RETRY", "Open Wi-Fi settings", "SKIP"});
        CATALOGUE.put("WHW_HS_ADD_GROUP_FAILURE", new String[]{"POPUP", "Your group hasn't been created",
                "There's already a group of that name. Choose another name.", "OK", "DISMISS", null, null});
        CATALOGUE.put("DISC_EDIT_NAME_FAILURE", new String[]{"INLINE_ERROR", "Your disc's name hasn't changed"});
    }

    /** The MIS event of a code: one shown to the user, else a log entry; every lookup goes in the log. */
    public String misEvent(String code, String item) {
        misLog.add(item == null || item.isEmpty() ? code : code + " " + item);
        String[] entry = CATALOGUE.get(code);
        JsonObject event = new JsonObject();
        event.addProperty("MISCode", code);
        event.addProperty("MISMessage", item);
        if (entry == null) {
            event.addProperty("Level", code.startsWith("DEBUG") ? "DEBUG" : code.contains("ERROR") || code.contains("FAIL") ? "ERROR" : "INFO");
            event.addProperty("EventType", "MIS");
        } else {
            event.addProperty("Level", "ERROR");
            event.addProperty("EventType", entry[0]);
            event.addProperty("DisplayMessage", entry[1]);
            if (entry.length > 2) {
                event.addProperty("PopupDescription", entry[2]);
                event.addProperty("Button1Label", entry[3]);
                event.addProperty("Button1Action", entry[4]);
                event.addProperty("Button2Label", entry[5]);
                event.addProperty("Button2Action", entry[6]);
            }
        }
        return event.toString();
    }

    /** The library's error: a code, what went wrong and, for one shown to the user, its MIS event. */
    public int error(StringBuilder error, int rc, String code, String description) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("description", description);
        if (CATALOGUE.containsKey(code)) {
            json.add("mis_event", JsonParser.parseString(misEvent(code, description)));
        }
        error.append(json);
        return rc;
    }

    public static JsonElement json(Object value) {
        return new Gson().toJsonTree(value);
    }
}
