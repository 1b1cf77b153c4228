/*
 * Opens the device-info screen for a tapped online device row. The device is looked up at tap
 * time, from the holder's current adapter position minus onlineSectionStart, so the index follows
 * the layout from the latest rebuildItems. An event is tracked and a MisLog code is looked up,
 * then a bundle holding action DEVICE_INFO and the device is passed to the fragment's router.
 */
package app.device.info;

import android.os.Bundle;
import android.view.View;

import app.device.ui.DeviceTabFragment;
import app.analytics2.HubManager;
import app.log.MisLog;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.Device;

import java.util.Objects;

public class OnlineDeviceClickListener implements View.OnClickListener {
    public final DeviceSectionAdapter.SectionViewHolder viewHolder;

    public OnlineDeviceClickListener(DeviceSectionAdapter.SectionViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        DeviceSectionAdapter adapter = viewHolder.adapter;
        Device selectedDevice = adapter.onlineDevices.get
                (viewHolder.getAdapterPosition() - adapter.onlineSectionStart);
        BaseFragment fragment = (DeviceTabFragment) adapter.listener;
        Objects.requireNonNull(fragment);
        HubManager.getInstance().trackEvent("OnlineDeviceSelected");
        MisLog.findEventByCode("WHW_HS_DEVICE_INFO_CONNECTED");
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseFragment.ACTION_KEY, DeviceTabFragment.DeviceTabSection.DEVICE_INFO);
        bundle.putSerializable("device", selectedDevice);
        fragment.router.navigateWithBundle(fragment, bundle);
    }
}
