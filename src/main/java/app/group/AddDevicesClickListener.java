/*
 * Handles the confirm button of AddGroupDevicesFragment and copies the checked devices into the
 * fragment's selectedDevices. If any of them already belongs to a group, GroupMoveDialog first
 * lists those devices and their current groups. Otherwise the devices are added at once. The
 * dialog's result comes back to the fragment under request code 4660, which runs
 * addSelectedDevices.
 */
package app.group;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import app.ui.dialog.GroupMoveDialog;

import com.bt.whw.shared.model.Device;

public class AddDevicesClickListener implements View.OnClickListener {
	public final AddGroupDevicesFragment fragment;

	public AddDevicesClickListener(AddGroupDevicesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		boolean hasGroupContent;
		int size = fragment.adapter.devices.length;
		SparseBooleanArray allSelected = fragment.deviceList.getCheckedItemPositions();
		int index = 0;

		// The array is sized from selectedCount, which onItemClick recounts from the same checked
		// positions. Each checked position therefore fills one slot, in list order.
		fragment.selectedDevices = new Device[fragment.selectedCount];
		for (int i = 0; i < size; i++) {
			if (allSelected.get(i)) {
				fragment.selectedDevices[index] = fragment.adapter.devices[i];
				index++;
			}
		}
		hasGroupContent = false;
		if (fragment.selectedDevices != null) {
			fragment.selectedNames = new StringBuilder();
			fragment.selectedGroupNames = new StringBuilder();
			// Only devices with a group id are listed, one per line. Two grouped devices A and B
			// give "A\nB\n", with their group names in the same order.
			for (Device dev : fragment.selectedDevices) {
				if (dev.getGroupId() != null) {
					hasGroupContent = true;
					fragment.selectedNames.append(dev.getDeviceName()).append("\n");
					fragment.selectedGroupNames.append(dev.getGroupName()).append("\n");
				}
			}
		}
		if (hasGroupContent) {
			String selectedDeviceNames = fragment.selectedNames.toString();
			String selectedGroupsNames = fragment.selectedGroupNames.toString();
			GroupMoveDialog selectNamesDialog = new GroupMoveDialog();
			Bundle bundle = new Bundle();
			bundle.putString(GroupMoveDialog.DEVICE_LIST_ARG, selectedDeviceNames);
			bundle.putString(GroupMoveDialog.GROUP_LIST_ARG, selectedGroupsNames);
			selectNamesDialog.setArguments(bundle);
			selectNamesDialog.setTargetFragment(fragment, 4660);
			selectNamesDialog.show(fragment.getParentFragment().getChildFragmentManager(), "CNF");
		} else {
			fragment.addSelectedDevices();
		}
	}
}
