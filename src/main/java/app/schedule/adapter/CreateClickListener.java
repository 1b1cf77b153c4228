/*
 * Click handler for the create-custom-schedule row that asks the ScheduleAdapter's listener to
 * create a schedule for the adapter's current owner.
 */
package app.schedule.adapter;

import android.view.View;

public class CreateClickListener implements View.OnClickListener {
   public final ScheduleAdapter.ScheduleViewHolder holder;

   public CreateClickListener(ScheduleAdapter.ScheduleViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View v) {

      // The owner is read at click time, so it reflects the adapter's owner then rather than at
      // bind time.
      holder.adapter.listener.onCreateSchedule(holder.adapter.owner);
   }
}
