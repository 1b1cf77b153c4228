/*
 * Shows whether an owner's internet access is paused and lets the user pause it for a chosen time
 * or resume it. onCreateView swaps the owner for the cached group or device, fills in the header
 * and list, and picks the paused or unpaused layout from the owner's access control.
 * PauseDurationClickListener calls startPause, whose inline listener updates the same views.
 * ResumeClickListener opens a confirmation dialog, whose positive result reaches onActivityResult
 * and starts a resume task reported to ResumeCallback. Both tasks are cancelled in onDestroyView.
 */
package app.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.access.task.AccessControlTask;
import app.access.task.PauseAccessControlTask;
import app.access.task.ResumeAccessControlTask;
import app.disc.model.AccessOwner;
import app.disc.model.DataCache;
import app.log.MisLog;
import app.schedule.adapter.PauseOptionAdapter;

import com.bt.btserviceapp.R;
import com.bt.myhlib.device.ExpandableHeightListView;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PauseNowFragment extends OwnerCriteriaFragment
{
	public View rootView;
	public Button resumeButton;
	public TextView subText;
	public TextView descText;
	public ExpandableHeightListView durationList;

	public PauseAccessControlTask pauseTask;
	public ResumeAccessControlTask resumeTask;
	/**
	 * Request code that ties the resume confirmation dialog's result back to onActivityResult.
	 */
	static final int RESUME_INTERNET = -260447932;
	public LoadingOverlay loadingOverlay;

	public enum PauseNavTarget
	{
		CUSTOM_PAUSE_SCHEDULE,
		SUCCESS,
		GROUP_INFO,
		DEVICE_INFO
	}

	public Device device;
	public Group group;

	/**
	 * Static so the separate callback classes can hide the overlay of the fragment they hold.
	 */
	public static void hideLoading(PauseNowFragment pauseNowFragment)
	{
		pauseNowFragment.loadingOverlay.setVisibility(View.GONE);
	}

	public final void startPause(final Calendar time)
	{
		// The end time is sent as seconds since midnight with the date dropped, so 15:20 gives
		// (15*60+20)*60 = 55200.
		int minutes = (time.get(Calendar.HOUR_OF_DAY) * 60) + time.get(Calendar.MINUTE);
		int seconds = minutes * 60;

		loadingOverlay.setVisibility(View.VISIBLE);
		pauseTask = new PauseAccessControlTask(owner, seconds, new AccessControlTask.AccessControlListener()
		{
			@Override
			public void onError(AccessOwner accessOwner, ErrorResponse errorResponse)
			{
				if (!isFragmentSafe())
				{
					return;
				}

				hideLoading(PauseNowFragment.this);
				showNetworkError(errorResponse);
			}

			@Override
			public void onSuccess(AccessOwner accessOwner)
			{
				if (!isFragmentSafe())
				{
					return;
				}

				setOwner(accessOwner);
				hideLoading(PauseNowFragment.this);

				setPausedState(true);
				// getString needs the fragment attached to a context, so isAdded is checked first.
				if (isAdded())
				{
					// Shows the hour and minute of the requested end time rather than a value from
					// the returned owner.
					subText.setText(getString(R.string.whw_paused_until,
							time.get(Calendar.HOUR_OF_DAY),
							time.get(Calendar.MINUTE)));
					subText.setVisibility(View.VISIBLE);
				}
			}
		});

		pauseTask.execute();
	}

	public final void setListVisible(boolean visible)
	{
		if (visible)
		{
			durationList.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.list_end_line).setVisibility(View.VISIBLE);
		}
		else
		{
			durationList.setVisibility(View.GONE);
			rootView.findViewById(R.id.list_end_line).setVisibility(View.GONE);
		}
	}

	/**
	 * The paused state hides the description, separator and list and shows Resume. The unpaused
	 * state reverses that and resets the subtitle to the off text.
	 */
	public final void setPausedState(boolean paused)
	{
		if (paused)
		{
			resumeButton.setVisibility(View.VISIBLE);
			descText.setVisibility(View.GONE);
			rootView.findViewById(R.id.list_separator).setVisibility(View.GONE);

			setListVisible(false);
		}
		else
		{
			resumeButton.setVisibility(View.GONE);
			descText.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.list_separator).setVisibility(View.VISIBLE);

			subText.setText(R.string.whw_off);
			setListVisible(true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a result code of 1 together with RESUME_INTERNET starts a resume, and every other
		// combination does nothing.
		switch (resultCode)
		{
			case 1:
				switch (requestCode)
				{
					case RESUME_INTERNET:
						MisLog.findEvent("WHW_HS_RESUME_STARTED", owner.getOwnerType().toString());

						loadingOverlay.setDescription(R.string.updating);
						loadingOverlay.setVisibility(View.VISIBLE);

						// ResumeCallback hides the overlay and navigates to the owner's info
						// screen when the task ends.
						resumeTask = new ResumeAccessControlTask(owner, new ResumeCallback(PauseNowFragment.this));
						resumeTask.execute();
						break;
					default:
						String message = "Unknown request code: " + requestCode;
						break;
				}
			default:

		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_pause_now, container, false);

		// Swaps the owner for the cached group or device. An owner of neither type is kept, and
		// device and group are left unchanged.
		if (owner instanceof Group)
		{
			group = DataCache.INSTANCE.group;
			owner = group;
			device = null;
		}
		else if (owner instanceof Device)
		{
			device = DataCache.INSTANCE.device;
			owner = device;
			group = null;
		}

		durationList = rootView.findViewById(R.id.pause_list);
		durationList.setExpanded(true);

		resumeButton = rootView.findViewById(R.id.resume_btn);

		resumeButton.setOnClickListener(new ResumeClickListener(this));

		descText = rootView.findViewById(R.id.desc_text);

		TextView ownerName = rootView.findViewById(R.id.access_owner_name);
		if (owner != null)
		{
			ownerName.setText(getString(R.string.whw_pause_now_header, owner.getOwnerName()));
		}
		else
		{
			MisLog.info("owner was null in setupUi");
		}

		subText = rootView.findViewById(R.id.sub_text);

		loadingOverlay = rootView.findViewById(R.id.pause_now_loading);
		loadingOverlay.setDescription(R.string.whw_updating);


		// The order of this string array must match the positions PauseDurationClickListener
		// switches on.
		List<String> listItems = Arrays.asList(getResources().getStringArray(R.array.whw_pause_list_array));

		PauseOptionAdapter adapter = new PauseOptionAdapter(getContext(), listItems);
		durationList.setAdapter(adapter);

		durationList.setOnItemClickListener(new PauseDurationClickListener(this));

		if (owner != null && owner.getAccessControl() != null)
		{
			if (owner.getAccessControl().isPaused())
			{
				setPausedState(true);
				// pausedTill is read as seconds since midnight, the unit startPause sends, so
				// 55800 shows as 15 and 30.
				int pausedTime = owner.getAccessControl().getPausedTill();
				subText.setVisibility(View.VISIBLE);
				subText.setText(getString(R.string.whw_paused_until,
						pausedTime / 3600, (pausedTime % 3600) / 60));
				setListVisible(false);
			}
			else
			{

				subText.setVisibility(View.GONE);
				setListVisible(true);
			}
		}
		else
		{
			MisLog.info("owner.getAccessControl() was null in setupUi");

		}

		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// cancel(false) does not interrupt a running request. The fields are cleared so the tasks
		// are no longer held.
		if (pauseTask != null && !pauseTask.isCancelled())
		{
			pauseTask.cancel(false);
			pauseTask = null;
		}

		if (resumeTask != null && !resumeTask.isCancelled())
		{
			resumeTask.cancel(false);
			resumeTask = null;
		}
	}

	@Override
	@NonNull
	public String getRouteName()
	{
		// A missing owner argument falls back to the device route.
		AccessOwner owner = (AccessOwner) getArguments().getSerializable("access.owner");
		if (owner == null || owner.getOwnerType() == AccessOwner.OwnerType.DEVICE)
		{
			return "DevicePauseNow";
		}

		return "GroupPauseNow";
	}
}
