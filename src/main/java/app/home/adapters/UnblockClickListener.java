/*
 * Unblocks a device when its button is tapped. It casts the adapter's listener to
 * BlockDeviceListFragment, gives the fragment the device, and calls setDeviceBlocked(false).
 */
package app.home.adapters;

import android.view.View;

import app.settings.BlockDeviceListFragment;

import com.bt.whw.shared.model.Device;

public class UnblockClickListener implements View.OnClickListener{

    public final BlockDeviceAdapter.DeviceViewHolder holder;
    public final Device device;

    public UnblockClickListener(BlockDeviceAdapter.DeviceViewHolder deviceViewHolder, Device device){
        this.holder = deviceViewHolder;
        this.device = device;
    }

    @Override
    public void onClick(View view) {
        BlockDeviceListFragment temp = (BlockDeviceListFragment) holder.adapter.listener;
        // The device is set before setDeviceBlocked runs, so the fragment already has it during
        // that call.
        temp.selectedDevice = device;
        temp.setDeviceBlocked(false);
    }
}
