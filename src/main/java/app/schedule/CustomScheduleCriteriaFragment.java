/*
 * Creates or edits criteria of a named custom schedule, and can also build a brand-new schedule
 * when no schedule name is given. scheduleName, read in onAttach, picks the mode. With a name,
 * lookups, saving and removal go through the EditCriteriaFragment flow. Without one, saveCriteria
 * assembles a one-criterion schedule locally and hands it to the router. Removing the last
 * criterion deletes the whole schedule through a separate request code.
 */
package app.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;
import app.disc.model.AccessOwner;
import app.ui.dialog.ConfirmDialog;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.AccessConfig;
import com.bt.whw.shared.model.AccessSchedule;

public class CustomScheduleCriteriaFragment extends EditCriteriaFragment {
  /**
   * Set from the "edit_scheduleName" argument in onAttach; null means a whole new schedule is
   * being created rather than one being edited.
   */
  public String scheduleName;

  /**
   * Creates a new instance of the fragment and initializes it with the given owner,
   * scheduleName and criteriaId.
   */
  public static CustomScheduleCriteriaFragment newInstance(AccessOwner mOwner, String mScheduleName, String criteriaId) {
    // The argument keys set here are the ones read back by onAttach in this class and its parents.
    CustomScheduleCriteriaFragment f = new CustomScheduleCriteriaFragment();

    Bundle args = new Bundle();
    args.putSerializable("access.owner", mOwner);
    args.putString("edit_scheduleName", mScheduleName);
    args.putString("criteria.id", criteriaId);
    f.setArguments(args);

    return f;
  }

  @Override public AccessConfig getCriteria2() {
    // Both a schedule name and a criterion id are required; otherwise this is create mode and
    // saving builds a new criterion.
    if (scheduleName == null || criteriaId == null) {
      return null;
    } else {
      return getSchedule().getCriteria(criteriaId);
    }
  }

  @Override public TimeRange getTimeRange() {
    // Defaults to 08:00 to 20:00 unless an existing criterion supplies its times.
    TimeRange range = new TimeRange(8, 0, 20, 0);
    if (criteriaId != null) {
      AccessSchedule schedule = owner.getAccessControl().getCustomSchedule(scheduleName);
      AccessConfig criteria = schedule.getCriteria(criteriaId);
      // Stored times are seconds since midnight. For example, 27000 gives 27000 / 3600 = 7 hours
      // and (27000 % 3600) / 60 = 30 minutes, which is 07:30.
      range.startHour = criteria.getStartTime() / 3600;
      range.startMinute = (criteria.getStartTime() % 3600) / 60;
      range.endHour = criteria.getEndTime() / 3600;
      range.endMinute = (criteria.getEndTime() % 3600) / 60;
    }
    return range;
  }

  @Override public AccessSchedule getSchedule() {
    // Null while creating a new schedule, since nothing exists on the owner yet.
    return scheduleName != null ? owner.getAccessControl().getCustomSchedule(scheduleName) : null;
  }

  @Override public void onRemoveRequested() {
    if (getSchedule().getConfigs() == null) {
      return;
    }

    // Removing the last criterion deletes the schedule: request code 132322222 makes
    // onActivityResult run DeleteScheduleTask instead of RemoveCriteriaTask.
    if (getSchedule().getConfigs().size() == 1) {
      ConfirmDialog d = ConfirmDialog.newInstance(getString(R.string.delete_custom_schedule_title), getString(R.string.delete_custom_schedule_desc),
          getString(R.string.whw_remove_criteria_popup_positive_button), getString(R.string.forget_device_negative_button), false);
      d.setTargetFragment(this, 132322222);
      d.show(getParentFragment().getChildFragmentManager(), "REMOVE_CRITERIA");
      HubManager.getInstance().recordScreen("Delete");
    } else {
      showRemoveCriteriaDialog();
      HubManager.getInstance().recordScreen("Remove");
    }
  }

  @Override public void saveCriteria() {
    // For an existing schedule, the base class adds or updates the criterion through a network
    // task.
    if (scheduleName != null) {
      super.saveCriteria();
    } else {
      // A new schedule is built locally with type 2 and one criterion holding the picked days and
      // times; no task is started here.
      AccessSchedule sched = new AccessSchedule();
      sched.setType(2);
      AccessConfig config = new AccessConfig();
      sched.addCriteria(config);

      config.setEnabledDays(weekdayPicker.getEnabledWeekDays());
      config.setStartTime(toSeconds(timeRange.startHour, timeRange.startMinute));
      config.setEndTime(toSeconds(timeRange.endHour, timeRange.endMinute));

      // Validate the times on the client before creating the schedule.
      if (!config.isValidTime()) {
        ConfirmDialog alert =
            ConfirmDialog.newInstance(getString(R.string.whw_invalid_time_schedule_title), getString(R.string.whw_invalid_time_schedule_desc),
                getString(R.string.whw_invalid_time_schedule_positive_button), getString(R.string.forget_device_negative_button), false);
        // onActivityResult has no case for 8271534, so answering this dialog triggers nothing
        // further.
        alert.setTargetFragment(this, 8271534);
        alert.show(getParentFragment().getChildFragmentManager(), "INVALID_TIME_SCHEDULE");
      } else {
        // Valid times hand the unsaved schedule to the router with NEW_SCHEDULE, so the next
        // screen can carry on with it.
        Bundle args = new Bundle();
        args.putSerializable("access.owner", owner);
        args.putSerializable(ACTION_KEY, CriteriaAction.NEW_SCHEDULE);
        args.putSerializable("schedule", sched);
        router.navigateWithBundle(this, args);
      }
    }
  }

  @Override public void bindViews(View view) {
    super.bindViews(view);
    titleText.setVisibility(View.VISIBLE);
    titleText.setText(R.string.whw_create_custom_schedule_title);
    descText.setText(R.string.whw_create_custom_schedule_desc);
    startBtnLabel.setText(R.string.whw_turn_wifi_off);
    endBtnLabel.setText(R.string.whw_turn_wifi_on);
  }

  @Override public void onAttach(@NonNull Context c) {
    super.onAttach(c);
    // super.onAttach has already set owner and criteriaId. scheduleName must be set here, before
    // onCreateView, because bindViews calls populateFields and populateFields calls getSchedule.
    scheduleName = getArguments().getString("edit_scheduleName");
  }

  @NonNull @Override public String getRouteName() {
    String name = "CustomScheduleCriteriaFragment";
    Bundle args = getArguments();
    if (args != null) {
      AccessOwner owner = (AccessOwner) args.getSerializable("access.owner");
      if (owner != null) {
        String ownerType = owner.getOwnerType() == AccessOwner.OwnerType.DEVICE ? "Device" : "Group";
        // For example, a device owner with no schedule name gives "DeviceCreateNewSchedule", and a
        // group owner with both a schedule name and a criteria id gives "GroupEditCustomCriteria".
        if (args.getString("edit_scheduleName") == null) {
          name = ownerType + "CreateNewSchedule";
        } else {
          String action = args.getString("criteria.id") == null ? "Create" : "Edit";
          name = String.format("%s%sCustomCriteria", ownerType, action);
        }
      }
    }
    return name;
  }
}
