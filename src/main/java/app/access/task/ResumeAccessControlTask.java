/*
 * Resumes access control for the owner through a native call that takes only the owner's type
 * ordinal and id.
 */
package app.access.task;

import app.disc.model.AccessOwner;

import com.bt.whw.shared.Jni;

public class ResumeAccessControlTask extends AccessControlTask {

    public ResumeAccessControlTask(AccessOwner owner, AccessControlListener listener) {
        super(owner, listener);
    }

    @Override
    public int callJni(StringBuilder response, StringBuilder error) {
        return Jni.myh_access_control_resume(owner.getOwnerType().ordinal(), owner.getOwnerId(),
                response, error);
    }
}
