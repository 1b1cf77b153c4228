/*
 * Replaces the start time, end time and enabled days of an existing criterion through the native
 * edit call. The criterion is found by config's id within the owner's named schedule.
 */
package app.access.task;

import app.disc.model.AccessOwner;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.AccessConfig;
import com.bt.whw.shared.model.AccessSchedule;

public class EditCriteriaTask extends AccessControlTask {

    public final AccessConfig config;
    public final AccessSchedule schedule;

    public EditCriteriaTask(AccessOwner owner, AccessSchedule schedule, AccessConfig config, AccessControlListener listener) {
        super(owner, listener);
        this.schedule = schedule;
        this.config = config;
    }


    @Override
    public int callJni(StringBuilder responseBuilder, StringBuilder errorBuilder) {


        // Unlike AddCriteriaTask, this passes config.getId() so the native side can find the
        // criterion to change.
        return Jni.myh_access_control_edit_criteria(owner.getOwnerType().ordinal(), owner.getOwnerId(),
                schedule.getType(), schedule.getName(), config.getId(), config.getStartTime(),
                config.getEndTime(), config.getEnabledDays(), responseBuilder, errorBuilder);
    }
}
