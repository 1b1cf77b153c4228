/*
 * Builds a vertical list of tappable rows for one access owner: pause now, the bedtime schedule,
 * one row per custom schedule and a row to create a new schedule. setOwner rebuilds every row.
 * Each row's click calls the matching CellListener method with that owner and, for a custom
 * schedule row, that schedule. The listener field is read at tap time, not when rows are built, so
 * a listener set after setOwner still receives the taps.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.disc.model.AccessOwner;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.AccessControl;
import com.bt.whw.shared.model.AccessSchedule;

/**
 * The access controls of a device or a group: pause now, the bedtime schedule, its custom schedules
 * and a new custom schedule; a row tells the listener.
 */
public class DeviceCell extends LinearLayout {

    /**
     * The owner passed to each callback is the one captured when setOwner built the rows.
     */
    public interface CellListener {
        void setLoading(boolean loading);

        void onRefresh();

        void onPauseNowClick(AccessOwner owner);

        void onBedtimeScheduleClick(AccessOwner owner);

        void onCreateCustomScheduleClick(AccessOwner owner);

        void onEditCustomSchedule(AccessOwner owner, AccessSchedule schedule);
    }

    public CellListener listener;
    public AccessOwner owner;
    public int totalCustomScheduleCount;
    public boolean invokedFromGroup;

    public DeviceCell(Context context, int totalCustomScheduleCount) {
        super(context);
        setOrientation(VERTICAL);
        this.totalCustomScheduleCount = totalCustomScheduleCount;
    }

    public void setIsinvokedFromGroup(boolean invokedFromGroup) {
        this.invokedFromGroup = invokedFromGroup;
    }

    public void setTotalCustomScheduleCount(int count) {
        this.totalCustomScheduleCount = count;
    }

    public void setListener(CellListener listener) {
        this.listener = listener;
    }

    /** Shows the rows of the owner's access controls. */
    public void setOwner(final AccessOwner owner) {
        this.owner = owner;
        // Clears the earlier rows first, so calling setOwner again replaces the list instead of
        // appending to it.
        removeAllViews();
        AccessControl control = owner.getAccessControl();
        // The pause row is always present. Its description shows the paused state only when the
        // owner has access control data and is paused.
        MenuListRow pause = addRow(getContext().getString(R.string.whw_pause_now_header, owner.getOwnerName()));
        if (control != null && control.isPaused()) {
            pause.setDescription(R.string.whw_paused_state);
        }
        pause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPauseNowClick(owner);
            }
        });
        addRow(getContext().getString(R.string.myh_bedtime_text_group)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBedtimeScheduleClick(owner);
            }
        });
        // An owner with no access control or no custom schedules gets only the pause, bedtime and
        // create rows. With two custom schedules there are five rows in all.
        if (control != null && control.getCustomSchedules() != null) {
            for (final AccessSchedule schedule : control.getCustomSchedules()) {
                // Each row captures its own schedule, so tapping it edits that schedule.
                addRow(schedule.getName()).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onEditCustomSchedule(owner, schedule);
                    }
                });
            }
        }
        // The create row always comes last, after any custom schedules.
        addRow(getContext().getString(R.string.whw_create_custom_schedule_title)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCreateCustomScheduleClick(owner);
            }
        });
    }

    /**
     * Appends a row with its arrow shown and returns it so the caller can set its click listener
     * or description.
     */
    public final MenuListRow addRow(String title) {
        MenuListRow row = new MenuListRow(getContext(), title);
        row.setArrowVisibility(true);
        addView(row);
        return row;
    }
}
