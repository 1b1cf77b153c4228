/*
 * Receives the result of a schedule-enable request started from a row's switch. On error it stops
 * the loading state, reports the error through ErrorHandler and rebinds the row so its switch
 * shows the schedule's stored state again. On success it asks the adapter's listener to reload the
 * schedules.
 */
package app.schedule.adapter;

import app.access.task.AccessControlTask;
import app.disc.model.AccessOwner;
import app.error2.ErrorHandler;

import com.bt.whw.shared.model.ErrorResponse;

public class ScheduleRequestCallback implements AccessControlTask.AccessControlListener {
   public final ScheduleAdapter.ScheduleViewHolder holder;
   public final int position;

   public ScheduleRequestCallback(ScheduleAdapter.ScheduleViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public void onError(AccessOwner owner, ErrorResponse e) {
      this.holder.adapter.listener.setLoading(false);
      ErrorHandler.getInstance().handleError(e, "ERROR_NO_NETWORK_ERROR_2", null);
      // The position was captured at bind time, so it is checked against the current item count
      // before a rebind in case the list has shrunk.
      if(this.position > -1 && this.position < this.holder.adapter.getItemCount()) {
         this.holder.adapter.notifyItemChanged(this.position);
      }
   }

   @Override
   public void onSuccess(AccessOwner owner) {
      // Reloading the schedules is what updates the rows after the change is applied.
      holder.adapter.listener.refreshSchedules();
      holder.adapter.listener.setLoading(true);
   }
}
