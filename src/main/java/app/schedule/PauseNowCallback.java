/*
 * Receives the result of the pause task started by CustomPauseFragment. Both paths return early if
 * the fragment can no longer be used. Otherwise they hide its loading overlay; success stores the
 * returned owner and moves on through the fragment's router, while failure logs the error and
 * hands it to the shared error handler.
 */
package app.schedule;

import android.view.View;

import app.access.task.AccessControlTask;
import app.disc.model.AccessOwner;
import app.error2.ErrorHandler;
import app.log.MisLog;

import com.bt.whw.shared.model.ErrorResponse;

public class PauseNowCallback implements AccessControlTask.AccessControlListener
{

	public final CustomPauseFragment fragment;

	public PauseNowCallback(CustomPauseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onError(AccessOwner accessOwner, ErrorResponse errorResponse)
	{
		if (!fragment.isFragmentSafe())
		{
			return;
		}

		MisLog.findEvent("API_PAUSE_NOW_ERROR", errorResponse.toString());
		fragment.loadingOverlay.setVisibility(View.GONE);

		ErrorHandler.getInstance().handleError(errorResponse, "WHW_HS_PAUSE_NOW_FAILED", null);
	}

	@Override
	public void onSuccess(AccessOwner accessOwner)
	{
		if (!fragment.isFragmentSafe())
		{
			return;
		}
		MisLog.findEventByCode("API_PAUSE_NOW_SUCCESS");

		fragment.loadingOverlay.setVisibility(View.GONE);
		MisLog.findEvent("WHW_HS_PAUSE_NOW_SUCCESS", accessOwner.getOwnerType().toString());

		// setOwner runs before navigate, so the fragment already holds the returned owner when
		// routing happens.
		fragment.setOwner(accessOwner);

		fragment.router.navigate(fragment);
	}
}
