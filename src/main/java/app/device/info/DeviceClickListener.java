/*
 * Handles a tap on a device row. It reaches the owning offline-devices fragment through the row's
 * adapter, records an analytics event and clears the fragment's loadSkipped flag. It then
 * navigates onward with the tapped device in a Bundle under "deviceInfo".
 */
package app.device.info;

import android.os.Bundle;
import android.view.View;

import app.analytics2.HubManager;
import app.device.ui.OfflineDevicesFragment;

import com.bt.whw.shared.model.Device;

public class DeviceClickListener implements View.OnClickListener {
    public final Device device;
    public final DeviceListAdapter2.DeviceViewHolder holder;

    public DeviceClickListener(DeviceListAdapter2.DeviceViewHolder holder, Device device) {
        this.holder = holder;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // The adapter must have been built with an OfflineDevicesFragment.OfflineActionListener,
        // or this cast throws ClassCastException.
        OfflineDevicesFragment.OfflineActionListener listener =
                (OfflineDevicesFragment.OfflineActionListener) holder.adapter.listener;
        OfflineDevicesFragment fragment = listener.getFragment();
        HubManager.getInstance().trackEvent("OfflineDeviceSelected");
        fragment.loadSkipped = false;
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", device);
        fragment.router.navigateWithBundle(fragment, bundle);
    }
}
