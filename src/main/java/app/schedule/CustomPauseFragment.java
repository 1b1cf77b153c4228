/*
 * Lets the user pick a time of day to pause an owner's internet access until, then starts a pause
 * task. The view first shows a time one hour ahead. Tapping the time row opens a time picker,
 * whose result comes back through onActivityResult with request code 0 and overwrites hour and
 * minute. The save button converts them into seconds since midnight and runs the task, and
 * PauseNowCallback reports the outcome. The task is cancelled when the view is destroyed.
 */
package app.schedule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.access.task.PauseAccessControlTask;
import app.analytics2.HubManager;
import app.disc.model.AccessOwner;
import app.log.MisLog;
import app.ui.dialog.TimePickerDialogFragment;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;

import java.util.Calendar;

public class CustomPauseFragment extends OwnerCriteriaFragment implements View.OnClickListener
{
	public TextView timeText;
	public int hour;
	public int minute;
	public PauseAccessControlTask pauseTask;
	public LoadingOverlay loadingOverlay;

	@SuppressLint("DefaultLocale")
	public final String formatTime(int hour, int minute)
	{
		// Zero-pads both fields, so 7 and 5 give "07:05".
		return String.format("%02d:%02d", hour, minute);
	}

	public final int getHourAhead()
	{
		// Adds one hour to the current time, so the hour wraps past midnight: at 23:40 the result
		// is 0.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.HOUR_OF_DAY, 1);
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case 0:
				// Missing extras fall back to 0 through getIntExtra's default.
				hour = data.getIntExtra("hour", 0);
				minute = data.getIntExtra("minute", 0);
				timeText.setText(formatTime(hour, minute));
				break;
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_custom_pause_schedule, container, false);

		view.findViewById(R.id.wifi_resume_layout).setOnClickListener(this);
		view.findViewById(R.id.pause_save_btn).setOnClickListener(this);

		timeText = view.findViewById(R.id.time_range_start_time);
		// On a first view minute is still its default 0, so the display is the next whole hour,
		// such as 15:00 at 14:20.
		timeText.setText(formatTime(getHourAhead(), minute));

		// Keeps hour in step with the shown default, so saving without opening the picker pauses
		// until that displayed time.
		hour = getHourAhead();

		loadingOverlay = view.findViewById(R.id.pause_now_loading);

		return view;
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.wifi_resume_layout)
		{
			int minTime = getHourAhead();
			TimePickerDialogFragment dialogFragment = new TimePickerDialogFragment();
			Bundle args = new Bundle();
			args.putInt("hour", minTime);
			args.putInt("minute", 0);
			dialogFragment.setArguments(args);

			// Request code 0 routes the picked time into the case 0 branch of onActivityResult.
			dialogFragment.setTargetFragment(this, 0);
			dialogFragment.show(getParentFragment().getChildFragmentManager(), "TIME_PICKER");

		}
		else if (v.getId() == R.id.pause_save_btn)
		{
			// This is seconds since midnight, not a duration: 15:30 gives 15*3600 + 30*60 = 55800.
			int seconds = (hour * 3600) + (minute * 60);

			HubManager.getInstance().recordScreenDetail("Save", String.format("Until %02d:%02d",
					hour,
					minute));

			loadingOverlay.setDescription(R.string.updating);
			loadingOverlay.setVisibility(View.VISIBLE);
			MisLog.findEvent("WHW_HS_PAUSE_NOW_STARTED", owner.getOwnerType().toString());

			MisLog.findEventByCode("API_PAUSE_NOW_STARTED");
			// The callback holds this fragment so it can hide the overlay and navigate when the
			// task finishes.
			pauseTask = new PauseAccessControlTask(owner, seconds, new PauseNowCallback(this));
			pauseTask.execute();
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// cancel(false) does not interrupt a background step that is already running. Clearing the
		// field drops the reference to the task.
		if (pauseTask != null && !pauseTask.isCancelled())
		{
			pauseTask.cancel(false);
			pauseTask = null;
		}
	}

	@Override
	@NonNull
	public String getRouteName()
	{
		// The route name comes from the owner argument, so the fragment must be created with an
		// "access.owner" entry.
		AccessOwner.OwnerType ownerType = ((AccessOwner) getArguments().getSerializable("access.owner")).getOwnerType();
		if (ownerType == AccessOwner.OwnerType.DEVICE)
		{
			return "DevicePauseUntilCustomTime";
		}

		return "GroupPauseUntilCustomTime";
	}
}
