/*
 * Deletes one of the owner's schedules through the native delete call. The schedule is identified
 * by its type and, except for type 1, by its name.
 */
package app.access.task;

import app.disc.model.AccessOwner;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.AccessSchedule;

public class DeleteScheduleTask extends AccessControlTask {
    public AccessSchedule schedule;

    public DeleteScheduleTask(AccessOwner owner, AccessSchedule schedule, AccessControlListener listener) {
        super(owner, listener);
        this.schedule = schedule;
    }

    @Override
    public int callJni(StringBuilder response, StringBuilder error) {
        // For example, a type 1 schedule sends a null id whatever its name, while type 2 sends
        // getName().
        String scheduleId = schedule.getType() == 1 ? null : schedule.getName();
        return Jni.myh_access_control_delete_schedule(owner.getOwnerType().ordinal(), owner.getOwnerId(),
                schedule.getType(), scheduleId,
                response, error);
    }
}
