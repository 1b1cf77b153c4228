/*
 * Pauses access control for the owner through a native call, passing the duration as given along
 * with the owner's type ordinal and id.
 */
package app.access.task;

import app.disc.model.AccessOwner;

import com.bt.whw.shared.Jni;

public class PauseAccessControlTask extends AccessControlTask {
    public final int duration;

    public PauseAccessControlTask(AccessOwner owner, int duration, AccessControlListener listener) {
        super(owner, listener);
        this.duration = duration;
    }

    @Override
    public int callJni(StringBuilder response, StringBuilder error) {
        return Jni.myh_access_control_pause(owner.getOwnerType().ordinal(), owner.getOwnerId(),
                duration, response, error);
    }
}
