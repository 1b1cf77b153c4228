/*
 * Handles the result of the resume task started from PauseNowFragment. After checking the fragment
 * can still be used, it hides the loading overlay. It then either reports the error or navigates
 * to the device or group info screen, passing the device or group object the fragment read from
 * the cache.
 */
package app.schedule;

import android.os.Bundle;

import app.access.task.AccessControlTask;
import app.disc.model.AccessOwner;
import app.error2.ErrorHandler;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.ErrorResponse;

public class ResumeCallback implements AccessControlTask.AccessControlListener
{

	public final PauseNowFragment pauseFragment;

	public ResumeCallback(PauseNowFragment pauseNowFragment)
	{
		this.pauseFragment = pauseNowFragment;
	}

	@Override
	public void onError(AccessOwner accessOwner, ErrorResponse errorResponse)
	{
		if (!pauseFragment.isFragmentSafe())
		{
			return;
		}

		PauseNowFragment.hideLoading(pauseFragment);
		ErrorHandler.getInstance().handleError(errorResponse, "WHW_HS_RESUME_FAILED", null);
	}

	@Override
	public void onSuccess(AccessOwner accessOwner)
	{
		if (!pauseFragment.isFragmentSafe())
		{
			return;
		}

		PauseNowFragment.hideLoading(pauseFragment);
		// The branch is chosen by the fragment's current owner type. Any other type leaves the
		// fragment on screen with the overlay hidden.
		if (pauseFragment.owner.getOwnerType() == AccessOwner.OwnerType.DEVICE)
		{
			Bundle args = new Bundle();
			// The device field is set in onCreateView only when the owner was a Device, and the
			// group field likewise only for a Group.
			args.putSerializable("device", pauseFragment.device);
			args.putSerializable(BaseFragment.ACTION_KEY, PauseNowFragment.PauseNavTarget.DEVICE_INFO);
			pauseFragment.router.navigateWithBundle(pauseFragment, args);
		}
		else if (pauseFragment.owner.getOwnerType() == AccessOwner.OwnerType.GROUP)
		{
			Bundle args = new Bundle();
			args.putSerializable("group", pauseFragment.group);
			args.putSerializable(BaseFragment.ACTION_KEY, PauseNowFragment.PauseNavTarget.GROUP_INFO);
			pauseFragment.router.navigateWithBundle(pauseFragment, args);
		}
	}
}
