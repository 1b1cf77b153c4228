/*
 * Lists the devices that aren't blocked, with check boxes, so the user can add several to the
 * group given in the "group" argument, or pick devices for a new group when there is none. The
 * list reloads on each onResume, and onItemClick keeps selectedCount and the confirm button in
 * step with the checked rows. AddDevicesClickListener builds selectedDevices and may ask for a
 * move confirmation first. addSelectedDevices then either runs AddDevicesToGroupTask, whose
 * callbacks are this fragment's onSuccess and onError, or opens CreateRenameGroupDialog. Each path
 * that ends the screen reports to the router with an ACTION_KEY value and a group.
 */
package app.group;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.device.group.AddDevicesToGroupTask;
import app.error2.ErrorHandler;
import app.log.DialogActionListener;
import app.log.MisLog;
import common.util.BillingUtils;
import app.settings.base.WifiUtils;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;
import com.bt.whw.shared.widgets.CheckableLinearLayout;
import com.bt.myhlib.device.ExpandableHeightListView;

public class AddGroupDevicesFragment extends BaseFragment implements AdapterView.OnItemClickListener, DeviceListAsyncTask.ResultListener, AddDevicesToGroupTask.GroupCallback {
    public View rootView;
    public Button confirmButton;
    public ExpandableHeightListView deviceList;
    public LoadingOverlay loadingOverlay;
    /**
     * The number of checked rows, recomputed on each item click. AddDevicesClickListener sizes
     * selectedDevices from it.
     */
    public int selectedCount;
    public Group group;
    /**
     * Filled by AddDevicesClickListener before addSelectedDevices reads it.
     */
    public Device[] selectedDevices;
    public DeviceListAdapter adapter;
    /**
     * The names of selected devices that already have a group, one per line, built for
     * GroupMoveDialog along with selectedGroupNames.
     */
    public StringBuilder selectedNames = null;
    public StringBuilder selectedGroupNames = null;

    @NonNull
    @Override
    public String getRouteName() {
        return "CreateNewGroup";
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        loadingOverlay.setVisibility(View.GONE);
        DialogActionListener listener = new DialogActionListener() {
            @Override
            public void onDialogAction(MISEvent.DialogAction action, String problemType) {
				// Only the DialogAction constant with ordinal 0 leads back to the router with
				// DISMISS, and other actions leave the screen open. The check depends on the
				// declaration order of that enum.
				if (action.ordinal() == 0) {
					returnResult(false);
				}
            }
        };
        ErrorHandler.getInstance().handleError(errorResponse, "WHW_HS_ADD_DEVICE_TOGROUP_ERROR", listener);
    }

    @Override
    public void onSuccess() {
        MisLog.findEventByCode("WHW_HS_ADD_DEVICE_TOGROUP_SUCCESS");
        loadingOverlay.setVisibility(View.GONE);
        // Sends DEVICES_ADDED_TO_GROUP together with the group.
        returnResult(true);
    }

    @Override
    public void onDeviceListError(ErrorResponse errorResponse) {
        // Loading the list never shows the overlay, so there is nothing to hide here, and the list
        // keeps any adapter it already had.
        ErrorHandler.getInstance().handleError(errorResponse, "WHW_HS_DEVICE_LIST_LOAD_ERROR", null);
    }

    @Override
    public void onDevicesLoaded(Device[] devices, boolean isFromCache) {
        // Each load replaces the adapter. The group is handed over so that rows of devices already
        // in it can be disabled.
        adapter = new DeviceListAdapter(getContext(), devices, group);
        deviceList.setAdapter(adapter);

        MisLog.findEventByCode("WHW_HS_DEVICE_LIST_LOAD_SUCCESS");
    }

    /**
     * The group, which is null in create mode, always goes in the bundle under "group". true maps
     * to DEVICES_ADDED_TO_GROUP and false to DISMISS.
     */
    public final void returnResult(boolean result) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("group", group);
        if (result) {
            bundle.putSerializable(ACTION_KEY, GroupDevicesAction.DEVICES_ADDED_TO_GROUP);
        } else {
            bundle.putSerializable(ACTION_KEY, GroupDevicesAction.DISMISS);
        }
        router.navigateWithBundle(this, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the create-group dialog opened by addSelectedDevices. Codes 1 and 3 both
            // navigate with GROUP_CREATED_WITH_SELECTED_DEVICES, and code 2 reports a failure. Any
            // other code does nothing, including the 0 that DialogOkListener sends.
            case 4677:
                MisLog.debug("onActivityResult REQUEST_CODE_CREATE_GROUP_WITH_DEVICES " + resultCode);
                if (resultCode == 1 || resultCode == 3) {
                    Bundle bundle = new Bundle();
                    // The created group is passed on only when the Intent is present. Otherwise
                    // the bundle carries just the action.
                    if (data != null) {
                        Group g = (Group) data.getSerializableExtra("group");
                        bundle.putSerializable("group", g);
                    }
                    bundle.putSerializable(ACTION_KEY, GroupDevicesAction.GROUP_CREATED_WITH_SELECTED_DEVICES);
                    router.navigateWithBundle(this, bundle);
                } else if (resultCode == 2) {
                    ErrorHandler.getInstance().handleError(null, "WHW_HS_ADD_GROUP_FAILURE", null);
                }
                break;

            // Result of GroupMoveDialog. resultCode is not checked, so any call with this request
            // code runs addSelectedDevices.
            case 4660:
                addSelectedDevices();
                break;

            default:
                MisLog.debug("Unknown request code: " + requestCode);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(getArguments() == null) {
            MisLog.reportError("No Group found when creating AddGroupDevicesFragment");
        }
        // A null group puts the screen in create-new-group mode, which onCreateView and
        // addSelectedDevices both branch on.
        group = (Group)getArguments().getSerializable("group");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MisLog.findEventByCode("MYH_ADD_DEVICE_INVOKED");
        rootView = inflater.inflate(R.layout.fragment_whw_add_devices_group, container, false);
        deviceList = (ExpandableHeightListView) rootView.findViewById(R.id.group_devices_list);
        confirmButton = (Button) rootView.findViewById(R.id.button_add_devices_to_group);
        deviceList.setOnItemClickListener(this);
        loadingOverlay = (LoadingOverlay) rootView.findViewById(R.id.loading_overlay_groupname);

        TextView addDevTitle = rootView.findViewById(R.id.settings_title);
        TextView addDeviceDesc = rootView.findViewById(R.id.add_devices_desc);

        confirmButton.setOnClickListener(new AddDevicesClickListener(this));

        // Both branches set the same button text, and only the title and description differ.
        if (group == null){
            confirmButton.setText(R.string.myh_save);
            addDevTitle.setText(getString(R.string.create_group_title));
            addDeviceDesc.setText(getString(R.string.create_new_group_description));
        }else {
            confirmButton.setText(R.string.myh_save);
            addDevTitle.setText(getString(R.string.add_device_to_group_title));
            addDeviceDesc.setText(getString(R.string.add_device_to_group_desc));
        }

        // The button stays disabled until onItemClick finds a checked row.
        confirmButton.setEnabled(false);

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The count is reset and rebuilt on every click, so it equals the checked positions within
        // the adapter's range. Checks at rows 0 and 2 give 2.
        selectedCount = 0;
		Button confirmButton = this.confirmButton;
		SparseBooleanArray checked = deviceList.getCheckedItemPositions();
		boolean enabled = false;

		for (int i = 0; i < adapter.devices.length; i++) {
			if (checked.get(i)) {
				selectedCount = selectedCount + 1;
				enabled = true;
			}
		}
		if (enabled) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

    @Override
    public void onResume() {
        super.onResume();

        MisLog.findEventByCode("WHW_HS_DEVICE_LIST_LOAD_STARTED");
        // Runs each time the fragment resumes, so the list is fetched again with the filter and
        // sort order shown and onDevicesLoaded installs a new adapter.
        DeviceListAsyncTask task = new DeviceListAsyncTask(DeviceListAsyncTask.DeviceFilter.MYH_DEVICE_FILTER_NOT_BLOCKED, DeviceListAsyncTask.SortOrder.MYH_SORT_HS_ONLINE, null, null, this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Needs selectedDevices from AddDevicesClickListener. With a group it shows the overlay and
     * adds the devices, with this fragment as the callback. Without a group it opens the
     * create-group dialog, whose result arrives as request code 4677.
     */
    public void addSelectedDevices() {

        if (group != null){
            HubManager.getInstance().recordScreen("DeviceAddedToGroup");

            loadingOverlay.setVisibility(View.VISIBLE);
            MisLog.findEventByCode("WHW_HS_ADD_DEVICE_TOGROUP_STARTED");
            AddDevicesToGroupTask task = new AddDevicesToGroupTask(this, group.getGroupId(), selectedDevices);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {

            HubManager.getInstance().recordScreen("CreateAGroup");

            // No target group yet: open the create-group dialog with the selected devices
            Device[] devices = selectedDevices;
            CreateRenameGroupDialog groupDialogFragment = new CreateRenameGroupDialog();
            // Devices are passed only when at least one is selected, and otherwise the dialog gets
            // no arguments.
            if (devices != null && devices.length > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("devices", devices);
                groupDialogFragment.setArguments(bundle);
            }
            groupDialogFragment.setTargetFragment(this, 4677);
            FragmentNavigator.INSTANCE.showDialog(groupDialogFragment);
        }
    }

    /**
     * The values sent under ACTION_KEY: DISMISS after the first action of an error dialog,
     * DEVICES_ADDED_TO_GROUP after a successful add, and GROUP_CREATED_WITH_SELECTED_DEVICES after
     * the create-group dialog.
     */
    public enum GroupDevicesAction {
        DISMISS,
        DEVICES_ADDED_TO_GROUP,
        GROUP_CREATED_WITH_SELECTED_DEVICES
    }

    /**
     * Adapter over the loaded devices. It keeps its own reference to the target group, which
     * decides which rows can be checked.
     */
    public class DeviceListAdapter extends BaseAdapter {
        public Device[] devices;
        public Group group;
        public Context context;

        public DeviceListAdapter(@NonNull Context context, Device[] devices, Group group) {
            this.context = context;
            this.devices = devices;
            this.group = group;
        }

        @Override
        public int getCount() {
            return this.devices.length;
        }

        @Override
        public Object getItem(int position) {
            return devices[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The current device is never selectable, and with no group every other device is.
         * Otherwise a device already in the group is disabled: group id g1 against device group g1
         * gives false, while a device with no group id gives true because equals(null) is false.
         */
        @Override
        public boolean isEnabled(int position) {
            Device device = devices[position];
            boolean isCurDevice = device.isCurrentDevice();
            if (isCurDevice) {
                return false;
            }
            if (null == group) {
                return true;
            }
            return !group.getGroupId().equals(device.getGroupId());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the list consult isEnabled row by row.
            return false;
        }

        @Override
        public View getView(int index, View currentView, ViewGroup parent) {

            Device device = devices[index];
            Resources res;
            ImageView corner;
            View mSubTitle;

            // A recycled view is reused, and a new cell is inflated only when none is given.
            if (null == currentView) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                currentView = layoutInflater.inflate(R.layout.layout_checkable_device_cell, parent, false);
            }

            // A device without a name leaves the title as it was, and its subtitle is not hidden.
            if (device.getDeviceName() != null) {
                TextView name = (TextView) currentView.findViewById(R.id.title);
                name.setText(device.getDeviceName());
                mSubTitle = currentView.findViewById(R.id.subtitle);
                mSubTitle.setVisibility(View.GONE);
            }

            corner = (ImageView)currentView.findViewById(R.id.info_image);
            TextView cornerText = (TextView) currentView.findViewById(R.id.info_text);
            currentView.findViewById(R.id.device_checkbox).setVisibility(View.VISIBLE);
            currentView.findViewById(R.id.divider_view).setVisibility(View.INVISIBLE);

            res = currentView.getContext().getResources();
            corner.setImageResource(WifiUtils.getDeviceIcon(device));

            // Paused is checked first, so a device that is both paused and online shows the paused
            // state.
            if (device.isPaused()) {
                BillingUtils.setColoredText(res, R.string.whw_paused_state, cornerText, R.color.cw_ActiveColor);
            } else if (device.isOnline()) {
                BillingUtils.setColoredText(res, R.string.online, cornerText, R.color.myh_btGreen);
            } else {
                BillingUtils.setColoredText(res, R.string.offline, cornerText, R.color.cw_icon_grey_color);
            }
            currentView.findViewById(R.id.action_button).setVisibility(View.GONE);

            CheckableLinearLayout containerView = (CheckableLinearLayout) currentView.findViewById(R.id.checkable_container);
            ImageView checkBox = (ImageView) containerView.findViewById(R.id.device_checkbox);

            // The container and the check box both follow isEnabled. The current device's box is
            // also made INVISIBLE, which keeps its space so rows stay aligned.
            containerView.setEnabled(isEnabled(index));
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setEnabled(isEnabled(index));
            if (device.isCurrentDevice()) {
                checkBox.setVisibility(View.INVISIBLE);
            }

            return currentView;
        }
    }
}
