/*
 * Declares the Java side of a native library interface: static native functions that return int
 * codes, checked here against the CLIB_RESPONSE constants, and that take StringBuilder parameters
 * named as outputs or errors for the native side to fill. The one Java-side method, the StringType
 * overload of myh_validate_string, shows the intended pattern. It turns the enum into its ordinal
 * and calls the native int overload with a fresh builder. It reads that builder back as JSON
 * through Gson into a StringValidity, and falls back to a default StringValidity whenever the
 * status is not success or parsing throws IOException. Every member is static, so no instance
 * state exists.
 */
package com.bt.whw.shared;

import com.bt.whw.shared.model.AccessConfig;
import com.bt.whw.shared.model.StringValidity;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Suppresses the Android lint inspection that flags native declarations lacking a matching C
 * symbol, for every native method in the class at once.
 */
@SuppressWarnings("JniMissingFunction")
public final class Jni {
    /**
     * Status codes that the native calls return. Zero is success and failures are distinct
     * negatives from -1 down to -10. Callers in this file test only for equality with
     * CLIB_RESPONSE_SUCCESS, so every other value is treated alike as not successful.
     */
    public static final int CLIB_RESPONSE_SUCCESS = 0;
    public static final int CLIB_RESPONSE_FAILURE = -1;
    public static final int CLIB_RESPONSE_INVALID_STATE = -2;
    public static final int CLIB_RESPONSE_NOT_SUPPORTED = -3;
    public static final int CLIB_RESPONSE_INVALID_PARAM = -4;
    public static final int CLIB_RESPONSE_TRY_AGAIN = -5;
    public static final int CLIB_RESPONSE_PERMISSION_DENIED = -6;
    public static final int CLIB_RESPONSE_NETWORK_ERROR = -7;
    public static final int CLIB_RESPONSE_RESOURCE_EXISTS = -8;
    public static final int CLIB_RESPONSE_TIMED_OUT = -9;
    public static final int CLIB_RESPONSE_INVALID_DATA = -10;

    /**
     * The only positive status besides success. Because the validation overload below compares
     * strictly against 0, a return of 3 there takes the failure branch and yields a default
     * StringValidity.
     */
    public static final int CLIB_RESPONSE_UNCHANGED = 3;

    /**
     * User-type codes 0, 1 and 2, plain ints to match the int userType parameters of myh_init and
     * myh_set_user_type. Nothing here checks that a caller passes one of these three values.
     */
    public static final int CLIB_USER_TYPE_WHW = 0;
    public static final int CLIB_USER_TYPE_SH2 = 1;
    public static final int CLIB_USER_TYPE_HIGH_STREET = 2;

    /* MH Specific */

    public static native int myh_init(int userType, String clientId, int platform, String deviceName,
                                      String deviceManufacturer, String deviceOS, String appId, String appVersion,
                                      String userId, String cloudIP, boolean fcmSupported, boolean fallbackToSMS, StringBuilder outputJson);


    /**
     * Takes a bare int state and returns only a status, with no output builder.
     */
    public static native int myh_set_network_state(int state);

    public static native void myh_set_logger_user_tag(String user);

    public static native int myh_add_disc(String discSerialNumber, StringBuilder discInfoJSONOutput);

    public static native int myh_set_disc_name(String discSerialNumber, String name, StringBuilder discInfoJSONOutput);

    public static native int myh_remove_disc(String discSerialNumber, StringBuilder errorJSONOutput);

    public static native int myh_set_disc_config_type(String discSerialNumber, int discConfigType, StringBuilder errorJSONOutput);

    /**
     * The pairing PIN crosses as an int, so it carries only its numeric value and no formatting.
     * Any result comes back through the single jsonOutput builder.
     */
    public static native int myh_pair_new_disc(boolean isFallback, int pairingPIN,  StringBuilder jsonOutput);

    public static native int myh_stop_pairing();

    /**
     * Split outputs: one builder named for the result and one for the error. Which of them holds
     * text after a given status is decided on the native side.
     */
    public static native int myh_get_disc_pairing_result(StringBuilder output, StringBuilder error);

    /**
     * Fills two separate builders, one per disc family named in the parameters, so a caller reads
     * both after one call.
     */
    public static native int myh_get_disc_list(StringBuilder j30DiscsOutput, StringBuilder j31DiscsOutput);

    public static native int myh_get_disc_logs(int discType, StringBuilder discLogsOut, StringBuilder errorLogsOut);

    public static native int myh_get_debug_info(StringBuilder debugInfoOut);

    public static native int myh_get_mis_event_data(String eventData, StringBuilder resultOut);

    public static native int myh_set_sh3_flag(boolean loadSH3);

    public static native int myh_set_cho_flag(boolean loadCHO);

    public static native int myh_set_chop2_flag(boolean loadCHOP2);

    public static native int myh_set_user_type(int userType);

    public static native int myh_restart_network(StringBuilder outputJson);

    public static native int myh_perform_signal_check(StringBuilder jsonOutput, StringBuilder errorJSONOutput);

    public static native int myh_get_lte_disc_info(StringBuilder output, StringBuilder errors);

    public static native int myh_check_fw_version_compatibility(StringBuilder output, StringBuilder errors);

    public static native int myh_get_feature_config(StringBuilder output, StringBuilder errors);

    public static native int myh_get_current_device(StringBuilder output, StringBuilder errors);

    /**
     * The first string argument is named def and is passed through as is. The new name follows it.
     */
    public static native int myh_set_device_name(String def, String name, StringBuilder output);

    /**
     * Paged query. The page and perPage ints and the filter and search strings go straight to
     * native code, and nothing on the Java side checks their range or nulls.
     */
    public static native int myh_get_device_list(int page, int perPage, String filter, String search, StringBuilder output, StringBuilder errors);

    public static native int myh_get_help_articles(StringBuilder output, StringBuilder outputJson);

    public static native int myh_get_network_id(StringBuilder networkID, StringBuilder errors);

    public static native int myh_update_led(String discSerialNumber, int colour, int period, StringBuilder errorJSONOutput);

    public static native int myh_update_led_all(int colour, StringBuilder errorJSONOutput);

    public static native int myh_get_network_pause_state(StringBuilder output, StringBuilder error);

    public static native int myh_set_network_pause_state(boolean state, StringBuilder output, StringBuilder error);

    /**
     * The type is an untyped int with no Java constant set, paired with an id string and the pause
     * flag. Only an error builder is supplied.
     */
    public static native int myh_set_network_pause_flag(int type, String id, boolean paused, StringBuilder error);

    public static native int myh_get_network_pause_items(StringBuilder output, StringBuilder error);

    /**
     * Groups and devices each cross as one string rather than as arrays, so any list encoding is
     * up to the caller.
     */
    public static native int myh_set_network_pause_excluded_items(String groups, String devices, StringBuilder error);

    public static native int myh_get_data_usage(int tab, StringBuilder output, StringBuilder error);

    /**
     * The int type comes from StringType.ordinal() in the overload at the bottom of the class. The
     * enum's declaration order therefore fixes the codes native code receives.
     */
    public static native int myh_validate_string(int type, String string, StringBuilder output);

    /**
     * Validation checks such as this and the following ones return their answer directly as an
     * int, with no builder for details.
     */
    public static native int myh_is_secure_wireless_password(String password);

    public static native int myh_is_valid_wireless_password(String password);

    /**
     * The only validator here that returns a boolean instead of an int code.
     */
    public static native boolean myh_is_guest_wifi_ssid_valid(String ssid);

    public static native int myh_is_valid_ssid(String ssid);

    public static native int myh_get_admin_password_strength(String password);

    public static native int myh_is_valid_admin_password(String password);

    public static native int myh_validate_admin_password(String password, StringBuilder jsonError);

    public static native int myh_log_MIS(String eventName, String eventData, String eventState, StringBuilder errorJSONOutput);

    public static native int myh_set_remote_logging(boolean enabled);

    public static native int myh_discover_network(StringBuilder outputJSON);

    public static native int myh_find_relocated_disc(String serialNumber, int page, StringBuilder outputJSON);

    public static native int myh_get_admin_session_info(StringBuilder outputJSON, StringBuilder errors);

    public static native int myh_check_admin_password(String password, StringBuilder output, StringBuilder errors);

    /**
     * Takes a Java int array and returns an int with no output builder. Any computed value must
     * come back through the return value rather than a status-plus-builder pair.
     */
    public static native int myh_calculate_average_check_signal_strength(int[] deviceSignals);

    /**
     * Single int in, int out, with no builder. The same shape is used for the 2 GHz variant.
     */
    public static native int myh_signal_strength_db_to_rating5ghz(int signalStrength);

    public static native int myh_signal_strength_db_to_rating2ghz(int signalStrength);

    public static native int myh_forget_device(String definitionSerial, StringBuilder errorJSON);

    public static native int myh_set_device_block_status(String definitionSerial, boolean block, StringBuilder errorJSON);

    public static native int myh_set_device_hybrid_speed_boost(String definitionSerial, boolean enable, StringBuilder errorJSON);

    public static native int myh_calculate_guest_wifi_password_strength(String password, StringBuilder outputJSON, StringBuilder errorJSON);

    public static native int myh_get_guest_wifi_details(StringBuilder output, StringBuilder error);

    public static native int myh_set_guest_wifi_details(String ssid, String password, String cloudSSID, StringBuilder error);

    public static native int myh_fw_get_upgrade_info(StringBuilder output, StringBuilder error);

    public static native int myh_fw_get_upgrade_status(StringBuilder output, StringBuilder error);

    /**
     * The upgrade check type, like the upgrade and reminder types in the calls that follow, is a
     * raw int with no named constants in this class.
     */
    public static native int myh_fw_check_for_upgrades(int upgradeCheckType, StringBuilder output, StringBuilder error);

    public static native int myh_fw_upgrade_now(int upgradeType, StringBuilder error);

    public static native int myh_fw_toggle_auto_upgrades(boolean enable, int upgradeType, StringBuilder error);

    public static native int myh_fw_cancel_scheduled_upgrade(StringBuilder outputJSON);

    public static native int myh_fw_upgrade_later(int reminderType, StringBuilder error);

    public static native int myh_get_wifi_details(StringBuilder output, StringBuilder error);

    public static native int myh_set_wifi_details(String ssid, String password, String cloudSSID, StringBuilder error);

    public static native int myh_set_admin_password(String currentPassword, String newPassword, StringBuilder errors);

    public static native int myh_get_group_info(String groupName, StringBuilder outputJSON, StringBuilder errors);

    public static native int myh_get_group_data_usage_breakdown(String groupName, StringBuilder output, StringBuilder error);

    public static native int myh_get_detailed_data_usage(int mode, String deviceSerial, StringBuilder output, StringBuilder error);

    public static native int myh_reset_all_data_usage(StringBuilder error);

    public static native int myh_get_device_groups(StringBuilder output, StringBuilder error);

    public static native int myh_get_current_custom_schedule_count(StringBuilder output, StringBuilder error);

    public static native int myh_create_device_group(String groupName, StringBuilder outputJSON, StringBuilder errorJSON);

    public static native int myh_update_device_group_name(String groupId, String groupName, StringBuilder errorJSON);

    public static native int myh_delete_device_group(String groupId, StringBuilder errorJSON);

    public static native int myh_add_devices_to_group(String groupId, String devices, StringBuilder errorJSON);

    public static native int myh_remove_device_from_group(String device, StringBuilder jsonError);

    /**
     * Bundles the contact details, description and a page number into one call, with one output
     * builder.
     */
    public static native int myh_start_diagnostics(boolean sendEmail, boolean isConfluence, String emailAddress, String name, String phone, String description, int page, StringBuilder output);

    public static native int myh_reset_device_list(StringBuilder output);

    /* Access Control */

    public static native int myh_access_control_create_schedule(int type, String name, int state, String scheduleSetting, AccessConfig[] accessConfig, StringBuilder output, StringBuilder errors);

    /**
     * The schedule is identified by type, name, state and a time-offset string. Both output and
     * error builders are supplied.
     */
    public static native int myh_access_control_delete_schedule(int type, String name, int state, String timeOffset, StringBuilder output, StringBuilder errors);

    /**
     * The days are passed as a boolean array, and nothing on the Java side checks its length
     * before it crosses to native code.
     */
    public static native int myh_access_control_edit_criteria(int schedule_type, String schedule_id, int criteria_type, String criteria_id, String state, int hours, int mins, boolean[] all_days, StringBuilder output, StringBuilder errors);

    public static native int myh_access_control_resume(int schedule_type, String schedule_id, StringBuilder output, StringBuilder errors);

    public static native int myh_access_control_add_criteria(int schedule_type, String schedule_id, int criteria_type, String criteria_id, int hours, int mins, boolean[] all_days, StringBuilder output, StringBuilder errors);

    public static native int myh_access_control_remove_criteria(int schedule_type, String schedule_id, int criteria_type, String criteria_id, String criteria_identifier, StringBuilder output, StringBuilder errors);

    public static native int myh_access_control_pause(int schedule_type, String schedule_id, int hours, StringBuilder output, StringBuilder errors);

    /**
     * The state is an int while enable is a String. The extra flag asks native code for an
     * empty-criteria check.
     */
    public static native int myh_access_schedule_set_enabled(int schedule_type, int state, String schedule_id, String enable, boolean emptyCriteriaCheckRequired, StringBuilder output, StringBuilder errors);

    /**
     * Passes an array of AccessConfig objects, so native code reads their fields through JNI.
     * Renaming or retyping AccessConfig fields can therefore break this call without a Java
     * compile error.
     */
    public static native int myh_guest_wifi_access_schedule_create(AccessConfig[] schedules, StringBuilder output, StringBuilder errors);

    public static native int myh_guest_wifi_start_timed_access(int offset, StringBuilder errors);

    public static native int myh_guest_wifi_cancel_timed_access(StringBuilder errors);

    /**
     * The enable flag is a boolean here, unlike the String enable of
     * myh_access_schedule_set_enabled.
     */
    public static native int myh_guest_wifi_set_enabled(boolean enable, String criteria, StringBuilder errors);

    /* End */

    /* WHW Specific */

    public static native int whw_check_saved_backup_status(StringBuilder output);

    /**
     * Combines the network credentials, an int pairing PIN and a disc UUID into one call with a
     * single response builder.
     */
    public static native int whw_discover_network(String ssid, String wifiPassword, int pairingPin, String discUUID, StringBuilder whwDiscoverNetworkResponse);

    public static native int whw_validate_network(int scenario, String niceName, String password, int pairingPIN, String discId, StringBuilder jsonOutput);

    /**
     * The disables argument and the gateway WPS PIN are both plain strings handed through
     * unchanged.
     */
    public static native int whw_enable_performance_network(boolean enable, String disables, String gatewayWPSPin, StringBuilder jsonOut);

    public static native int whw_disable_performance_network(StringBuilder jsonOutput);

    public static native int whw_get_24g_setup_status(StringBuilder jsonOutput, StringBuilder errors);

    public static native int whw_set_24g_setup_status(boolean enableTwentyFour, StringBuilder errorJSONOutput);

    public static native int whw_set_firmware_upgrade_type(int operation, StringBuilder errorJSONOutput);

    public static native int whw_get_firmware_upgrade_type(StringBuilder output, StringBuilder errors);

    public static native int whw_set_backhaul_bandwidth(int newBandwidth, StringBuilder errorJSONOutput);

    public static native int whw_set_wifi_security(int securityMode, StringBuilder errorJSONOutput);

    public static native int whw_refresh_device_connection(String deviceIdentifier, StringBuilder errorJSONOutput);

    public static native int whw_set_device_stationary(String deviceIdentifier, boolean isStationary, StringBuilder errorJSONOutput);

    public static native int whw_set_device_priority(String deviceIdentifier, boolean priority, StringBuilder errorJSONOutput);

    public static native int whw_get_device_prioritisation_details(StringBuilder output, StringBuilder outputJSON);

    public static native int whw_set_device_prioritisation_feature(boolean enabled, StringBuilder outputJSON);

    public static native int whw_get_advanced_settings(StringBuilder output, StringBuilder outputJSON);

    /**
     * Takes its settings as a JSON string input, the opposite direction from the builder outputs
     * used elsewhere.
     */
    public static native int whw_restore_advanced_settings(String jsonInput, StringBuilder outputJSON);

    public static native int whw_get_smart_topology_state(StringBuilder output, StringBuilder outputJSON);

    public static native int whw_set_smart_topology_state(int state, StringBuilder outputJSON);

    public static native int whw_perform_factory_reset(int mode, StringBuilder outputJSON);

    public static native int whw_reboot_single_disc(String definition, StringBuilder outputJSON);

    public static native int whw_set_compatibility_mode(boolean enabled, StringBuilder outputJSON);

    public static native int whw_get_saved_wifi_details(StringBuilder output, StringBuilder outputJSON);

    public static native int whw_restore_wifi_details(String ssid, String password, StringBuilder outputJSON);

    public static native int whw_get_saved_backup_info(StringBuilder output, StringBuilder outputJSON);

    public static native int whw_get_help_desk_email(StringBuilder output, StringBuilder outputJSON);

    public static native int whw_take_backup(StringBuilder jsonErrors);

    /**
     * The restore type is a raw int. Only an error builder is supplied, so success carries no
     * output text.
     */
    public static native int whw_restore_from_backup(int type, StringBuilder jsonErrors);

    public static native int whw_delete_saved_backup_info(StringBuilder jsonErrors);

    /* End */

    public enum StringType {
        /**
         * Ordinals run 0 to 8 in this order; for example, STRING_TYPE_ADMIN_PASSWORD is 4.
         * Inserting or reordering constants shifts the code sent for every later entry.
         */
        STRING_TYPE_MAIN_WIFI_SSID,
        STRING_TYPE_MAIN_WIFI_PASSWORD,
        STRING_TYPE_GUEST_WIFI_SSID,
        STRING_TYPE_GUEST_WIFI_PASSWORD,
        STRING_TYPE_ADMIN_PASSWORD,
        STRING_TYPE_DISC_NAME,
        STRING_TYPE_DEVICE_NAME,
        STRING_TYPE_SCHEDULE_NAME,
        /**
         * STRING_TYPE_GROUP_NAME is ordinal 8, the largest value the overload below can send.
         */
        STRING_TYPE_GROUP_NAME
    }

    /**
     * Shares its name with the native method and is chosen by overload resolution on the
     * StringType parameter. The result is a StringValidity object instead of a status code.
     */
    public static StringValidity myh_validate_string(StringType type, String input) {
        // Begin String Validation
        StringBuilder errorsOutput = new StringBuilder();
        // Assigned on each of the three paths: non-success status, parsed JSON, or parse failure.
        StringValidity output;
        // Only an exact 0 proceeds to parsing. For example, a return of -4 or 3 skips Gson
        // entirely, and the caller gets a default-constructed StringValidity.
        if (myh_validate_string(type.ordinal(), input, errorsOutput) != CLIB_RESPONSE_SUCCESS) {
            output = new StringValidity();
        } else {
            try {
                // Builds a new Gson and a StringValidity adapter on each call and parses the whole
                // builder text as one JSON value.
                output = new Gson().getAdapter(StringValidity.class).fromJson(errorsOutput.toString());
            } catch (IOException e) {
                // On an IOException from the adapter, the stack trace goes to standard error, and
                // the method still returns a default StringValidity instead of propagating the
                // exception.
                e.printStackTrace();
                output = new StringValidity();
            }
        }
        // Returns whichever of the three assignments above ran. Callers cannot tell a native
        // failure from a parse failure, because both produce a new StringValidity().
        return output;
    }
    // End String Validation
}
