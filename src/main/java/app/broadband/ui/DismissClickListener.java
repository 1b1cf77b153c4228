/*
 * Closes the SecurityModalDialog given at construction whenever the bound view is clicked.
 */
package app.broadband.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final SecurityModalDialog dialog;
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
	
	public DismissClickListener(SecurityModalDialog dialog) {
		this.dialog = dialog;
	}
}
