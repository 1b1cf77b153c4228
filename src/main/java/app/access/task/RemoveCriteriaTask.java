/*
 * Removes the criterion named by criteriaId from one of the owner's schedules through the native
 * remove call. The schedule is identified by its type and name.
 */
package app.access.task;

import app.disc.model.AccessOwner;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.AccessSchedule;

public class RemoveCriteriaTask extends AccessControlTask {

    public final AccessSchedule schedule;
    public final String criteriaId;

    public RemoveCriteriaTask(AccessOwner owner, AccessSchedule schedule, String criteriaId, AccessControlListener listener) {
        super(owner, listener);
        this.schedule = schedule;
        this.criteriaId = criteriaId;
    }


    @Override
    public int callJni(StringBuilder response, StringBuilder error) {
        // Unlike DeleteScheduleTask, this sends the schedule name for every type, including type
        // 1.
        return Jni.myh_access_control_remove_criteria(owner.getOwnerType().ordinal(), owner.getOwnerId(),
                schedule.getType(), schedule.getName(), criteriaId, response, error);
    }
}
