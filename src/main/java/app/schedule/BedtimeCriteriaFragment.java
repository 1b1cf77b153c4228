/*
 * Edits one bedtime criterion in the owner's bedtime schedule by supplying the hooks
 * EditCriteriaFragment needs: which schedule and criterion to use, the starting time range, and
 * how removal begins. The criterion is looked up by criteriaId in the bedtime schedule, so a null
 * id means a new criterion is being created. populateFields adds weekday selection on top of the
 * shared setup, using every criterion already in the schedule. getRouteName builds a screen name
 * from the fragment arguments.
 */
package app.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;
import app.disc.model.AccessOwner;
import app.ui.dialog.ConfirmDialog;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.AccessConfig;
import com.bt.whw.shared.model.AccessSchedule;

public class BedtimeCriteriaFragment extends EditCriteriaFragment {
  @Override public AccessConfig getCriteria2() {
    // A null id means create mode, and the base class's saveCriteria treats a null result as a new
    // criterion to add.
    return criteriaId == null ? null : owner.getAccessControl().getBedTimeSchedule().getCriteria(criteriaId);
  }

  @Override public TimeRange getTimeRange() {
    TimeRange range;
    if (criteriaId != null) {
      AccessConfig criteria = getCriteria2();
      range = new TimeRange(criteria.getStartTimeHour(), criteria.getStartTimeMinute(), criteria.getEndTimeHour(), criteria.getEndTimeMinute());
    } else {
      // New bedtime criteria default to starting at 20:00 and ending at 08:00, so the range runs
      // past midnight.
      range = new TimeRange(20, 0, 8, 0);
    }
    return range;
  }

  @Override public AccessSchedule getSchedule() {
    return owner.getAccessControl().getBedTimeSchedule();
  }

  @Override public void onRemoveRequested() {
    HubManager.getInstance().recordScreen("Remove");
    if (getSchedule().getConfigs() == null) {
      return;
    }

    // Both branches confirm through request code 8269998, which onActivityResult handles by
    // starting a RemoveCriteriaTask; the last remaining criterion only gets differently worded
    // text.
    if (getSchedule().getConfigs().size() == 1) {
      ConfirmDialog d = ConfirmDialog.newInstance(getString(R.string.whw_remove_criteria_popup_new),
          getString(R.string.delete_custom_schedule_desc), getString(R.string.whw_remove_criteria_popup_positive_button),
          getString(R.string.forget_device_negative_button), false);
      d.setTargetFragment(this, 8269998);
      d.show(getParentFragment().getChildFragmentManager(), "REMOVE_CRITERIA");
    } else {
      showRemoveCriteriaDialog();
    }
  }

  @Override public void bindViews(View view) {
    super.bindViews(view);
    titleText.setVisibility(View.GONE);
    descText.setText(R.string.bedtime_desc_text);
    startBtnLabel.setText(R.string.bedtime_starts);
    endBtnLabel.setText(R.string.bedtime_ends);
  }

  @Override public void populateFields() {
    super.populateFields();
    // Collects every weekday, index 0 to 6, used by any criterion in the schedule, including the
    // one being edited.
    boolean[] disable = new boolean[7];
    if (getSchedule().getConfigs() != null) {
      for (AccessConfig t : getSchedule().getConfigs()) {
        boolean[] days = t.getEnabledDays();
        for (int i = 0; i < days.length; i++) {
          if (days[i]) {
            disable[i] = days[i];
          }
        }
      }
    }

    if (getCriteria2() != null) {
      boolean[] selected = getCriteria2().getEnabledDays();
      // The criterion's own days are selected and days taken elsewhere are deselected. For
      // example, editing a Monday criterion while another covers Tuesday leaves Monday selected
      // and Tuesday deselected.
      for (int i = 0; i < selected.length; i++) {
        if (selected[i]) {
          weekdayPicker.setSelected(i);
        }else if (disable[i]) {
          weekdayPicker.setDeselected(i);
        }
      }
    }else {
      // In create mode, every day already used by the schedule is deselected.
      for (int i = 0; i < disable.length; i++) {
        if (disable[i]) {
          weekdayPicker.setDeselected(i);
        }
      }
    }
  }

  @NonNull @Override public String getRouteName() {
    String name = "BedtimeCriteriaFragment";
    Bundle args = getArguments();
    if (args != null) {
      AccessOwner owner = (AccessOwner) args.getSerializable("access.owner");
      if (owner != null) {
        String ownerType = owner.getOwnerType() == AccessOwner.OwnerType.DEVICE ? "Device" : "Group";
        // For example, a device owner with no "criteria.id" argument gives
        // "DeviceCreateBedtimeCriteria".
        String action = args.getString("criteria.id") == null ? "Create" : "Edit";
        name = String.format("%s%sBedtimeCriteria", ownerType, action);
      }
    }
    return name;
  }
}
