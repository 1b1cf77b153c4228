/*
 * Sets a device's block status through a native call keyed by its MAC address. On success it
 * copies the new state into the Device object and notifies the listener.
 */
package app.access.task;

import android.os.AsyncTask;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;

public class BlockDeviceTask extends AsyncTask {
    public final Device device;
    public BlockDeviceListener listener;
    public ErrorResponse error;
    public final boolean block;

    public BlockDeviceTask(Device device, boolean block, BlockDeviceListener listener) {
        this.listener = listener;
        this.device = device;
        this.block = block;
    }

    @Override
    public Object doInBackground(Object[] voids) {
        StringBuilder response = new StringBuilder();
        // Unlike the access-control tasks, one buffer holds both outcomes. It is parsed as error
        // JSON only when the status is nonzero.
        int ret = Jni.myh_set_device_block_status(device.getMacAddress(), block, response);
        if (ret != 0) {
            error = ErrorResponse.fromJson(response.toString());
        }
        return ret;
    }

    @Override
    public void onPostExecute(Object o) {
        int value = (int) o;
        if (value == 0) {
            // The local flag changes only after the native call succeeds, so a failed request
            // leaves the Device as it was.
            device.setIsBlocked(block);
            listener.onSuccess();
        } else {
            listener.onError(error);
        }
    }

    public interface BlockDeviceListener {
        void onSuccess();
        void onError(ErrorResponse error);
    }
}
