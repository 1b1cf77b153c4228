/*
 * Creates a schedule of type 1 for the owner with no name and no criteria. Parsing and listener
 * calls are left to AccessControlTask.
 */
package app.access.task;

import app.disc.model.AccessOwner;

import com.bt.whw.shared.Jni;

public class CreateDefaultScheduleTask extends AccessControlTask {
    public CreateDefaultScheduleTask(AccessOwner owner, AccessControlListener listener) {
        super(owner, listener);
    }

    @Override
    public int callJni(StringBuilder response, StringBuilder error) {
        return Jni.myh_access_control_create_schedule(owner.getOwnerType().ordinal(), owner.getOwnerId(),
                1, null, null, response, error);
    }
}
