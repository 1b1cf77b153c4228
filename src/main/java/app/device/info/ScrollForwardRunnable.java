/*
 * Scrolls the device tab's list to the first device past the original five after the list is
 * expanded. The target is onlineSectionStart + 5, for example position 10 when the device rows
 * start at 5. Nothing happens when the fragment's RecyclerView is null.
 */
package app.device.info;

import androidx.recyclerview.widget.RecyclerView;

import app.device.ui.DeviceTabFragment;

import java.util.Objects;

public class ScrollForwardRunnable implements Runnable {
    public final DeviceSectionAdapter deviceSectionAdapter;

    public ScrollForwardRunnable(DeviceSectionAdapter deviceSectionAdapter) {
        this.deviceSectionAdapter = deviceSectionAdapter;
    }

    @Override
    public void run() {
        int position = deviceSectionAdapter.onlineSectionStart + 5;
        DeviceTabFragment fragment = (DeviceTabFragment) deviceSectionAdapter.listener;
        Objects.requireNonNull(fragment);
        if (position != -1) {
            RecyclerView recyclerView = fragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }
}
