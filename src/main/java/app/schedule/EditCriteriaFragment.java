/*
 * Provides the shared screen for adding, editing or removing one schedule criterion: a set of
 * weekdays plus a start and an end time in an owner's access schedule. Subclasses supply the
 * schedule, the criterion and the default time range. onCreateView inflates the layout once,
 * bindViews wires the widgets and populateFields fills them from timeRange and the criterion.
 * Clicks open time pickers or confirm dialogs, whose answers return through onActivityResult keyed
 * by request code. Saving or removing starts a task whose listener hides the loading overlay and
 * navigates on success, and onDestroyView cancels any task still held.
 */
package app.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.access.task.AccessControlTask;
import app.access.task.AddCriteriaTask;
import app.access.task.DeleteScheduleTask;
import app.access.task.EditCriteriaTask;
import app.access.task.RemoveCriteriaTask;
import app.analytics2.HubManager;
import app.disc.model.AccessOwner;
import app.disc.model.DataCache;
import app.error2.ErrorHandler;
import app.log.MisLog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.TimePickerDialogFragment;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.myhlib.widgets.WeekdaysPicker;
import com.bt.whw.shared.model.AccessConfig;
import com.bt.whw.shared.model.AccessSchedule;
import com.bt.whw.shared.model.ErrorResponse;

public abstract class EditCriteriaFragment extends OwnerCriteriaFragment
    implements View.OnClickListener {

  /**
   * Used as the hour and minute when the time picker result lacks those extras.
   */
  public static final int DEFAULT_CODE = 0;

  /**
   * Read from the "criteria.id" argument in onAttach; null means a new criterion is being added.
   */
  public String criteriaId;
  public TextView descText, titleText, startBtnLabel, endBtnLabel, removeCriteriaView;
  public Button saveButton;
  public TextView startTimeText, endTimeText;
  /**
   * Set just before a task starts and passed to the router by both listeners, so the next screen
   * knows which operation finished.
   */
  public CriteriaAction action;
  public WeekdaysPicker weekdayPicker;
  public LoadingOverlay loadingOverlay;

  /**
   * Working copy of the displayed times. populateFields fills it from getTimeRange, time picker
   * results change it, and saveCriteria converts it to seconds.
   */
  public TimeRange timeRange;

  public AddCriteriaTask createTask;
  public EditCriteriaTask updateTask;
  public DeleteScheduleTask deleteTask;
  public RemoveCriteriaTask removeTask;

  /**
   * Shared by the add, edit and remove tasks.
   */
  public AccessControlTask.AccessControlListener saveListener = new AccessControlTask.AccessControlListener() {
    @Override
    public void onSuccess(AccessOwner owner) {
      // The result can arrive after the view is gone, in which case all UI work and navigation are
      // skipped.
      if (!isFragmentSafe()) {
        return;
      }

      MisLog.findEvent("WHW_HS_CRITERIA_SUCCESS", owner.getOwnerType().toString());
      // The owner is stored first so that DataCache holds the updated owner before navigation to
      // the next screen.
      setOwner(owner);
      hideLoading();
      Bundle args = new Bundle();
      args.putSerializable(ACTION_KEY, action);
      args.putSerializable("access.owner", owner);
      router.navigateWithBundle(EditCriteriaFragment.this, args);
    }

    @Override
    public void onError(AccessOwner owner, ErrorResponse msg) {
      if (!isFragmentSafe()) {
        return;
      }

      hideLoading();
      ErrorHandler.getInstance().logEvent("WHW_HS_CRITERIA_FAILED",
          "Failed to update Custom schedule Criteria. Error: " + msg.getDisplayString(), null);
    }
  };

  /**
   * Used only by DeleteScheduleTask; on success it also forwards the cached device or group.
   */
  public AccessControlTask.AccessControlListener deleteListener = new AccessControlTask.AccessControlListener() {
    @Override
    public void onSuccess(AccessOwner owner) {
      if (!isFragmentSafe()) {
        return;
      }

      hideLoading();
      setOwner(owner);
      Bundle args = new Bundle();
      args.putSerializable(ACTION_KEY, action);
      args.putSerializable("access.owner", owner);
      // This reads this.owner after setOwner replaced it, so the DataCache entry it forwards is
      // the one setOwner just wrote.
      if (EditCriteriaFragment.this.owner.getOwnerType() == AccessOwner.OwnerType.DEVICE) {
        args.putSerializable("device", DataCache.INSTANCE.device);
      } else if (EditCriteriaFragment.this.owner.getOwnerType() == AccessOwner.OwnerType.GROUP) {
        args.putSerializable("group", DataCache.INSTANCE.group);
      }
      router.navigateWithBundle(EditCriteriaFragment.this, args);
    }

    @Override
    public void onError(AccessOwner owner, ErrorResponse msg) {
      if (!isFragmentSafe()) {
        return;
      }

      hideLoading();
      showNetworkError(msg);
    }
  };

  public abstract TimeRange getTimeRange();

  public abstract AccessConfig getCriteria2();

  public abstract AccessSchedule getSchedule();

  public final void updateSaveEnabled() {
    int selected = 0;
    // Save is enabled only while at least one weekday is selected; the chosen times play no part.
    if (weekdayPicker.getEnabledWeekDays().length > 0) {
      for (boolean day : weekdayPicker.getEnabledWeekDays()) {
        if (day) {
          selected = selected + 1;
        }
      }
    }
    saveButton.setEnabled(selected > 0);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Confirm dialogs report resultCode 1 for the positive button here; any other result leaves
      // the schedule unchanged.
      case 8269998:
        if (resultCode != 1) {
          return;
        }
        action = CriteriaAction.REMOVE_CRITERIA;
        showLoading();
        AccessSchedule sched = getSchedule();
        MisLog.findEvent("WHW_HS_REMOVE_CRITERIA_STARTED", owner.getOwnerType().toString());
        removeTask = new RemoveCriteriaTask(owner, sched, criteriaId, saveListener);
        // execute() runs on AsyncTask's default serial executor, while the delete below runs on
        // the thread pool executor.
        removeTask.execute();
        break;
      case 132322222:
        if (resultCode != 1) {
          return;
        }
        action = CriteriaAction.DELETE_SCHEDULE;
        showLoading();
        deleteTask = new DeleteScheduleTask(owner, getSchedule(), deleteListener);
        deleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        break;
      // Request codes 1 and 255 come from showTimePicker: 255 is the start time and 1 is the end
      // time.
      case 1:
      case 255:
        int hour = data.getIntExtra("hour", DEFAULT_CODE);
        int minute = data.getIntExtra("minute", DEFAULT_CODE);
        updateSaveEnabled();
        if (requestCode == 255) {
          timeRange.startHour = hour;
          timeRange.startMinute = minute;
          startTimeText.setText(formatTime(hour, minute));
        } else {
          timeRange.endHour = hour;
          timeRange.endMinute = minute;
          endTimeText.setText(formatTime(hour, minute));
        }
        break;
    }
  }

  public void onRemoveRequested() {

  }

  @Override public void onAttach(@NonNull Context ctxt) {
    super.onAttach(ctxt);
    // criteriaId is read after super.onAttach has set owner, because the subclasses' getters need
    // both.
    criteriaId = getArguments().getString("criteria.id");
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.time_range_start_btn) {
      // Passing false edits the start time; the end button passes true.
      showTimePicker(false);
    } else if (v.getId() == R.id.time_range_end_btn) {
      showTimePicker(true);
    } else if (v.getId() == R.id.remove_criteria) {
      onRemoveRequested();
    } else if (v.getId() == R.id.save_button) {
      HubManager.getInstance().recordScreen("Save");
      saveCriteria();
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Returning the existing view keeps the bound widgets and any edits when the view is requested
    // again, and stops bindViews from running twice.
    if (view != null) {
      return view;
    }

    view = inflater.inflate(R.layout.fragment_edit_criteria, container, false);
    bindViews(view);
    // Save starts disabled, even when editing, until a day change or a picked time calls
    // updateSaveEnabled.
    saveButton.setEnabled(false);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // cancel(false) lets a running task finish its background work; the listeners' isFragmentSafe
    // checks cover any callback that arrives late.
    if (removeTask != null && !removeTask.isCancelled()) {
      removeTask.cancel(false);
      removeTask = null;
    }
    if (deleteTask != null && !deleteTask.isCancelled()) {
      deleteTask.cancel(false);
      deleteTask = null;
    }
    if (updateTask != null && !updateTask.isCancelled()) {
      updateTask.cancel(false);
      updateTask = null;
    }
    if (createTask != null && !createTask.isCancelled()) {
      createTask.cancel(false);
      createTask = null;
    }
  }

  public void bindViews(View view) {
    view.findViewById(R.id.time_range_start_btn).setOnClickListener(this);
    view.findViewById(R.id.time_range_end_btn).setOnClickListener(this);
    saveButton = (Button) view.findViewById(R.id.save_button);
    startTimeText = (TextView) view.findViewById(R.id.time_range_start_time);
    endTimeText = (TextView) view.findViewById(R.id.time_range_end_time);
    loadingOverlay = view.findViewById(R.id.custom_progress);
    loadingOverlay.setDescription(R.string.whw_updating);
    removeCriteriaView = (TextView) view.findViewById(R.id.remove_criteria);
    descText = (TextView) view.findViewById(R.id.schedule_desc);
    titleText = (TextView) view.findViewById(R.id.schedule_title);
    startBtnLabel = (TextView) view.findViewById(R.id.time_range_start_btn_label);
    endBtnLabel = (TextView) view.findViewById(R.id.time_range_end_btn_label);
    weekdayPicker = view.findViewById(R.id.weekday_picker);
    weekdayPicker.setOnDayChangedListener(new WeekdaysPicker.DayChangedListener() {
      @Override
      public void onDayChanged() {
        updateSaveEnabled();
      }
    });
    removeCriteriaView.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    // populateFields needs every view above to be bound already.
    populateFields();
    saveButton.setText(R.string.whw_save);
    TextView updating = view.findViewById(R.id.loading_overlay_text);
    updating.setText(R.string.updating);
  }

  public void showLoading() {
    loadingOverlay.setVisibility(View.VISIBLE);
  }

  public void hideLoading() {
    loadingOverlay.setVisibility(View.GONE);
  }

  public void showRemoveCriteriaDialog() {
    ConfirmDialog confirm = ConfirmDialog.newInstanceWithHtml(getString(R.string.whw_remove_criteria_popup), null,
        getString(R.string.whw_remove_criteria_popup_positive_button), getString(R.string.forget_device_negative_button), false, false);
    // Uses the same request code 8269998, so a positive answer starts RemoveCriteriaTask for
    // criteriaId.
    confirm.setTargetFragment(this, 8269998);
    confirm.show(getParentFragment().getChildFragmentManager(), "REMOVE_CRITERIA");
  }

  /**
   * Converts hours and minutes to seconds
   */
  public int toSeconds(int hours, int minutes) {
    // For example, 7 hours and 30 minutes gives 1800 + 25200 = 27000 seconds since midnight.
    return (minutes * 60) + (hours * 3600);
  }

  public void saveCriteria() {
    AccessSchedule sched = getSchedule();
    if (sched == null) {
      MisLog.reportError("schedule shall not be null");
    }
    AccessConfig criteria = null;

    boolean isNew;

    criteria = getCriteria2();
    // A null criterion means create mode; otherwise the existing criterion object is given the
    // form values below.
    isNew = criteria == null;

    if (isNew) {
      // We are adding a new criteria to the schedule
      criteria = new AccessConfig();
    }

    criteria.setEnabledDays(weekdayPicker.getEnabledWeekDays());
    criteria.setStartTime(toSeconds(timeRange.startHour, timeRange.startMinute));
    criteria.setEndTime(toSeconds(timeRange.endHour, timeRange.endMinute));

    if (!criteria.isValidTime()) {
      ConfirmDialog alert;
      alert =
          ConfirmDialog.newInstance(getString(R.string.whw_invalid_time_schedule_title), getString(R.string.whw_invalid_time_schedule_desc),
              getString(R.string.whw_invalid_time_schedule_positive_button), getString(R.string.forget_device_negative_button), false);
      // onActivityResult has no case for 8271022, so answering this dialog leads nowhere.
      alert.setTargetFragment(this, 8271022);
      alert.show(getParentFragment().getChildFragmentManager(), "INVALID_TIME_SCHEDULE");
    } else {
      if (isNew) {
        showLoading();
        action = CriteriaAction.NEW_CRITERIA;
        MisLog.findEvent("WHW_HS_ADD_NEW_CRITERIA_STARTED", owner.getOwnerType().toString());
        createTask = new AddCriteriaTask(owner, sched, criteria, saveListener);
        createTask.execute();
      } else {
        showLoading();
        MisLog.findEvent("WHW_HS_UPDATE_CRITERIA_STARTED", owner.getOwnerType().toString());
        action = CriteriaAction.EDIT_CRITERIA;
        updateTask = new EditCriteriaTask(owner, sched, criteria, saveListener);
        updateTask.execute();
      }
    }
  }

  /**
   * Opens a picker set to the current start or end time. The request code, 1 for the end or 255
   * for the start, tells onActivityResult which half of timeRange to update.
   */
  public final void showTimePicker(boolean selectingEnd) {
    int hour = selectingEnd ? timeRange.endHour : timeRange.startHour;
    int min = selectingEnd ? timeRange.endMinute : timeRange.startMinute;
    TimePickerDialogFragment f = new TimePickerDialogFragment();
    Bundle args = new Bundle();
    args.putInt("hour", hour);
    args.putInt("minute", min);
    f.setArguments(args);
    f.setTargetFragment(this, selectingEnd ? 1 : 255);
    f.show(getParentFragment().getChildFragmentManager(), "TIME_PICKER");
  }

  @SuppressLint("DefaultLocale") public final String formatTime(int hours, int minutes) {
    // For example, 7 and 5 give "07:05".
    return String.format("%02d:%02d", hours, minutes);
  }

  public void populateFields() {
    // timeRange must be set here, before any time picker can be opened.
    timeRange = getTimeRange();
    endTimeText.setText(formatTime(timeRange.endHour, timeRange.endMinute));
    startTimeText.setText(formatTime(timeRange.startHour, timeRange.startMinute));
    AccessConfig criteria = getCriteria2();
    if (criteria != null) {
      boolean[] enabledDays = criteria.getEnabledDays();
      for (int i = 0; i < enabledDays.length; i++) {
        if (enabledDays[i]) {
          weekdayPicker.setSelected(i);
        }
      }
    } else {
      // There is nothing to remove in create mode.
      removeCriteriaView.setVisibility(View.GONE);
    }

    AccessSchedule sch = getSchedule();
    if (sch != null && sch.getConfigs() != null) {
      for (AccessConfig s : sch.getConfigs()) {
        // Skip the criteria that is being edited.
        if (criteria != null && s.getId().equals(criteria.getId())) {
          continue;
        }
        boolean[] days = s.getEnabledDays();
        for (int i = 0; i < days.length; i++) {
          if (days[i]) {
            // Days used by other criteria can't be picked here
            TextView[] dayViews = weekdayPicker.dayViews;
            // Guards against an enabled-days array longer than the picker's day views.
            if (i < dayViews.length) {
              dayViews[i].setEnabled(false);
              TextView dayView = weekdayPicker.dayViews[i];
              Drawable background = weekdayPicker.getContext().getDrawable(R.drawable.day_disabled_bg);
              int textColor = weekdayPicker.getContext().getColor(R.color.whw_fragment_bg_color);
              dayView.setBackground(background);
              dayView.setTextColor(textColor);
            }
          }
        }
      }
    }
  }

  /**
   * Mutable holder for start and end times. The end may be earlier than the start, as in the
   * bedtime default of 20:00 to 08:00.
   */
  public static class TimeRange {
    public int startHour, startMinute, endHour, endMinute;

    public TimeRange(int startHour, int startMinute, int endHour, int endMinute) {
      this.startHour = startHour;
      this.startMinute = startMinute;
      this.endHour = endHour;
      this.endMinute = endMinute;
    }
  }

  /**
   * Tells the destination screen which operation finished. It is stored in action before a task
   * starts, or, for NEW_SCHEDULE, sent straight from CustomScheduleCriteriaFragment.
   */
  public enum CriteriaAction {
    NEW_SCHEDULE, NEW_CRITERIA, EDIT_CRITERIA, REMOVE_CRITERIA, DELETE_SCHEDULE
  }
}
