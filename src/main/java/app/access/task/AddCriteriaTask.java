/*
 * Adds one time-window criterion to the owner's named schedule through the native add-criteria
 * call. The criterion is built from config's start time, end time and enabled days.
 */
package app.access.task;

import app.disc.model.AccessOwner;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.AccessConfig;
import com.bt.whw.shared.model.AccessSchedule;

public class AddCriteriaTask extends AccessControlTask {

    public AccessConfig config;
    public AccessSchedule schedule;

    public AddCriteriaTask(AccessOwner owner, AccessSchedule schedule, AccessConfig config, AccessControlListener listener) {
        super(owner, listener);
        this.schedule = schedule;
        this.config = config;
    }


    @Override
    public int callJni(StringBuilder response, StringBuilder error) {
        // The owner type is sent to native code as its enum ordinal, so a DEVICE owner sends 1.
        return Jni.myh_access_control_add_criteria(owner.getOwnerType().ordinal(), owner.getOwnerId(),
                schedule.getType(), schedule.getName(), config.getStartTime(),
                config.getEndTime(), config.getEnabledDays(), response, error);
    }
}
