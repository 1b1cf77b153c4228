/*
 * Fetches the device list through a native call on a background thread, parses the returned JSON
 * into devices and reports the outcome to a listener on the UI thread. The filter, sort order,
 * disc or group id and query are all read inside doInBackground. Results pass from doInBackground
 * to onPostExecute through the devices and error fields. Return codes 0 and 3 count as success;
 * any other code, or a parse failure, ends in onDeviceListError.
 */
package com.bt.whw.shared.network.device;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public class DeviceListAsyncTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Device sort parameter for the web API {@link Jni#myh_get_device_list(int, int, String, String, StringBuilder, StringBuilder)}
     */
    public enum SortOrder {
        /**
         * The native call receives ordinal(), so reordering or inserting constants changes the
         * value sent.
         */
        MYH_SORT_NONE,
        MYH_SORT_NAME,
        MYH_SORT_SIGNAL_STRENGTH,
        MYH_SORT_HS_ONLINE,
        MYH_SORT_HS_ADD_TO_GROUP
    }

    /**
     * Device filter parameter for the web API {@link Jni#myh_get_device_list(int, int, String, String, StringBuilder, StringBuilder)}
     */
    public enum DeviceFilter {
        /**
         * Sent by ordinal() like SortOrder, so constant order must stay fixed.
         */
        MYH_DEVICE_FILTER_ALL,
        MYH_DEVICE_FILTER_ONLINE,
        MYH_DEVICE_FILTER_OFFLINE,
        MYH_DEVICE_FILTER_BY_DISC,
        MYH_DEVICE_FILTER_BY_GROUP,
        MYH_DEVICE_FILTER_ONLINE_MAIN_WIFI,
        MYH_DEVICE_FILTER_ONLINE_GUEST_WIFI,
        MYH_DEVICE_FILTER_GUEST,
        MYH_DEVICE_FILTER_PAUSED,
        MYH_DEVICE_FILTER_BLOCKED,
        MYH_DEVICE_FILTER_NOT_BLOCKED,
        MYH_DEVICE_FILTER_EXCLUDE_GUEST,
        MYH_DEVICE_FILTER_PRIORITISED,
        MYH_DEVICE_FILTER_PRIORITY_EDIT_LIST
    }

    @Keep
    public static class Response {
        /**
         * Gson fills this from the JSON key with the same name.
         */
        private Device[] stations;

        private Response() {}
    }

    /**
     * Callback interface for device list result.
     */
    public interface ResultListener {

        /**
         * Called when a request for the device list has been performed.
         *
         * @param devices        the devices returned by the request
         * @param isInitialState {@code true} if the request returned code 0, {@code false} if it returned code 3
         */
        void onDevicesLoaded(Device[] devices, boolean isInitialState);

        /**
         * Called when some kind of device list error occurred.
         */
        void onDeviceListError(ErrorResponse errorResponse);
    }

    public final DeviceFilter filter;
    public final ResultListener listener;

    public SortOrder sortOrder = SortOrder.MYH_SORT_HS_ONLINE;
    /**
     * Holds the disc id or the group id depending on the filter, and stays null for every other
     * filter.
     */
    public String discId;
    /**
     * Nothing in this class sets it, so it goes to the native call as null unless assigned before
     * the task runs.
     */
    public String query;

    public Device[] devices;
    public ErrorResponse error;

    public DeviceListAsyncTask(DeviceFilter devicefilter, ResultListener resultListener) {
        this(devicefilter, SortOrder.MYH_SORT_NONE, null, null, resultListener);
    }

    public DeviceListAsyncTask(DeviceFilter devicefilter, SortOrder sortOrder, Disc disc, Group group, ResultListener resultListener) {
        listener = resultListener;
        filter = devicefilter;
        this.sortOrder = sortOrder;
        // A non-null disc is required for this filter, and a non-null group for the group filter.
        if (devicefilter == DeviceFilter.MYH_DEVICE_FILTER_BY_DISC) {
            discId = disc.getDiscId();
        }

        if (devicefilter == DeviceFilter.MYH_DEVICE_FILTER_BY_GROUP) {
            discId = group.getGroupId();
        }
    }

    @Override
    public Integer doInBackground(Void... voids) {
        StringBuilder response = new StringBuilder();
        StringBuilder apiError = new StringBuilder();
        // The native call writes JSON to response on success or to apiError on failure, and
        // returns a status code.
        int result = Jni.myh_get_device_list(filter.ordinal(), sortOrder.ordinal(), discId, query, response, apiError);
        if (result != 0 && result != 3) {
            error = ErrorResponse.fromJson(apiError.toString());
        } else {
            String responseData = response.toString();
            try {
                Gson gson = new Gson();
                TypeAdapter<Response> adapter = gson.getAdapter(Response.class);
                // A response without a stations key leaves devices null.
                devices = adapter.fromJson(responseData).stations;
            } catch (Exception e) {
                e.printStackTrace();
                // Only the response length is logged, not its content.
                MisLog.findEvent("MW_API_INVALID_RESPONSE", "GET_DEVICE_LIST:" + response.length());
                error = ErrorResponse.createJsonParseError(responseData);
                // Forces the error branch in onPostExecute: a parse failure after code 3 becomes
                // -1 and calls onDeviceListError.
                result = -1;
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(Integer result) {
        // Code 0 passes isInitialState true and code 3 passes false.
        final boolean hasDeviceList = result == 0 || result == 3;
        if (hasDeviceList) {
            listener.onDevicesLoaded(devices, result == 0);
        } else {
            listener.onDeviceListError(error);
        }
    }
}
