/*
 * Opens the rename dialog for the fragment's current device when the header's rename link is
 * tapped.
 */
package app.device.ui;

import android.view.View;

public class RenameClickListener implements View.OnClickListener {
    public final DeviceDiscInfoFragment fragment;

    public RenameClickListener(DeviceDiscInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
            DeviceDiscInfoFragment.showRenameDialog(fragment,fragment.device);
    }
}
