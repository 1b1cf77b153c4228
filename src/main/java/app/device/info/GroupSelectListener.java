/*
 * Handles a tap on a group section. It takes the section adapter's listener as the
 * DeviceTabFragment and records a "GroupSelected" event. It then navigates with a Bundle holding
 * the GROUP_INFO action and the tapped group.
 */
package app.device.info;

import app.ui.BaseFragment;
import android.os.Bundle;
import android.view.View;

import app.analytics2.HubManager;
import app.device.ui.DeviceTabFragment;

import com.bt.whw.shared.model.Group;

public class GroupSelectListener implements View.OnClickListener {
    public final Group group;
    public final DeviceSectionAdapter.SectionViewHolder wrapper;

    public GroupSelectListener(DeviceSectionAdapter.SectionViewHolder wrapper, Group group) {
        this.wrapper = wrapper;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The section adapter's listener must be a DeviceTabFragment, or this cast throws
        // ClassCastException.
        BaseFragment fragment = (DeviceTabFragment) wrapper.adapter.listener;
        HubManager.getInstance().trackEvent("GroupSelected");
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseFragment.ACTION_KEY, DeviceTabFragment.DeviceTabSection.GROUP_INFO);
        bundle.putSerializable("group", group);
        fragment.router.navigateWithBundle(fragment, bundle);
    }
}
