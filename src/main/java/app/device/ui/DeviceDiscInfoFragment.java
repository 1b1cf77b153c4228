/*
 * Shows the details of one device passed in the fragment arguments and lets the user rename or
 * block it. onAttach must run before onCreateView, because onCreateView reads the device fields
 * without a null check to fill the header, band, link rate, addresses and signal strip. Rename and
 * block actions open dialogs whose target is this fragment, so their outcomes return to
 * onActivityResult keyed by request code. The block-success result there can either navigate
 * onward or call blockDevice again to undo the block.
 */
package app.device.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.ConnectionStripView;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.WifiBand;

import app.settings.base.WifiUtils;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.ui.dialog.DialogFactory;
import app.error2.ErrorHandler;
import app.log.MisLog;
import app.access.task.BlockDeviceTask;
import app.device.GetDeviceTask;
import app.ui.BaseFragment;

public class DeviceDiscInfoFragment extends BaseFragment {
    /**
     * Zero plays several roles: the request code for dialogs whose result needs no handling, the
     * third DialogFactory argument, and a result code that onActivityResult ignores for rename but
     * treats as undo for block.
     */
    public static final int DEFAULT_CODE = 0;
    public TextView headerText;
    /**
     * Filled from the "device" argument in onAttach and shared by the view setup, the block task
     * and the rename refresh.
     */
    public Device device;
    public View rootView;
    public TextView headerInfoText;
    public TextView bandTypeText;
    public TextView linkRateText;
    public TextView ipAddressText;
    public TextView macAddressText;
    public TextView macTypeText;
    public ConnectionStripView connectionStrip;
    public Button blockButton;
    public LoadingOverlay loadingOverlay;
    /**
     * Optional; copied into the navigation bundle after a successful block only when it is
     * non-null.
     */
    public String discId;
    /**
     * Keeps a reference to the device reload started after a successful rename.
     */
    public GetDeviceTask renameTask;

    /**
     * Its single value is placed in the navigation bundle under ACTION_KEY after a block is
     * confirmed.
     */
    public enum DeviceResultAction {
        BLOCK_DEVICE_SUCCESS
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes come from showRenameDialog (rename) and from the dialogs that
        // blockDevice shows (block result, unblock result).
        switch (requestCode) {
            case 14558191:
                // Result 1 means the rename succeeded: a tick dialog is shown and the device is
                // fetched again by its MAC address so DeviceLoadCallback gets the updated data.
                if (resultCode == 1) {
                    DialogFactory dialog = DialogFactory.create(R.string.rename_success, R.string.myh_ok, DEFAULT_CODE, R.drawable
                            .ic_icon_round_tick, false);
                    dialog.setTargetFragment(this, DEFAULT_CODE);
                    dialog.show(getParentFragment().getChildFragmentManager(), "RENAME_DEVICE");
                    MisLog.debug("RENAME1");
                    renameTask = new GetDeviceTask(device.getMacAddress(), new DeviceLoadCallback(this));
                    renameTask.execute();
                    loadingOverlay.setVisibility(View.GONE);
                } else if (resultCode != DEFAULT_CODE) {
                    DialogFactory dialog = DialogFactory.create(R.string.api_fail_error_message, R.string.myh_try_again,
                            DEFAULT_CODE, R.drawable.ic_error_icon, false);
                    HubManager.getInstance().logDiagnostics(MisLog.instance.platform + ":RenameDevice",
                            "RenameDevice", "error");
                    dialog.setTargetFragment(this, DEFAULT_CODE);
                    dialog.show(getParentFragment().getChildFragmentManager(), "RENAME_DEVICE");
                }
                break;
            case 132256682:
                // Result 0 from the block-success dialog takes the undo path, and result 1
                // confirms the block and leaves the screen.
                if (resultCode == DEFAULT_CODE) {
                    // The shared Device is marked blocked before blockDevice(false) sends the
                    // unblock request with that same object.
                    device.setIsBlocked(true);
                    // undo
                    blockDevice(false);
                } else if (resultCode == 1) {
                    DeviceResultAction actionType = DeviceResultAction.BLOCK_DEVICE_SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ACTION_KEY, actionType);
                    if (discId != null) {
                        bundle.putString("disc", discId);
                    }
                    this.router.navigateWithBundle(this, bundle);
                }
                break;

            // The unblock-success dialog targets this code, and nothing follows after it closes.
            case 132256686:
                break;
            // Other codes, such as the one given to the block error dialog, fall through here and
            // cause no action.
            default:
                String unknownRequest = "Unknown request code: " + requestCode;
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // A missing or non-Device "device" argument leaves the field null or throws on the
            // cast, and onCreateView then fails when it reads the device.
            device = (Device) getArguments().get("device");
            discId = getArguments().getString("disc");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.fragment_device_disc_info, container, false);
        headerText = rootView.findViewById(R.id.header1);
        headerInfoText = (TextView) rootView.findViewById(R.id.header_info);
        bandTypeText = rootView.findViewById(R.id.band_type);
        linkRateText = rootView.findViewById(R.id.link_rate_speed);
        ipAddressText = rootView.findViewById(R.id.ip_addr_value);
        macAddressText = rootView.findViewById(R.id.mac_addr_value);
        macTypeText = rootView.findViewById(R.id.mac_type_value);
        connectionStrip = rootView.findViewById(R.id.connected_strip);
        blockButton = rootView.findViewById(R.id.block_device_button);
        loadingOverlay = rootView.findViewById(R.id.loader_overlay);
        // When the hub reports that device blocking is not supported, the button and its tooltip
        // are hidden, though the click listener is still attached.
        if (!HubManager.getInstance().getFeatureSupport().isDeviceBlockingSupported()) {
            blockButton.setVisibility(View.GONE);
            rootView.findViewById(R.id.device_info_tool_tip).setVisibility(View.GONE);
        }
        blockButton.setOnClickListener(new BlockClickListener(this));
        headerText.setText(device.getDeviceName());

        // Builds the rename text as a styled link in the active colour at 1.1 scale, and tapping
        // it opens the rename flow through RenameClickListener.
        CharSequence name = WifiUtils.styleLink(getString(R.string.myh_rename_clickable),
                true, true,
                getResources().getColor(R.color.cw_ActiveColor),
                1.1f);

        headerInfoText.setText(name);
        headerInfoText.setOnClickListener(new RenameClickListener(this));

        ConnectionType connection = device.getConnection();
        WifiBand band = device.getBand();
        int id = R.string.connection_offline;
        // Connection types and bands are matched by their ordinal position
        switch (connection.ordinal()) {
            // Ordinal 2 is treated as Wi-Fi and then refined by band, ordinal 1 shows Ethernet,
            // and every other ordinal keeps the offline string.
            case 2:
                // Band ordinal 0 gives 2.4 GHz, 2 gives 5G low, 3 gives 5G high and 4 gives dual
                // band; ordinal 1 or anything above 4 falls to the generic 5 GHz label.
                switch (band.ordinal()) {
                    case 2:
                        id = R.string.connection_wifi_5g_low;
                        break;
                    case 3:
                        id = R.string.connection_wifi_5g_high;
                        break;
                    case 4:
                        id = R.string.connection_wifi_dual_band;
                        break;
                    case 0:
                        id = R.string.connection_wifi_2_4ghz;
                        break;
                    default:
                        id = R.string.connection_wifi_5ghz;
                }
                break;
            case 1:
                id = R.string.connection_ethernet;
                break;
        }
        bandTypeText.setText(id);

        int linkRate = device.getLinkRate();
        MisLog.debug("KBPS" + linkRate);
        // Integer division truncates, so 2500 shows as 2 with the mbps suffix, while 900 shows as
        // 900 with the kbps suffix.
        if (linkRate >= 1024) {
            linkRateText.setText((linkRate / 1024) + getResources().getString(R.string.mbps));
        } else {
            linkRateText.setText(linkRate + getResources().getString(R.string.kbps));
        }
        // A missing IP or the literal text "null" in any letter case is shown as 0.0.0.0.
        if (device.getDeviceIp() == null || device.getDeviceIp().equalsIgnoreCase("null")) {
            ipAddressText.setText("0.0.0.0");
        } else {
            ipAddressText.setText(device.getDeviceIp());
        }
        macAddressText.setText(device.getMacAddress().toUpperCase());
        if (device.isMacAddressRandom()) {
            macTypeText.setText(R.string.mac_type_value_random);
        } else {
            macTypeText.setText(R.string.mac_type_value_universal);
        }

        // Signal ordinals 3 and 4 both show excellent in blue, 2 shows good in green, 1 shows
        // poor, and 0 shows not connected and hides the check mark.
        int signalStrength = device.getSignalStrength().ordinal();
        switch (signalStrength) {
            case 4:
            case 3:
                connectionStrip.setText(R.string.connection_excellent);
                connectionStrip.setConnectionStripBackgroundColor(getResources().getColor(R.color.cw_connected_blue_color));
                break;
            case 2:
                connectionStrip.setText(R.string.connection_good);
                connectionStrip.setConnectionStripBackgroundColor(getResources().getColor(R.color.myh_btGreen));
                break;
            case 1:
                connectionStrip.setText(R.string.connection_poor);
                connectionStrip.setConnectionStripBackgroundColor(getResources().getColor(R.color.cw_connection_weak));
                break;
            case 0:
                rootView.findViewById(R.id.check_mark_icon).setVisibility(View.GONE);
                connectionStrip.setText(R.string.connection_not_connected);
                connectionStrip.setConnectionStripBackgroundColor(getResources().getColor(R.color.cw_connection_offline));
                break;
            // Any ordinal above 4 leaves the strip as the layout defines it.
            default:
                break;
        }
        return rootView;
    }

    /**
     * Shows the loading overlay and sends a block request (block true) or an unblock request
     * (block false) for the current device, then reports the outcome in a dialog.
     */
    public final void blockDevice(final boolean block) {
        loadingOverlay.setVisibility(View.VISIBLE);
        BlockDeviceTask blockTask = new BlockDeviceTask(device, block, new BlockDeviceTask.BlockDeviceListener() {
            @Override
            public void onSuccess() {
                MisLog.info("MYH_BLOCK_DEVICE_SUCCESS");
                // The overlay is hidden before the isFragmentSafe check, so it is cleared even
                // when the fragment can no longer show dialogs.
                loadingOverlay.setVisibility(View.GONE);
                if (!isFragmentSafe()) {
                    return;
                }
                if (block) {
                    DialogFactory dialog = DialogFactory.create(R.string.myh_device_block_success, R.string.myh_ok,
                            R.string.myh_undo_block, R.drawable.ic_icon_round_tick, false);
                    // Targeting the block request code sends this dialog's result to
                    // onActivityResult, where result 0 undoes the block and result 1 navigates on.
                    dialog.setTargetFragment(DeviceDiscInfoFragment.this, 132256682);
                    dialog.show(getParentFragment().getChildFragmentManager(), "BLOCK_DEVICE");
                } else {
                    HubManager.getInstance().recordEvent(MisLog.instance.platform, "UndoBlockAction", "");
                    DialogFactory dialog = DialogFactory.create(R.string.myh_device_unblock_success, R.string.myh_ok,
                            DEFAULT_CODE, R.drawable.ic_icon_round_tick, false);
                    // The unblock dialog uses a separate code that onActivityResult accepts and
                    // ignores, so closing it cannot start another undo.
                    dialog.setTargetFragment(DeviceDiscInfoFragment.this, 132256686);
                    dialog.show(getParentFragment().getChildFragmentManager(), "UNBLOCK_DEVICE");
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                loadingOverlay.setVisibility(View.GONE);
                if (!isFragmentSafe()) {
                    return;
                }
                // The error goes to the shared ErrorHandler before the retry dialog is shown, and
                // that dialog's request code has no case in onActivityResult.
                ErrorHandler.getInstance().handleError(errorResponse, "MYH_BLOCK_DEVICE_ERROR", null);
                DialogFactory dialog = DialogFactory.create(R.string.api_fail_error_message, R.string.myh_try_again,
                        DEFAULT_CODE, R.drawable.ic_error_icon, false);
                dialog.setTargetFragment(DeviceDiscInfoFragment.this, 132744110);
                dialog.show(getParentFragment().getChildFragmentManager(), "ERROR_POPUP");
            }
        });
        blockTask.execute();
    }

    @Override
    @NonNull
    public String getRouteName() {
        return "ConnectedDeviceDetails";
    }

    /**
     * Records a rename event and opens the rename dialog with the device in its arguments. The
     * dialog targets fr with the rename request code, so its result reaches fr's onActivityResult.
     */
    public static void showRenameDialog(DeviceDiscInfoFragment fr,Device device){
        HubManager.getInstance().recordEvent(MisLog.instance.platform,"RenameDevice","");
        RenameDeviceDialogFragment dialog = new RenameDeviceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        dialog.setArguments(bundle);
        dialog.setTargetFragment(fr, 14558191);
        FragmentNavigator.INSTANCE.showDialog(dialog);

    }
}
