package app.device.info;

import android.os.Bundle;
import android.view.View;

import app.core.shared.common.nav.NavFragment;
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
        NavFragment fragment = (DeviceTabFragment) wrapper.adapter.listener;
        HubManager.getInstance().trackEvent("GroupSelected");
        Bundle bundle = new Bundle();
        bundle.putSerializable(NavFragment.ACTION_KEY, DeviceTabFragment.Screen.GROUP_INFO);
        bundle.putSerializable("group", group);
        fragment.router.navigate(fragment, bundle);
    }
}
