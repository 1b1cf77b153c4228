/*
 * Turns one of the owner's schedules on or off through a native call. The owner returned in the
 * response is passed to the listener.
 */
package app.access.task;

import app.disc.model.AccessOwner;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.AccessSchedule;

public class SetScheduleEnabledTask extends AccessControlTask {
    public final AccessSchedule schedule;
    public boolean enabled;

    public SetScheduleEnabledTask(AccessOwner owner, AccessSchedule schedule, boolean enabled, AccessControlListener listener) {
        super(owner, listener);
        this.schedule = schedule;
        this.enabled = enabled;
    }


    @Override
    public int callJni(StringBuilder response, StringBuilder error) {
        // The argument order differs from the other tasks: schedule type comes first, before the
        // owner type ordinal.
        return Jni.myh_access_schedule_set_enabled(schedule.getType(), owner.getOwnerType().ordinal(),
                owner.getOwnerId(), schedule.getName(), enabled, response, error);
    }
}
