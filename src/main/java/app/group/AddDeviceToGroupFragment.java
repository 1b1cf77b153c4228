/*
 * Lets the user pick one existing group for the single device passed in the arguments, then sends
 * the device to that group. onCreateView shows the overlay and calls loadGroups, whose callback
 * fills the list and hides the overlay. Clicking a row stores selectedGroup and enables the add
 * button, which starts AddDevicesToGroupTask with AddDeviceCallback. The confirmation dialog and
 * the create-group dialog both report back through onActivityResult. That method either writes the
 * chosen group onto the device and navigates on, or reloads the list.
 */
package app.group;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.device.group.AddDevicesToGroupTask;
import app.disc.model.DataCache;
import app.error2.ErrorHandler;
import app.log.MisLog;
import common.util.BillingUtils;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;
import com.bt.myhlib.device.ExpandableHeightListView;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.GroupListAsyncTask;

public class AddDeviceToGroupFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    public Device device;
    public Group selectedGroup;
    public LoadingOverlay loadingOverlay;
    public GroupListAdapter adapter;
    public ExpandableHeightListView groupList;
    public View addGroupView;
    public Button addButton;

	/**
	 * Loads the group list on the thread pool. It runs again after a group is created, and each
	 * successful load replaces the adapter with one over the new array.
	 */
	public final void loadGroups() {
		MisLog.findEventByCode("WHW_HS_GROUP_LIST_AVAILABLE_STARTED");
		GroupListAsyncTask task = new GroupListAsyncTask(new GroupListAsyncTask.GroupListCallback() {
			@Override
			public void onGroupListLoaded(Group[] groups, boolean isFromCache) {
				MisLog.findEvent("WHW_HS_GROUP_LIST_LOAD_SUCCESS", BillingUtils.newBuilder("Count: ").append(groups.length).toString());
				AddDeviceToGroupFragment fragment = AddDeviceToGroupFragment.this;
				// The callback can come back after the view is gone, so views are only touched
				// while isFragmentSafe reports true.
				if (!fragment.isFragmentSafe()) {
					return;
				}
				fragment.adapter = fragment.new GroupListAdapter(groups);
				fragment.groupList.setExpanded(true);
				fragment.groupList.setAdapter(adapter);
				// The add-group row shows only while there is room for another group. With a limit
				// of 5, four groups keep it visible and five hide it.
				if (groups.length < HubManager.getInstance().getFeatureSupport().getMaxGroups()) {
					fragment.addGroupView.setVisibility(View.VISIBLE);
				} else {
					fragment.addGroupView.setVisibility(View.GONE);
				}
				// The overlay is hidden only after the list and the add-group row are set up.
				AddDeviceToGroupFragment.hideOverlay(fragment);
			}

			@Override
			public void onGroupListError(ErrorResponse errorResponse) {
				// On failure only the overlay is cleared, and the list and the add-group row keep
				// whatever state they had.
				ErrorHandler.getInstance().handleError(errorResponse, null, null);
				AddDeviceToGroupFragment.hideOverlay(AddDeviceToGroupFragment.this);
			}
		});
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Shared by this fragment and AddDeviceCallback. It needs loadingOverlay, which is assigned in
	 * onCreateView.
	 */
	public static void hideOverlay(AddDeviceToGroupFragment fragment) {
		fragment.loadingOverlay.setVisibility(View.GONE);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MisLog.debug("onActivityResult REQUEST_CODE" + requestCode + " resultCode " + resultCode);
        switch (requestCode) {
            // Result of the confirmation dialog that AddDeviceCallback shows with this same
            // request code. Only resultCode 1 is acted on.
            case 12644723:
                if (resultCode == 1) {
                    Bundle bundle = new Bundle();
                    // selectedGroup was set in onItemClick, which also enables the add button, so
                    // it holds a group by the time the add succeeds.
                    device.setGroupName(selectedGroup.getGroupName());
                    device.setGroupId(selectedGroup.getGroupId());
                    // Store the updated device in the shared cache
                    DataCache.INSTANCE.device = device;
                    bundle.putSerializable(ACTION_KEY, AddDeviceAction.DEVICE_ADDED);
                    router.navigateWithBundle(this, bundle);
                }
                break;
            // Result of the create-group dialog opened from onClick. A reload makes the new group
            // appear and recomputes whether the add-group row stays visible.
            case 12644736:
                if (resultCode == 1) {
                    MisLog.debug("onActivityResult REQUEST_CODE_ADD_GROUP ACTION_SUCCESS");
                    loadGroups();
                }
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(getArguments() == null) {
           MisLog.reportError("No Device found when creating AddDeviceToGroupFragment");
        }
        // The device comes from the "device_info" argument set by whoever created this fragment.
        device = (Device)getArguments().getSerializable("device_info");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_group_menu_item) {
            CreateRenameGroupDialog groupDialogFragment = new CreateRenameGroupDialog();
            groupDialogFragment.setTargetFragment(this, 12644736);
            // The dialog reports back through onActivityResult with request code 12644736.
            FragmentNavigator.INSTANCE.showDialog(groupDialogFragment);
        } else if (v.getId() == R.id.button_add_devices_to_group) {
			MisLog.findEventByCode("WHW_HS_ADD_DEVICE_STARTED");
			loadingOverlay.setVisibility(View.VISIBLE);
			// The task takes an array of devices, so the single device is wrapped in a one-element
			// array.
			Device[] devices = new Device[]{device};
			AddDevicesToGroupTask task = new AddDevicesToGroupTask(new AddDeviceCallback(this), selectedGroup.getGroupId(), devices);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_add_deviceinfo_to_group, container, false);
        loadingOverlay = (LoadingOverlay) rootView.findViewById(R.id.loading_overlay_groups);
        loadingOverlay.setDescription(R.string.whw_updating);
        // The overlay stays up until a callback from loadGroups hides it.
        loadingOverlay.setVisibility(View.VISIBLE);
        groupList = (ExpandableHeightListView)rootView.findViewById(R.id.addto_group_list);
        groupList.setOnItemClickListener(this);
        addGroupView = rootView.findViewById(R.id.add_group_menu_item);
        addGroupView.setOnClickListener(this);
        addButton = (Button) rootView.findViewById(R.id.button_add_devices_to_group);
        addButton.setOnClickListener(this);

        loadGroups();
        // The button stays disabled until onItemClick finds a checked row.
        addButton.setEnabled(false);

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        selectedGroup = (Group)parent.getItemAtPosition(position);
		Button addButton = this.addButton;
		// The button is enabled when any position from 0 to the group count minus one is checked.
		// selectedGroup is always the row last clicked, whatever its checked state.
		SparseBooleanArray checked = groupList.getCheckedItemPositions();
		boolean enabled = false;

		for(int i=0; i<adapter.groups.length; i++) {
			if(checked.get(i)){
				enabled = true;
			}
		}
        addButton.setEnabled(enabled);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "AddDeviceToGroup";
    }

    /**
     * These are the values sent under ACTION_KEY. DEVICE_ADDED goes to the router once the device
     * has joined a group.
     */
    public enum AddDeviceAction {
        CREATE_GROUP,
        DEVICE_ADDED
    }

    /**
     * Adapter over the loaded Group array, where each row's id is its position.
     */
    public class GroupListAdapter extends BaseAdapter {
        public Group[] groups;
        public StringBuilder statusText;
        public TextView nameView, statusView;

        public GroupListAdapter(Group[] groups) {
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return this.groups.length;
        }

        @Override
        public Object getItem(int position) {
            return groups[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Group grp = groups[position];
            // A fresh builder for each row keeps status text from piling up across rows.
            statusText = new StringBuilder();

            // A recycled row view is reused, and a new one is inflated only when none is given.
            if (null == convertView) {
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                convertView = layoutInflater.inflate(R.layout.add_groupdevices_list_item, parent, false);
            }

            nameView = (TextView) convertView.findViewById(R.id.device_name);
            statusView = (TextView) convertView.findViewById(R.id.device_status);

            // A group with a null name leaves its row's texts as they were inflated or recycled.
            if (grp.getGroupName() != null) {
                nameView.setText(grp.getGroupName());

                statusView.setVisibility(View.VISIBLE);
                // The status is the device count, a space, then the devices caption from
                // resources; a count of 3 gives "3 " followed by the caption.
                statusText.append(grp.getDeviceCount());
                statusText.append(" ");
                statusText.append(getResources().getString(R.string.whw_devices_caption));
                statusView.setTextColor(getResources().getColor(R.color.myh_btMediumGrey));
                statusView.setText(statusText.toString());
           }
           return convertView;
        }
    }
}
