/*
 * Shows one device's details and actions and carries them out. The device arrives as a serialized
 * argument and is reloaded by MAC address in refreshDevice whenever the state is valid or the
 * adapter asks for a refresh. populateDeviceItems then turns the device and the hub's feature
 * flags into the adapter's ordered item list. Taps from the adapter either navigate through the
 * router with a bundle holding the device and an action, or open dialogs whose answers come back
 * through onActivityResult by request code and start the matching background task. Tasks held in
 * fields are cancelled on pause.
 */
package app.device.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.disc.model.AccessOwner;
import app.disc.model.DataCache;
import app.access.task.CustomScheduleCountTask;
import app.device.ForgetDeviceTask;
import app.device.GetDeviceTask;
import app.device.SetHybridBoostTask;
import app.device.group.RemoveDeviceFromGroupTask;
import app.settings.base.BaseStateFragment;
import app.settings.base.HybridConnectVersion;
import app.settings.base.ProductFlags;
import app.device.info.DeviceInfoAdapter;
import app.ui.dialog.ConfirmDialog;
import app.error2.ErrorHandler;
import app.analytics2.FeatureSupport;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.AccessSchedule;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.GetGroupInfoAsyncTask;

import java.util.ArrayList;
import java.util.Objects;

public class DeviceInfoFragment extends BaseStateFragment implements DeviceInfoAdapter.DeviceInfoListener {
    public static final int defaultCode = 0;
    public LoadingOverlay loadingOverlay;
    /**
     * Created in onAttach, attached to the list in onCreateView and set to null in onDetach; the
     * boost callback checks it for null before rebuilding items.
     */
    public DeviceInfoAdapter adapter;
    /**
     * These three are kept only so onPause can cancel them; each is replaced on every refresh.
     */
    public CustomScheduleCountTask scheduleTask;
    public GetDeviceTask deviceTask;
    public GetGroupInfoAsyncTask groupInfoTask;
    /**
     * True only when the source argument is 110; it makes the adapter read-only and turns
     * ROUTE_TO_GROUP into a no-op.
     */
    public boolean invokedFromGroup = false;
    /**
     * Set from the arguments in onAttach and replaced with the freshly fetched copy each time
     * refreshDevice finds the device.
     */
    public Device device;
    /**
     * Only read here, by ROUTE_TO_GROUP, which does nothing while it is null.
     */
    public Group group;

    /**
     * Stores the device under the "device" key that onAttach reads back.
     */
    public static DeviceInfoFragment newInstance(Device device) {
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        fragment.setArguments(args);
        return fragment;
    }

    public static DeviceInfoFragment newInstance(Device device, int source) {
        DeviceInfoFragment fragment = newInstance(device);
        // Relies on the one-argument factory having set the arguments bundle, so getArguments is
        // not null here.
        fragment.getArguments().putInt("arg_invoke_from_group", source);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();

        if (arguments != null) {
            device = (Device) arguments.getSerializable("device");
            // Both checks are needed, because a missing key would read back as 0; any value other
            // than 110 leaves the screen editable.
            if (arguments.containsKey("arg_invoke_from_group") && arguments.getInt("arg_invoke_from_group") == 110) {
                invokedFromGroup = true;
            }
        }

        // A missing device is only logged; setup continues and the null is still written to the
        // shared cache.
        if (device == null) {
            MisLog.reportError("no device specified");
        }

        DataCache.INSTANCE.device = device;

        // The adapter is built here, before onCreateView, so the view can attach it; readOnly
        // copies the group flag.
        adapter = new DeviceInfoAdapter(this);
        adapter.readOnly = invokedFromGroup;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_device_info, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.device_details_list);

        loadingOverlay = view.findViewById(R.id.device_info_loading_overlay);
        // The description is set once here; the forget flow later also sets a title on the same
        // overlay, and that title stays for later loads.
        loadingOverlay.setDescription(R.string.whw_updating);
        recyclerView.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the adapter lets late task callbacks tell that the fragment has been detached.
        adapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the three fetch tasks held in fields are cancelled and cleared; the forget, group
        // removal and boost tasks live in local variables and are not cancelled here.
        if (scheduleTask != null) {
            scheduleTask.cancel(true);
            scheduleTask = null;
        }

        if (groupInfoTask != null) {
            groupInfoTask.cancel(true);
            groupInfoTask = null;
        }

        if (deviceTask != null) {
            deviceTask.cancel(true);
            deviceTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshState comes from the base class; this class reloads the device in onStateValid
        // and onRefresh.
        refreshState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with an exception if no hub manager instance exists, before the toolbar title
        // is set.
        Objects.requireNonNull(HubManager.getInstance());
        setToolbarTitle(R.string.access_screen_title_device_settings);
    }

    @Override
    public void onStateValid() {
        refreshDevice();
    }

    public final void refreshDevice() {
        // This method hides the overlay again only on the non-grouping path or on error; on the
        // grouping path hiding it and building the items is left to the count and group callbacks.
        showLoading();
        deviceTask = new GetDeviceTask(device.getMacAddress(), new GetDeviceTask.Callback2() {

            @Override
            public void onDeviceFound(Device device) {

                // The fresh copy is stored before the isAdded check, so even a detached fragment
                // keeps the latest device.
                DeviceInfoFragment.this.device = device;
                if (!isAdded()) {
                    return;
                }

                FeatureSupport support = HubManager.getInstance().getFeatureSupport();

                if (support.isDeviceGroupingSupported()) {
                    // With grouping supported the custom schedule count is fetched, and the item
                    // list is not built in this callback.
                    scheduleTask = new CustomScheduleCountTask(new CountCallback(DeviceInfoFragment.this));
                    scheduleTask.execute();

                    // Group details are fetched only for a device that belongs to a group.
                    if (device.getGroupId() != null) {
                        if (DeviceInfoFragment.this.device.getGroupId() != null) {
                            groupInfoTask = new GetGroupInfoAsyncTask(DeviceInfoFragment.this.device.getGroupId(), new GroupInfoCallback(DeviceInfoFragment.this));
                            groupInfoTask.execute();
                        }
                    }
                } else {
                    // Without grouping no count is fetched, so the list is built at once with a
                    // custom schedule count of 0.
                    populateDeviceItems(DeviceInfoFragment.this, 0);
                    hideLoading();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                hideLoading();
                showDeviceError(response);
            }
        });
        deviceTask.execute();
    }

    /**
     * No dialog action listener is given, so the user gets no retry; this is used for failed user
     * actions.
     */
    public final void showNoNetworkError(ErrorResponse response) {
        ErrorHandler.getInstance().handleError(response, "ERROR_NO_NETWORK_ERROR_2", null);
    }

    /**
     * Unlike showNoNetworkError, a RETRY answer reruns refreshState, so a failed load can be
     * repeated from the dialog.
     */
    public final void showDeviceError(ErrorResponse response) {
        hideLoading();
        ErrorHandler.getInstance().handleError(response, "ERROR_NO_NETWORK_ERROR_1", new DialogActionListener() {
            @Override
            public void onDialogAction(MISEvent.DialogAction action, String value) {

                if (action.equals(MISEvent.DialogAction.RETRY)) refreshState();

            }
        });
    }

    public final void showLoading() {
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the adapter's item list from scratch for context.device, so repeated calls never
     * stack items; the adapter must not be null. The second argument is stored as the adapter's
     * custom schedule count. Example: a device that is not current, is grouped with a group id, is
     * offline and not blocked, with access control and grouping supported, gives DEVICE_NAME,
     * GROUP_INFO, MESSAGE_DEVICE_IN_A_GROUP, TITLE_SETTINGS, SETTINGS_REMOVE_FROM_GROUP,
     * SETTINGS_FORGET, CONNECTION_DETAILS.
     */
    public static void populateDeviceItems(DeviceInfoFragment context, int totalGroupCount) {
        context.adapter.device = context.device;
        context.adapter.totalCustomScheduleCount = totalGroupCount;

        FeatureSupport support = HubManager.getInstance().getFeatureSupport();

        // Device Details
        (context.adapter.items = new ArrayList<>()).add(DeviceInfoAdapter.DeviceInfoItemType.DEVICE_NAME);

        // GROUP_INFO depends on isGrouped, while the access-control and group-setting choices
        // below depend on getGroupId.
        if (!context.device.isCurrentDevice() && context.device.isGrouped())
            context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.GROUP_INFO);
        // The current device gets only a message here and never access controls; a device with a
        // group id gets a message instead of its own controls.
        if (context.device.isCurrentDevice()) {

            context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.MESSAGE_CURRENT_DEVICE);

        } else if (support.isAccessControlSupported()) {

            if (context.device.getGroupId() != null) {
                context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.MESSAGE_DEVICE_IN_A_GROUP);
            } else {

                // Access Controls Category
                context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.TITLE_ACCESS_CONTROLS);
                context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.ACCESS_CONTROLS);
            }
        }

        // Settings Category
        context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.TITLE_SETTINGS);

        ProductFlags hubConfig = HubManager.getInstance().productFlags;

        // Group changes are offered only for a device other than the current one, when it is not
        // blocked and grouping is supported.
        if (!context.device.isCurrentDevice() &&
                support.isDeviceGroupingSupported() &&
                !context.device.isBlocked()) {

            // Only show either - Add or remove, not both.
            if (context.device.getGroupId() == null) {
                context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.SETTINGS_ADD_TO_GROUP);
            } else {
                context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.SETTINGS_REMOVE_FROM_GROUP);
            }
        }
        // Hybrid Connect's speed boost (CHOP2) for a device on the network; a device off it can be forgotten
        if (hubConfig.cho && hubConfig.hybridConnectVersion == HybridConnectVersion.HYBRID_CONNECT_VERSION_2 && context.device.isOnline()) {
            context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.SETTINGS_CHOP2_BOOST);
        } else if (!context.device.isOnline()) {
            context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.SETTINGS_FORGET);
        }

        context.adapter.items.add(DeviceInfoAdapter.DeviceInfoItemType.CONNECTION_DETAILS);

        // Redraws the whole list, since any item may have changed.
        context.adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean visible) {
        // Lets the adapter drive the same overlay the fragment uses.
        if (visible) showLoading();
        else hideLoading();
    }

    @Override
    public void onRefresh() {
        // A refresh request from the adapter reloads the device just as onStateValid does.
        refreshDevice();
    }

    @Override
    public void onPauseNowClick(AccessOwner owner) {
        HubManager.getInstance().recordScreen("PauseAccessNow");
        navigateTo(DeviceInfoAction.PAUSE_NOW);
    }

    @Override
    public void onBedtimeScheduleClick(AccessOwner owner) {
        HubManager.getInstance().recordScreen("PauseAccessAtNight");
        navigateTo(DeviceInfoAction.BEDTIME_SCHEDULE);
    }

    @Override
    public void onCreateCustomScheduleClick(AccessOwner owner) {
        HubManager.getInstance().recordScreen("CreateCustomSchedule");
        navigateTo(DeviceInfoAction.CREATE_CUSTOM_SCHEDULE);
    }

    @Override
    public void onEditCustomSchedule(AccessOwner owner, AccessSchedule schedule) {
        HubManager.getInstance().recordScreen("EditCustomSchedule");
        // The owner given by the adapter is cast to Device, so it must be one; only the schedule's
        // name is passed on to the next screen.
        Device device = (Device) owner;
        String name = schedule.getName();
        Bundle args = new Bundle();
        args.putSerializable(BaseFragment.ACTION_KEY, DeviceInfoAction.EDIT_CUSTOM_SCHEDULE);
        args.putSerializable("device", device);
        args.putSerializable("schedule-name", name);
        this.router.navigateWithBundle(this, args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Together with the check below, request codes 1, 2 and 3 act only on result 1, while code
        // 4 acts on any result. For example a failed rename arrives as code 3 with result 2 and is
        // ignored, while the speed boost dialog with any result other than 1 asks for the boost to
        // be off.
        if (requestCode == 3 && resultCode != 1) {
            return;
        }
        // Only the speed boost dialog (4) is handled for any result code
        if (requestCode != 4 && resultCode != 1) {
            return;
        }

        switch (requestCode) {
            case 2: // forget device
                // This title stays on the overlay for all later loading on this screen.
                loadingOverlay.setTitle(R.string.please_wait);
                showLoading();
                // DeviceInfoCallback hides the overlay and then either navigates with the task's
                // action or shows the error.
                ForgetDeviceTask forgetDeviceTask = new ForgetDeviceTask(device.getMacAddress(), new DeviceInfoCallback(this));
                forgetDeviceTask.execute();
                break;
            case 1: // remove device from group
                showLoading();
                // GroupRemovalCallback reloads the device when the removal succeeds.
                RemoveDeviceFromGroupTask removeDeviceFromGroupTask = new RemoveDeviceFromGroupTask(device, new GroupRemovalCallback(this));
                removeDeviceFromGroupTask.execute();
                break;
            case 3: // device renamed
                // A successful rename reloads the device so the new name is shown.
                refreshDevice();
                break;
            case 4: // speed boost dialog
                boolean enabled = (resultCode == 1);
                setHybridBoost(enabled);
                break;
            default:
                MisLog.debug("Unknown request code: " + requestCode);
        }
    }


    public final void setHybridBoost(boolean enabled) {
        // Skips the request when the fragment's copy already has the wanted state; for example a
        // toggle from off asks for true and goes ahead, while the dialog choosing off for a device
        // already off stops here.
        if (enabled == device.isHybridBoostEnabled()) {
            MisLog.debug("DeviceHybridSpeedBoost already " + enabled);
            return;
        }

        showLoading();
        SetHybridBoostTask setHybridBoostTask = new SetHybridBoostTask(device, enabled, new SetHybridBoostTask.Listener() {
            @Override
            public void onActionCompleted(DeviceInfoAdapter.DeviceInfoItemType item) {
                hideLoading();
                // The overlay is hidden first; the list is rebuilt only if the fragment is still
                // added and its adapter was not cleared by onDetach. The current custom schedule
                // count is reused, so it is not fetched again.
                if (!isAdded() || adapter == null) {
                    return;
                }
                populateDeviceItems(DeviceInfoFragment.this, adapter.totalCustomScheduleCount);
            }

            @Override
            public void onActionFailed(DeviceInfoAdapter.DeviceInfoItemType item, ErrorResponse error) {
                hideLoading();
                showNoNetworkError(error);
            }
        });
        setHybridBoostTask.execute();
    }

    @Override
    public void onDeviceInfoEvent(DeviceInfoAdapter.DeviceInfoEvent action, Device device) {
        switch (action) {
            case RENAME:
                HubManager.getInstance().recordScreen("RenameDevice");
                // The dialog gets the fragment's own device, not the event's argument, and targets
                // request code 3; DeviceSettingsCallback reports back with result 1 on success and
                // 2 on failure.
                Device currentDevice = this.device;
                RenameDeviceDialogFragment dialog = new RenameDeviceDialogFragment();
                Bundle deviceParams = new Bundle();
                deviceParams.putSerializable("device", currentDevice);
                dialog.setArguments(deviceParams);
                dialog.setTargetFragment(this, 3);
                FragmentNavigator.INSTANCE.showDialog(dialog);
                break;
            case ADD_TO_GROUP:
                HubManager.getInstance().recordScreen("AddDeviceToGroup");
                navigateTo(DeviceInfoAction.ADD_TO_GROUP);
                break;
            case REMOVE_FROM_GROUP:
                HubManager.getInstance().recordScreen("RemoveDeviceFromGroup");
                MisLog.findEventByCode("WHW_HS_REMOVE_FROM_GROUP_STARTED");
                // The header is built as HTML from the group name; the answer comes back as
                // request code 1.
                ConfirmDialog removeConfirm = ConfirmDialog.newInstanceWithHtml(
                        String.format(getString(R.string.whw_remove_device_header), this.device.getGroupName()),
                        null,
                        getString(R.string.whw_remove_device_btn),
                        getString(R.string.forget_device_negative_button),
                        false,
                        false
                );
                removeConfirm.setTargetFragment(this, 1);
                // Shown through the parent fragment's child manager, so this fragment must be
                // nested in a parent fragment.
                removeConfirm.show(getParentFragment().getChildFragmentManager(), "REMOVE_FROM_GROUP");
                break;
            case ROUTE_TO_GROUP:
                // Going to the group is skipped when its details are unknown or when this screen
                // was opened from a group.
                if (group != null && !invokedFromGroup) {
                    HubManager.getInstance().recordScreen("NavigateToGroupFromDevice");
                    Bundle args = new Bundle();
                    args.putSerializable(BaseFragment.ACTION_KEY, DeviceInfoAction.ROUTE_TO_GROUP);
                    args.putSerializable("device", DeviceInfoFragment.this.device);
                    args.putSerializable("group", group);
                    DeviceInfoFragment.this.router.navigateWithBundle(DeviceInfoFragment.this, args);
                }
                break;
            case FORGET:
                ConfirmDialog forgetConfirm = ConfirmDialog.newInstance(
                        getString(R.string.forget_device_dialog_title, this.device.getDeviceName()),
                        getString(R.string.forget_device_dialog_content),
                        getString(R.string.forget),
                        getString(R.string.forget_device_negative_button),
                        false
                );
                // A confirmed forget comes back as request code 2.
                forgetConfirm.setTargetFragment(this, 2);
                forgetConfirm.show(getParentFragment().getChildFragmentManager(), "FORGET");
                break;
            case CHOP2_BOOST_TOGGLE:
                // Flips the state reported by the event's device, while setHybridBoost compares
                // against the fragment's own copy.
                setHybridBoost(!device.isHybridBoostEnabled());
                break;
            case CHOP2_BOOST_HELP:
                // The answer comes back as request code 4, where result 1 turns the boost on and
                // any other result turns it off.
                showConfirmDialog(
                        R.string.myh_speed_boost,
                        R.string.myh_understand_speed_boost_desc,
                        R.string.myh_enable,
                        R.string.myh_disable,
                        false,
                        false,
                        "SPEED_BOOST",
                        4);
                break;
            default:
                MisLog.reportError("Event not handled: " + action);
                break;
        }
    }

    /**
     * The router picks the next screen from the action stored under ACTION_KEY, and the current
     * device copy always goes with it.
     */
    public final void navigateTo(DeviceInfoAction action) {
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        args.putSerializable(BaseFragment.ACTION_KEY, action);
        DeviceInfoFragment.this.router.navigateWithBundle(DeviceInfoFragment.this, args);
    }

    public enum DeviceInfoAction {
        ADD_TO_GROUP,
        PAUSE_NOW,
        BEDTIME_SCHEDULE,
        CREATE_CUSTOM_SCHEDULE,
        EDIT_CUSTOM_SCHEDULE,
        FORGET_DEVICE,
        ROUTE_TO_GROUP
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "DeviceInfo";
    }
}
