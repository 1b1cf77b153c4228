/*
 * Creates a schedule for the owner from an AccessSchedule. It sends the schedule's type and name,
 * and its criteria as an array only for type 2.
 */
package app.access.task;

import app.disc.model.AccessOwner;
import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.AccessConfig;
import com.bt.whw.shared.model.AccessSchedule;

import java.util.ArrayList;

public class CreateScheduleTask extends AccessControlTask {
    public AccessSchedule schedule;
    public CreateScheduleTask(AccessOwner owner, AccessSchedule schedule, AccessControlListener listener) {
        super(owner, listener);
        this.schedule = schedule;
        // These checks only log through MisLog. The task is still built, and can still run, with
        // an unexpected type or empty criteria.
        if (schedule.getType() != 1 && schedule.getType() != 2) {
            MisLog.reportError("Schedule type is not set");
        }
        if (schedule.getConfigs().size() == 0) {
            MisLog.reportError("No criteria found!");
        }
    }

    @Override
    public int callJni(StringBuilder response, StringBuilder error) {
        ArrayList<AccessConfig> configs = schedule.getConfigs();
        AccessConfig[] configArr = null;
        // Only type 2 schedules pass their criteria
        if  (schedule.getType() == 2) {
            // For type 1, configArr stays null, which matches the null criteria that
            // CreateDefaultScheduleTask sends.
            configArr = configs.toArray(new AccessConfig[configs.size()]);
        }
        return Jni.myh_access_control_create_schedule(owner.getOwnerType().ordinal(), owner.getOwnerId(),
                schedule.getType(), schedule.getName(), configArr, response, error);
    }
}
