/*
 * Ends a device removal started in GroupInfoFragment.onActivityResult. On error it hides the
 * overlay, clears the selection and shows the no-network error. On success it removes the selected
 * row if its index is in range, clears the selection and refetches the group.
 */
package app.group;

import com.bt.whw.shared.model.ErrorResponse;

import app.device.group.RemoveDeviceFromGroupTask;
import app.group.info.GroupInfoAdapter;
import app.log.MisLog;

public class RemoveFromGroupCallback implements RemoveDeviceFromGroupTask.RemoveCallback {

    public final GroupInfoFragment fragment;
    public RemoveFromGroupCallback(GroupInfoFragment groupInfoFragment) {
        fragment = groupInfoFragment;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.hideLoading();
        fragment.selectedIndex = -1;
        fragment.device = null;
        fragment.showNoNetworkError(errorResponse);
    }

    @Override
    public void onSuccess() {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideLoading();
        final GroupInfoAdapter adapter = fragment.adapter;
        // With no selection, the rows are left as they are and no refetch happens; only the event
        // is logged.
        if (adapter != null && fragment.selectedIndex != -1) {
            final int index = fragment.selectedIndex;
            // An index outside the current rows is skipped rather than removed.
            if (index >= 0 && index < adapter.items.size()) {
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
            }
            fragment.selectedIndex = -1;
            fragment.device = null;
            // The refetch rebuilds every row from the server's device count.
            fragment.fetchGroupInfo();
        }

        MisLog.findEventByCode("WHW_HS_REMOVE_FROM_GROUP_SUCCESS");
    }
}
