/*
 * Opens the detail screen for one device row of the group info list. It turns the holder's current
 * adapter position into an index into the group's devices, then navigates with DEVICE_SELECTED,
 * the group and that device.
 */
package app.group.info;

import android.os.Bundle;
import android.view.View;

import app.analytics2.HubManager;
import app.group.GroupInfoFragment;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.Device;

import java.util.Objects;

public final class DeviceClickListener implements View.OnClickListener {

    public final GroupInfoAdapter.InfoViewHolder holder;

    @Override
    public final void onClick(View view) {
        GroupInfoAdapter adapter = holder.adapter;
        GroupInfoAdapter.DeviceSelectionListener listener = adapter.listener;
        // The position is read at click time, so the index follows row moves. For example, with
        // deviceOffset 3, position 4 picks device index 1.
        Device device = adapter.group.getGroupDevices()[holder.getAdapterPosition() - adapter.deviceOffset];

        // The adapter's listener must be a GroupInfoFragment; a null listener fails at
        // requireNonNull.
        GroupInfoFragment fragment = (GroupInfoFragment) listener;
        Objects.requireNonNull(fragment);

        HubManager.getInstance().recordScreen("GroupDeviceSelected");

        Bundle args = new Bundle();
        args.putSerializable(BaseFragment.ACTION_KEY, GroupInfoFragment.Action.DEVICE_SELECTED);
        args.putSerializable("group", fragment.group);
        args.putSerializable("device", device);
        args.putInt("arg_invoke_from_group", 110);
        fragment.router.navigateWithBundle(fragment, args);

    }

    public DeviceClickListener(GroupInfoAdapter.InfoViewHolder holder) {
        this.holder = holder;
    }
}
