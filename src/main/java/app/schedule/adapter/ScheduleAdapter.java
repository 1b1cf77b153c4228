/*
 * Drives a RecyclerView of an owner's custom schedules plus a create row or a limit message.
 * viewTypes holds one ViewType per position, and schedules is read by the same index for
 * CUSTOM_SCHEDULE rows, so schedule rows must sit at the same positions in both lists. Each view
 * holder keeps a reference to this adapter, which is how EditClickListener, CreateClickListener
 * and ScheduleSwitchListener reach the shared listener and owner. The switch listener starts a
 * task whose ScheduleRequestCallback later asks the listener to refresh, or rebinds the row on
 * error.
 */
package app.schedule.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bt.btserviceapp.R;
import androidx.recyclerview.widget.RecyclerView;

import app.disc.model.AccessOwner;

import com.bt.whw.shared.model.AccessConfig;
import com.bt.whw.shared.model.AccessSchedule;

import java.util.ArrayList;

public class ScheduleAdapter extends RecyclerView.Adapter {
   /**
    * One entry per row; its size is the item count and its ordinal is the RecyclerView view type.
    */
   public ArrayList<ViewType> viewTypes = new ArrayList();
   public ArrayList<AccessSchedule> schedules = new ArrayList();
   public AdapterListener listener;
   public AccessOwner owner;
   public boolean isGroup;
   public int limit;
   /**
    * Shown in the MAX_MESSAGE text together with "group" or "device" chosen by isGroup.
    */
   public int scheduleCount;

   public ScheduleAdapter(boolean isGroup, int limit) {
      this.isGroup = isGroup;
      this.limit = limit;
   }

   @Override
   public int getItemCount() {
      return this.viewTypes.size();
   }

   @Override
   public int getItemViewType(int position) {
      return ((ScheduleAdapter.ViewType)this.viewTypes.get(position)).ordinal();
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      ScheduleAdapter.ScheduleViewHolder scheduleViewHolder = (ScheduleAdapter.ScheduleViewHolder)holder;
      Resources res = scheduleViewHolder.itemView.getResources();
      // The holder's own viewType picks the branch; the ordinals match the ViewType order: 0
      // schedule, 1 create row, 2 limit message.
      switch(scheduleViewHolder.viewType.ordinal()) {
      case 0:
         View customScheduleView = scheduleViewHolder.itemView;
         final AccessSchedule schedule = (AccessSchedule)this.schedules.get(position);
         Resources customRes = customScheduleView.getResources();
         TextView title = (TextView)customScheduleView.findViewById(R.id.title);
         title.setText(schedule.getName());
         TextView subtitle = (TextView)customScheduleView.findViewById(com.bt.btserviceapp.R.id.subtitle);
         subtitle.setVisibility(0);
         // Subtitle rules: disabled shows the description; enabled with a currently active
         // criterion shows "active until" its end time in the active colour; otherwise "On: " plus
         // the description.
         if(!schedule.isEnabled()) {
            subtitle.setText(schedule.getDescription());
            subtitle.setTextColor(customRes.getColor(com.bt.btserviceapp.R.color.cw_text_list_subtext));
         } else {
            AccessConfig activeCriteria = schedule.getActiveCriteria();
            if(activeCriteria == null) {
               subtitle.setText(customRes.getString(com.bt.btserviceapp.R.string.on_text) + ": " + schedule.getDescription());
               subtitle.setTextColor(customRes.getColor(com.bt.btserviceapp.R.color.cw_text_list_subtext));
            } else if(activeCriteria.isActive()) {
               subtitle.setText(customRes.getString(com.bt.btserviceapp.R.string.whw_active_until, new Object[]{Integer.valueOf(activeCriteria.getEndTimeHour()), Integer.valueOf(activeCriteria.getEndTimeMinute())}));
               subtitle.setTextColor(customRes.getColor(com.bt.btserviceapp.R.color.cw_ActiveColor));
            } else {
               subtitle.setText(customRes.getString(com.bt.btserviceapp.R.string.on_text) + ": " + schedule.getDescription());
               subtitle.setTextColor(customRes.getColor(com.bt.btserviceapp.R.color.cw_text_list_subtext));
            }
         }

         customScheduleView.findViewById(com.bt.btserviceapp.R.id.edit).setOnClickListener(new EditClickListener(scheduleViewHolder, schedule));
         Switch scheduleSwitch = (Switch)customScheduleView.findViewById(com.bt.btserviceapp.R.id.schedule_switch);
         // The old listener is removed before setChecked so that binding a recycled row does not
         // fire a switch change and start a task.
         scheduleSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
         scheduleSwitch.setChecked(schedule.isEnabled());
         // The position captured here lets the error callback rebind this row, which resets the
         // switch from schedule.isEnabled().
         scheduleSwitch.setOnCheckedChangeListener(new ScheduleSwitchListener(scheduleViewHolder, schedule, position));
         break;
      case 1:
         TextView infoTitle = (TextView)scheduleViewHolder.itemView.findViewById(R.id.title);
         infoTitle.setText(res.getString(com.bt.btserviceapp.R.string.whw_custom_schedule));
         // 8 is View.GONE; the create row shows only a title, icon and arrow.
         scheduleViewHolder.itemView.findViewById(com.bt.btserviceapp.R.id.subtitle).setVisibility(8);
         scheduleViewHolder.itemView.findViewById(com.bt.btserviceapp.R.id.info_image).setVisibility(View.VISIBLE);
         ImageView image = scheduleViewHolder.itemView.findViewById(com.bt.btserviceapp.R.id.info_image);
         scheduleViewHolder.itemView.findViewById(com.bt.btserviceapp.R.id.direction_icon).setVisibility(View.VISIBLE);
         image.setImageResource(com.bt.btserviceapp.R.drawable.ic_cw_setup_new_disc_dashboard);
         image.setPadding(0, 0, 20, 0);
         scheduleViewHolder.itemView.setOnClickListener(new CreateClickListener(scheduleViewHolder));
         break;
      case 2:
         // The limit message reuses the create layout with the title, icon and arrow hidden,
         // leaving only the subtitle text.
         scheduleViewHolder.itemView.findViewById(R.id.title).setVisibility(8);
         scheduleViewHolder.itemView.findViewById(com.bt.btserviceapp.R.id.info_image).setVisibility(8);
         scheduleViewHolder.itemView.findViewById(com.bt.btserviceapp.R.id.direction_icon).setVisibility(8);
         TextView messageSubtitle = (TextView)scheduleViewHolder.itemView.findViewById(com.bt.btserviceapp.R.id.subtitle);
         messageSubtitle.setText(res.getString(com.bt.btserviceapp.R.string.custom_schedule_exceeds_limit, new Object[]{Integer.valueOf(this.scheduleCount), this.isGroup?"group":"device"}));
      }

   }

   @Override
   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Turns the int from getItemViewType back into the enum by ordinal.
      ScheduleAdapter.ViewType type = ScheduleAdapter.ViewType.values()[viewType];
      Context context = parent.getContext();
      View view = null;
      switch(type.ordinal()) {
      case 0:
         view = LayoutInflater.from(context).inflate(com.bt.btserviceapp.R.layout.layout_beditime_view, parent, false);
         break;
      case 1:
         view = LayoutInflater.from(context).inflate(com.bt.btserviceapp.R.layout.layout_create_custom_schedule, parent, false);
         break;
      case 2:
         // The create and limit rows share one layout; onBindViewHolder hides different parts of
         // it.
         view = LayoutInflater.from(context).inflate(com.bt.btserviceapp.R.layout.layout_create_custom_schedule, parent, false);
      }

      // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
      view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
      return new ScheduleAdapter.ScheduleViewHolder(view, type);
   }

   /**
    * Implemented by the screen that hosts the list; the row listeners and ScheduleRequestCallback
    * call it through the holder's adapter.
    */
   public interface AdapterListener {
      void onEditSchedule(AccessOwner owner, AccessSchedule schedule);

      void onCreateSchedule(AccessOwner owner);

      void setLoading(boolean loading);

      void refreshSchedules();
   }

   /**
    * Inner class so each holder can keep a reference to the adapter that created it.
    */
   public class ScheduleViewHolder extends RecyclerView.ViewHolder {
      public ScheduleAdapter.ViewType viewType;
      final ScheduleAdapter adapter;

      public ScheduleViewHolder(View itemView, ScheduleAdapter.ViewType viewType) {
         super(itemView);
         this.adapter = ScheduleAdapter.this;
         this.viewType = viewType;
      }
   }

   public static enum ViewType {
      CUSTOM_SCHEDULE,
      CREATE_CUSTOM_SCHEDULE,
      MAX_MESSAGE;

      private ViewType() {
      }
   }
}
