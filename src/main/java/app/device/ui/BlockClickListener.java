/*
 * Turns a tap on the block button into either an error dialog, when the shown device is the
 * current device, or a block request through the fragment's blockDevice(true).
 */
package app.device.ui;

import android.view.View;

import com.bt.btserviceapp.R;

import app.ui.dialog.DialogFactory;

public class BlockClickListener implements View.OnClickListener {
    public final DeviceDiscInfoFragment fragment;

    public BlockClickListener(DeviceDiscInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.device.isCurrentDevice()) {
            DialogFactory dialog = DialogFactory.create(R.string.myh_current_device_disable_block_message, R.string
                    .myh_go_back_button, 0, R.drawable.ic_error_icon, false);
            // Request code 12 has no case of its own in the fragment's onActivityResult, so
            // closing this dialog starts no further action.
            dialog.setTargetFragment(fragment, 12);
            dialog.show(fragment.getParentFragment().getChildFragmentManager(), "CURRENT_DEVICE_ERROR_BLOCK");
        } else {
            fragment.blockDevice(true);
        }
    }
}
