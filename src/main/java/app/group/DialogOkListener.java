/*
 * Closes CreateRenameGroupDialog after passing result code 0 with no data straight to its target
 * fragment's onActivityResult. It requires a target fragment to have been set.
 */
package app.group;

import android.view.View;

public final class DialogOkListener implements View.OnClickListener {
	public final CreateRenameGroupDialog dialog;

	public DialogOkListener(CreateRenameGroupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.hideKeyboard();
		dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(), 0, null);
		dialog.dismiss();
	}
}
