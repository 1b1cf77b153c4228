/*
 * Shows one access schedule for a device or group owner: either a named custom schedule or the
 * bedtime schedule, listing its time ranges and offering add-criteria and delete actions. The
 * schedule is reloaded from the shared DataCache on view creation and on each resume, and onResume
 * fills an AccessConfigAdapter with the schedule's configs. For bedtime with nothing saved, it
 * shows a built-in default preview with rows disabled. Delete goes through a ConfirmDialog whose
 * result arrives in onActivityResult, which runs DeleteScheduleTask; this fragment is its
 * listener. Outcomes such as add, or deletion detected on success or on reload, are sent to the
 * router as a ScheduleAction in a bundle.
 */
package app.schedule;

import app.ui.BaseFragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.TimeUtils;
import app.access.task.AccessControlTask;
import app.access.task.DeleteScheduleTask;
import app.analytics2.FeatureSupport;
import app.analytics2.HubManager;
import app.disc.model.AccessOwner;
import app.disc.model.DataCache;
import app.log.MisLog;
import app.schedule.adapter.AccessConfigAdapter;
import app.ui.dialog.ConfirmDialog;
import common.util.BillingUtils;

import com.bt.btserviceapp.R;
import com.bt.myhlib.device.ExpandableHeightListView;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.model.AccessConfig;
import com.bt.whw.shared.model.AccessSchedule;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;

import java.util.ArrayList;

public class ScheduleInfoFragment extends OwnerCriteriaFragment implements View.OnClickListener, AccessControlTask.AccessControlListener {
   public TextView addCriteriaView;
   public View deleteLayout;
   public TextView scheduleTitleView;
   public TextView scheduleIntroView;
   public LoadingOverlay loadingOverlay;
   public ExpandableHeightListView criteriaList;
   /**
    * The schedule loaded from the owner; it stays null for bedtime when no bedtime schedule with
    * configs is saved, and a null value is what marks the list as a preview.
    */
   public AccessSchedule schedule;
   public AccessConfigAdapter adapter;
   public DeleteScheduleTask deleteTask;
   public String scheduleName;
   /**
    * Read from the "is_bedtime" argument in onAttach; createInstance never sets that key, so
    * fragments built by it are custom-schedule screens.
    */
   public boolean isBedtime = false;

   /**
    * The owner and schedule name go into the arguments so they survive fragment re-creation;
    * onAttach reads the name back and getRouteName reads the owner.
    */
   public static ScheduleInfoFragment createInstance(AccessOwner owner, String scheduleName) {
      ScheduleInfoFragment fragment = new ScheduleInfoFragment();
      Bundle args = new Bundle();
      args.putSerializable("access.owner", owner);
      args.putString("schedule_name", scheduleName);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onError(AccessOwner owner, ErrorResponse e) {
      // The task can finish after the fragment is detached, so the UI is touched only while
      // isFragmentSafe reports true.
      if(isFragmentSafe()) {
         // 8 is View.GONE; it hides the overlay shown when the delete started.
         this.loadingOverlay.setVisibility(8);
         this.showNetworkError(e);
      }
   }

   @Override
   public void onSuccess(AccessOwner owner) {
      if(isFragmentSafe()) {
         // The owner passed back by the task replaces the current one before the router is told
         // the schedule is gone.
         this.setOwner(owner);
         this.loadingOverlay.setVisibility(8);
         Bundle out = new Bundle();
         out.putSerializable(BaseFragment.ACTION_KEY, ScheduleInfoFragment.ScheduleAction.SCHEDULE_DELETED);
         router.navigateWithBundle(this, out);
      }
   }

   public void refreshSchedule() {
      // The owner is replaced with the current cached group or device, chosen by the type of the
      // owner held now; a null owner takes the device branch.
      if(this.owner instanceof Group) {
         this.owner = DataCache.INSTANCE.group;
      } else {
         this.owner = DataCache.INSTANCE.device;
      }

      if(this.owner != null) {
         if(!isBedtime) {
            this.schedule = this.owner.getAccessControl().getCustomSchedule(this.scheduleName);
            // A custom schedule that still exists but has no configs is treated as deleted, and
            // the router is told to leave this screen.
            if(this.schedule != null && this.schedule.getConfigs().size()==0) {
               Bundle out = new Bundle();
               out.putSerializable(BaseFragment.ACTION_KEY, ScheduleInfoFragment.ScheduleAction.SCHEDULE_DELETED);
               router.navigateWithBundle(this, out);
            }
         }else{
            if(this.owner.getAccessControl() != null) {
               this.schedule = this.owner.getAccessControl().getBedTimeSchedule();
               if(schedule!=null) {
                  // An empty bedtime schedule counts as unsaved and is nulled, so onResume shows
                  // the default preview instead of an empty list.
                  boolean isSave = schedule.getConfigs().size() != 0;
                  if (!isSave) {
                     schedule=null;
                  }
               }
            }
         }
      } else {
         MisLog.info("owner was null in refreshSchedule");
      }

   }

   public void updateFreeDaysVisibility() {
      if(this.schedule != null && this.schedule.hasFreeDays()) {
         // 0 is View.VISIBLE; the add button appears only when a loaded schedule reports free
         // days, so it stays hidden for the preview.
         this.addCriteriaView.setVisibility(0);
      } else {
         this.addCriteriaView.setVisibility(8);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      switch(requestCode) {
      // 50505 is the request code set on the ConfirmDialog in onClick, which routes the dialog's
      // answer here.
      case 50505:
         // Only result code 1 starts the delete; any other result closes the dialog and leaves the
         // schedule as it is.
         if(resultCode == 1) {
            this.loadingOverlay.setVisibility(0);
            ((TextView)this.view.findViewById(R.id.loading_overlay_text)).setText(R.string.updating);
            // Keeping the task in a field lets onDestroyView cancel it; this fragment receives its
            // onSuccess or onError.
            this.deleteTask = new DeleteScheduleTask(this.owner, this.schedule, this);
            this.deleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
         }
         break;
      default:
         BillingUtils.concat("Unknown request code: ", requestCode);
      }

   }

   @Override
   public void onAttach(@NonNull Context context) {
      super.onAttach(context);
      Bundle args = this.getArguments();
      // Null when the argument is missing; the bedtime flag falls back to false when absent.
      this.scheduleName = args.getString("schedule_name", (String)null);
      this.isBedtime = args.getBoolean("is_bedtime",false);

   }

   @Override
   public void onClick(View view) {
      if(view.getId() == R.id.add_criteria) {
         HubManager.getInstance().recordScreen("Add");
         // The router receives the owner and schedule name so the next screen can add criteria to
         // this same schedule.
         ScheduleInfoFragment.ScheduleAction action = ScheduleInfoFragment.ScheduleAction.ADD_CRITERIA;
         Bundle out = new Bundle();
         out.putSerializable(BaseFragment.ACTION_KEY, action);
         out.putSerializable("access.owner", this.owner);
         out.putString("schedule_name", this.scheduleName);
         router.navigateWithBundle(this, out);
      } else if(view.getId() == R.id.delete_layout) {
         HubManager.getInstance().recordScreen("Delete");

         ConfirmDialog confirm = ConfirmDialog.newInstance(this.getString(R.string.whw_remove_criteria_popup_new),
                 this.getString(R.string.delete_custom_schedule_desc),
                 this.getString(R.string.delete_custom_schedule_positive_button),
                 this.getString(R.string.forget_device_negative_button), false);
         // Setting this fragment as target with code 50505 is what delivers the dialog's result to
         // onActivityResult.
         confirm.setTargetFragment(this, 50505);
         confirm.show(this.getParentFragment().getChildFragmentManager(), "DELETE_SCHEDULE");
      }

   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated view is kept across view re-creation and returned as is, so the lookups and
      // listeners below run once per fragment instance.
      if(this.view != null) {
         return this.view;
      } else {
         this.view = inflater.inflate(R.layout.fragment_access_schedule_edit, container, false);
         // The schedule must be loaded before updateFreeDaysVisibility is called in the bedtime
         // branch below.
         this.refreshSchedule();
         this.deleteLayout = this.view.findViewById(R.id.delete_layout);
         this.addCriteriaView =  this.view.findViewById(R.id.add_criteria);
         this.scheduleTitleView =  this.view.findViewById(R.id.schedule_title);
         this.loadingOverlay =  this.view.findViewById(R.id.edit_schedule_overlay);
         this.loadingOverlay.setDescription(R.string.whw_updating);
         this.criteriaList =  this.view.findViewById(R.id.criteria_list);
         this.scheduleIntroView =  this.view.findViewById(R.id.schedule_intro);
         this.criteriaList.setExpanded(true);

         if(isBedtime){
            addCriteriaView.setText(R.string.add_extra_days);
            updateFreeDaysVisibility();
            deleteLayout.setVisibility(View.GONE);
            scheduleTitleView.setText(getString(R.string.myh_bedtime_text_group));
            scheduleIntroView.setText(getString(R.string.myh_bedtime_description_text));
         }else{
            // Example: owner "Kids tablet" and schedule "Homework" give the title "Kids tablet:
            // Homework"; with no owner only the schedule name shows.
            this.scheduleTitleView.setText(this.owner != null ? this.owner.getOwnerName() + ": " + this.scheduleName : this.scheduleName);
            this.scheduleIntroView.setText(getString(R.string.whw_create_custom_schedule_desc));
         }

         this.criteriaList.setOnItemClickListener(new CriteriaItemClickListener(this));

         this.addCriteriaView.setEnabled(true);
         this.addCriteriaView.setOnClickListener(this);
         this.deleteLayout.setOnClickListener(this);
         return this.view;
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // A delete still running when the view is torn down is cancelled without interrupting its
      // thread.
      if(this.deleteTask != null && !this.deleteTask.isCancelled()) {
         this.deleteTask.cancel(false);
         this.deleteTask = null;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Reloading on each resume picks up changes made on screens this one navigated to, such as
      // added criteria.
      this.refreshSchedule();
      AccessSchedule scheduleCopy=null;
      if(schedule==null && isBedtime) {
         FeatureSupport bag = HubManager.getInstance().getFeatureSupport();
         // The default bedtime schedule is built once and cached on the shared FeatureSupport, so
         // later resumes reuse it.
         AccessSchedule defaultSchedule=bag.defaultBedtimeSchedule;
         if(defaultSchedule==null){
            defaultSchedule=new AccessSchedule();
            //create sunday / thursday entry
            ArrayList<AccessConfig> configs = new ArrayList<AccessConfig>();
            AccessConfig config = new AccessConfig();
            int start=TimeUtils.timeOfDay(20,0);//8pm
            int end=TimeUtils.timeOfDay(8,0);//8am
            config.setStartTime(start);
            config.setEndTime(end);
            // One flag per day over seven entries; this range and the one below have no day
            // enabled in both.
            boolean schoolNights[]={true,true,true,true,false,false,true};
            config.setEnabledDays(schoolNights);
            configs.add(config);

            //create standard day entry  ----friday  saturday
            AccessConfig config2 = new AccessConfig();
            int start2=TimeUtils.timeOfDay(22,0);//10pm
            config2.setStartTime(start2);
            config2.setEndTime(end);
            boolean standardDay[]={false,false,false,false,true,true,false};
            config2.setEnabledDays(standardDay);
            configs.add(config2);
            defaultSchedule.setConfigs(configs);
            defaultSchedule.setName("Bedtime");
            // Type 1 is set here together with the name "Bedtime" on the default schedule only.
            defaultSchedule.setType(1);
            bag.defaultBedtimeSchedule=defaultSchedule;
         }
         // The list shows a new AccessSchedule built from the default rather than the cached
         // default instance itself.
         scheduleCopy=new AccessSchedule(defaultSchedule);

      }
      // With a saved schedule the adapter shows its own configs; if neither exists, the list keeps
      // whatever it had.
      if(scheduleCopy==null && schedule != null){
         scheduleCopy=schedule;
      }

      if(scheduleCopy != null) {
         ArrayList<AccessConfig> configs = scheduleCopy.getConfigs();
         if(this.adapter == null) {
            this.adapter = new AccessConfigAdapter(this.getContext(), configs);
            // Rows are enabled only when a real schedule is loaded, so preview rows from the
            // default draw greyed and without arrows.
            this.adapter.enabled = this.schedule != null;
            this.criteriaList.setAdapter(this.adapter);
         } else {
            this.adapter.enabled = this.schedule != null;
            // The same list instance only needs a redraw; a different list from a reloaded
            // schedule has its items copied into the adapter.
            if(this.adapter.configs == configs) {
               this.adapter.notifyDataSetChanged();
            } else {
               this.adapter.clear();
               this.adapter.addAll(configs);
               this.adapter.notifyDataSetChanged();
            }
         }
      }

      this.updateFreeDaysVisibility();
      MisLog.debug("onResume schedule info: " + this.schedule);
   }

   @Override
   @NonNull
   public String getRouteName() {
      Bundle args = this.getArguments();
      if(args != null) {
         AccessOwner refOwner=(AccessOwner)args.getSerializable("access.owner");
         if(refOwner != null) {
            // Example: a device owner with is_bedtime true gives "DeviceBedtimeScheduleInfo"; a
            // group owner without it gives "GroupCustomScheduleInfo".
            return  String.format("%s%sScheduleInfo",
                    refOwner.getOwnerType() == AccessOwner.OwnerType.DEVICE ? "Device" : "Group",args.getBoolean("is_bedtime")?"Bedtime":"Custom");
         }
      }
      // Used when there are no arguments or no owner in them.
      return "ScheduleInfoFragment";
   }

   /**
    * Values put under BaseFragment.ACTION_KEY to tell the router what happened on this screen.
    */
   public static enum ScheduleAction {
      ADD_CRITERIA,
      EDIT_CRITERIA,
      SCHEDULE_DELETED;

      private ScheduleAction() {
      }
   }
}
