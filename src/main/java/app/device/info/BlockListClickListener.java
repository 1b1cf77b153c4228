/*
 * Handles a tap on the header's blocked-devices link by asking the adapter's listener to open the
 * block list, with no device attached.
 */
package app.device.info;

import android.view.View;

import app.device.ui.DeviceListFragment;

import java.util.Objects;

public class BlockListClickListener implements View.OnClickListener {
    public final DeviceListAdapter deviceListAdapter;

    public BlockListClickListener(DeviceListAdapter deviceListAdapter) {
        this.deviceListAdapter = deviceListAdapter;

    }

    @Override
    public void onClick(View v) {
        // The listener must be a DeviceListFragment; any other type throws ClassCastException
        // here.
        DeviceListFragment fragment = (DeviceListFragment) deviceListAdapter.listener;
        Objects.requireNonNull(fragment);
        fragment.openDeviceAction(DeviceListFragment.ListAction.BLOCK_LIST, null);
    }
}
