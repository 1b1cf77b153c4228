/*
 * Checks the name typed in CreateRenameGroupDialog against the dialog's known groups. It then
 * creates a new group or renames dialog.groupToRename, showing the dialog's overlay while the task
 * runs. Results go to AddGroupCallback or RenameGroupCallback.
 */
package app.group;

import android.view.View;

import app.device.group.RenameDeviceGroupTask;
import app.log.MisLog;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.AddGroupAsyncTask;

public final class AddGroupClickListener implements View.OnClickListener {
	public final CreateRenameGroupDialog dialog;

	public AddGroupClickListener(CreateRenameGroupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.hideKeyboard();
		// The name is trimmed before comparing, so " Kids " matches an existing "Kids". The
		// comparison is exact and case-sensitive, so "kids" does not.
		String newGroupName = dialog.nameWidget.getText().trim();
		Group[] groups = dialog.groups;
		boolean hasAlreadyDuplicate = false;
		if (groups != null) {
			for (Group group : groups) {
				if (group.getGroupName().equals(newGroupName)) {
					hasAlreadyDuplicate = true;
					MisLog.findEventByCode("WHW_HS_DUPLICATE_GROUP_NAME");
					break;
				}
			}
		}
		// A duplicate only shows red helper text, and no task starts.
		if (hasAlreadyDuplicate) {
			dialog.nameWidget.setHelperText(dialog.getResources().getString(R.string.group_name_duplicate));
			dialog.nameWidget.setHelpTextColor(dialog.getResources().getColor(R.color.myh_btRed));
		} else {
			dialog.loadingOverlay.setVisibility(View.VISIBLE);
			dialog.loadingOverlay.setDescription(R.string.updating);
			// A null groupToRename means create. Otherwise the same text renames that group by its
			// id.
			if (dialog.groupToRename == null) {
				AddGroupAsyncTask task = new AddGroupAsyncTask(newGroupName, new AddGroupCallback(dialog));
				task.execute();
			} else {
				RenameDeviceGroupTask task = new RenameDeviceGroupTask(dialog.groupToRename.getGroupId(), newGroupName, new RenameGroupCallback(dialog));
				task.execute();
			}
		}
	}
}
