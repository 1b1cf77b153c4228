/*
 * Opens a confirmation dialog before access is resumed for the pause fragment's owner. The dialog
 * targets the fragment with RESUME_INTERNET, so its answer returns through
 * PauseNowFragment.onActivityResult, which starts the resume task.
 */
package app.schedule;

import android.view.View;

import app.disc.model.AccessOwner;
import app.ui.dialog.ConfirmDialog;

import com.bt.btserviceapp.R;

public class ResumeClickListener implements View.OnClickListener
{
	public final PauseNowFragment pauseFragment;

	public ResumeClickListener(PauseNowFragment pauseNowFragment)
	{
		this.pauseFragment = pauseNowFragment;
	}

	@Override
	public void onClick(View v)
	{
		// Fills the description with "device" or "group", and any other owner type gets an empty
		// string.
		String confirmText = pauseFragment.owner.getOwnerType() == AccessOwner.OwnerType.DEVICE ? "device" :
							 pauseFragment.owner.getOwnerType() == AccessOwner.OwnerType.GROUP ? "group" : "";

		ConfirmDialog fragment = ConfirmDialog.newInstance(pauseFragment.getString(R.string.resume_access_title),
				pauseFragment.getString(R.string.resume_access_desc, confirmText),
				pauseFragment.getString(R.string.resume_access_positive_button),
				pauseFragment.getString(R.string.forget_device_negative_button),
				false);
		fragment.setTargetFragment(pauseFragment, PauseNowFragment.RESUME_INTERNET);
		// The dialog is shown from the parent's child fragment manager, so the pause fragment must
		// be nested inside a parent fragment.
		fragment.show(pauseFragment.getParentFragment().getChildFragmentManager(), "RESUME_INTERNET");
	}
}
