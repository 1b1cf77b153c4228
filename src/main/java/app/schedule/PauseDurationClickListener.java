/*
 * Turns a tap on the pause-duration list into an end time and hands it to
 * PauseNowFragment.startPause. For the last option it instead navigates to the custom-time screen.
 * Rows are matched by position, so they must stay in the order of the string array the fragment
 * loads.
 */
package app.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.analytics2.HubManager;
import app.ui.BaseFragment;

import java.util.Calendar;

public class PauseDurationClickListener implements AdapterView.OnItemClickListener
{
	public final PauseNowFragment pauseFragment;

	public PauseDurationClickListener(PauseNowFragment pauseNowFragment)
	{
		this.pauseFragment = pauseNowFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Calendar calendar = Calendar.getInstance();
		switch (position)
		{
			// One hour from now: at 14:20 the end time is 15:20.
			case 0:
				calendar.add(Calendar.HOUR_OF_DAY, 1);
				pauseFragment.startPause(calendar);
				HubManager.getInstance().recordScreen("ONE_HOUR");
				break;
			case 1:
				calendar.add(Calendar.HOUR_OF_DAY, 2);
				pauseFragment.startPause(calendar);
				HubManager.getInstance().recordScreen("TWO_HOURS");
				break;
			// Moves to the next day at 07:00. Because startPause reads only hour and minute, this
			// sends 7:00 whatever the date.
			case 2:
				calendar.add(Calendar.DATE, 1);
				calendar.set(Calendar.HOUR_OF_DAY, 7);
				calendar.set(Calendar.MINUTE, 0);
				pauseFragment.startPause(calendar);
				HubManager.getInstance().recordScreen("UNTIL_MORNING");
				break;
			// Records the screen and opens the custom pause fragment instead of pausing directly.
			case 3:
				HubManager.getInstance().recordScreen("PAUSE_CUSTOM_TIME");
				Bundle args = new Bundle();
				args.putSerializable("access.owner", pauseFragment.owner);
				args.putSerializable(BaseFragment.ACTION_KEY, PauseNowFragment.PauseNavTarget.CUSTOM_PAUSE_SCHEDULE);

				pauseFragment.router.navigateWithBundle(pauseFragment, args);
				break;
		}
	}
}
