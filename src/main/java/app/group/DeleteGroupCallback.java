/*
 * Keeps the GroupInfoFragment that starts a group deletion, given to DeleteDeviceGroupTask as its
 * DeleteCallback.
 */
package app.group;

import app.device.group.DeleteDeviceGroupTask;

/**
 * 描述:callback after group deleted
 */

public class DeleteGroupCallback implements DeleteDeviceGroupTask.DeleteCallback {

    public final GroupInfoFragment fragment;

    public DeleteGroupCallback(GroupInfoFragment groupInfoFragment) {
        fragment = groupInfoFragment;
    }

}
