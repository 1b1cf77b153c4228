/*
 * Receives the outcome of the task that adds one device to a group, started by
 * AddDeviceToGroupFragment. Both outcomes hide that fragment's loading overlay. An error only logs
 * an event, while success shows a confirmation dialog whose result returns to the fragment's
 * onActivityResult under request code 12644723.
 */
package app.group;

import app.device.group.AddDevicesToGroupTask;
import app.error2.ErrorHandler;
import app.log.MisLog;
import app.ui.dialog.ConfirmDialog;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ErrorResponse;

public class AddDeviceCallback implements AddDevicesToGroupTask.GroupCallback {
	public final AddDeviceToGroupFragment fragment;

	public AddDeviceCallback(AddDeviceToGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(ErrorResponse response) {
		AddDeviceToGroupFragment.hideOverlay(fragment);
		ErrorHandler.getInstance().logEvent("WHW_HS_ADD_DEVICE_TOGROUP_ERROR", "", null);
	}

	@Override
	public void onSuccess() {
		MisLog.findEventByCode("WHW_HS_ADD_DEVICE_SUCCESS");
		AddDeviceToGroupFragment.hideOverlay(fragment);
		// The dialog goes through the parent's child fragment manager, so a fragment that is
		// detached or has no parent gets no dialog.
		if (!fragment.isAdded() || fragment.getParentFragment() == null) {
			return;
		}
		ConfirmDialog confirmDialog = ConfirmDialog.newInstanceWithHtml(
				fragment.getString(R.string.device_added_to_group),
				null,
				fragment.getString(R.string.whw_ok),
				null,
				false,
				false);
		confirmDialog.setTargetFragment(fragment, 12644723);
		confirmDialog.show(fragment.getParentFragment().getChildFragmentManager(), "DEVICE_ADDED_TO_GROUP");
	}
}
