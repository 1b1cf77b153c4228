/*
 * Fetches the device list through the inherited list task and picks out the device whose MAC
 * address equals the one given. doInBackground first runs the parent's fetch, which fills devices,
 * and then scans that array. onPostExecute hands the stored match to onDeviceFound, or the stored
 * error to onError.
 */
package app.device;

import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;

import java.util.Arrays;
import java.util.Iterator;

import app.log.MisLog;

/**
 * A task to fetch device info from WHW hub.
 */

public class GetDeviceTask extends DeviceListAsyncTask {

    public String macAddress;
    public Callback2 callback;

    public Device device;

    public interface Callback2 {
        void onDeviceFound(Device device);
        void onError(ErrorResponse errorResponse);
    }

    public GetDeviceTask(String macAddress, Callback2 callback) {
        // Uses the all-devices filter so the MAC scan below can see every entry.
        super(DeviceFilter.MYH_DEVICE_FILTER_ALL, null);
        this.callback = callback;
        this.macAddress = macAddress;
    }

    @Override
    public Integer doInBackground(Void... params) {
        int rc = super.doInBackground();
        // Return codes 0 and 3 both let the scan go ahead; any other parent code is returned
        // unchanged.
        if (rc != 0 && rc != 3)
            return rc;
        Iterator<Device> iterator = Arrays.asList(devices).iterator();
        while (iterator.hasNext()) {
            Device device = iterator.next();
            // Entries with no MAC address are skipped, and the first exact, case-sensitive match
            // wins and ends the loop.
            if (device.getMacAddress() != null && device.getMacAddress().equals(macAddress)) {
                this.device = device;
                return 0;
            }
        }
        // Reached when nothing matches, including an empty list; -1 sends onPostExecute down the
        // onError path with this error.
        this.error = new ErrorResponse("DEV_001", "Device not found", "No matching entry");
        return -1;
    }

    @Override
    public void onPostExecute(Integer rc) {
        if (rc == 0 || rc == 3) {
            MisLog.info("API_GET_DEVICE_SUCCESS");
            callback.onDeviceFound(device);
        } else {
            MisLog.info("API_GET_DEVICE_FAILED:_" + error.toString());
            callback.onError(error);
        }
    }

}
