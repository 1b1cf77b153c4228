/*
 * Click handler for a schedule row's edit button that passes the adapter's owner and the schedule
 * bound to that row to the adapter listener's onEditSchedule.
 */
package app.schedule.adapter;

import android.view.View;

import com.bt.whw.shared.model.AccessSchedule;

public class EditClickListener implements View.OnClickListener {
   public final ScheduleAdapter.ScheduleViewHolder holder;
   public final AccessSchedule schedule;

   public EditClickListener(ScheduleAdapter.ScheduleViewHolder holder, AccessSchedule schedule) {
      this.holder = holder;
      // The schedule is fixed when the listener is made during bind, so each edit button opens the
      // schedule it was bound with.
      this.schedule = schedule;
   }

   @Override
   public void onClick(View v) {

      holder.adapter.listener.onEditSchedule(holder.adapter.owner, this.schedule);
   }
}
