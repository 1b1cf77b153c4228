/*
 * Handles a schedule row's on/off switch. Each change records analytics, turns on the loading
 * state through the adapter listener, logs the start and runs SetScheduleEnabledTask for the
 * adapter's owner and this row's schedule. ScheduleRequestCallback then refreshes the list or
 * rebinds the row when the task ends.
 */
package app.schedule.adapter;

import android.widget.CompoundButton;

import app.access.task.SetScheduleEnabledTask;
import app.analytics2.HubManager;
import app.log.MisLog;

import com.bt.whw.shared.model.AccessSchedule;

public class ScheduleSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final ScheduleAdapter.ScheduleViewHolder holder;
   public final AccessSchedule schedule;
   /**
    * Passed on to ScheduleRequestCallback so a failed request can rebind this row.
    */
   public final int position;

   public ScheduleSwitchListener(ScheduleAdapter.ScheduleViewHolder holder, AccessSchedule schedule, int position) {
      this.holder = holder;
      this.schedule = schedule;
      this.position = position;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

      HubManager.getInstance().recordScreenDetail("CustomScheduleSwitch", String.valueOf(isChecked));

      holder.adapter.listener.setLoading(true);
      // The owner's type is read from the adapter's owner at click time, which must be set by
      // then.
      MisLog.findEvent("WHW_HS_SCHEDULE_ENABLING_STARTED", holder.adapter.owner.getOwnerType().toString());
      (new SetScheduleEnabledTask(holder.adapter.owner, this.schedule, isChecked, new ScheduleRequestCallback(this.holder, this.position))).execute(new Void[0]);
   }
}
