/*
 * Last step of GroupInfoFragment.fetchGroupInfo. On success it receives the custom schedule count,
 * refreshes the header, shows the main layout and rebuilds the adapter's rows before hiding the
 * overlay. On error it hands the error to the fragment's retry dialog.
 */
package app.group;

import android.view.View;

import com.bt.whw.shared.model.ErrorResponse;

import app.access.task.CustomScheduleCountTask;
import app.group.info.GroupInfoAdapter;
import app.log.MisLog;

public class MaxScheduleCountCallback implements CustomScheduleCountTask.CustomScheduleCountListener {

    public final GroupInfoFragment fragment;

    public MaxScheduleCountCallback(GroupInfoFragment groupInfoFragment) {
        fragment = groupInfoFragment;
    }

    @Override
    public void onSuccess(int maxScheduleCount) {
        // Cleared before the attachment check so that onPause never cancels a finished task.
        fragment.scheduleCountTask = null;
        if (!fragment.isAdded()) {
            return;
        }

        MisLog.findEventByCode("WHW_HS_FETCH_MAXCUSTOM_SCHEDULE_COUNT_SUCCESFUL");
        fragment.updateGroupDetails();
        fragment.groupMainLayout.setVisibility(View.VISIBLE);


        fragment.adapter.group = fragment.group;
        fragment.adapter.customScheduleCount = maxScheduleCount;
        // Rows for two devices: TITLE_ACCESS_CONTROLS, ACCESS_CONTROLS, TITLE_DEVICES, two
        // DEVICE_INFO rows, then TITLE_SETTINGS, ADD_DEVICES and DELETE_GROUP, which is 8 rows.
        fragment.adapter.items.clear();
        fragment.adapter.items.add(GroupInfoAdapter.InfoItemType.TITLE_ACCESS_CONTROLS);
        fragment.adapter.items.add(GroupInfoAdapter.InfoItemType.ACCESS_CONTROLS);
        if (fragment.adapter.group.getDeviceCount() > 0) {
            fragment.adapter.items.add(GroupInfoAdapter.InfoItemType.TITLE_DEVICES);
            // The index of the first device row, 3 here. With zero devices this is not updated and
            // the group gets 5 rows.
            fragment.adapter.deviceOffset = fragment.adapter.items.size();
            for (int i = 0; i < fragment.adapter.group.getDeviceCount(); i++) {
                fragment.adapter.items.add(GroupInfoAdapter.InfoItemType.DEVICE_INFO);
            }
        }
        fragment.adapter.items.add(GroupInfoAdapter.InfoItemType.TITLE_SETTINGS);
        fragment.adapter.items.add(GroupInfoAdapter.InfoItemType.ADD_DEVICES);
        fragment.adapter.items.add(GroupInfoAdapter.InfoItemType.DELETE_GROUP);
        fragment.adapter.notifyDataSetChanged();
        // The overlay is hidden only after the adapter has been notified.
        fragment.hideLoading();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        fragment.scheduleCountTask = null;
        if (!fragment.isAdded()) {
            return;
        }

        fragment.handleFetchError(errorResponse);
    }
}
