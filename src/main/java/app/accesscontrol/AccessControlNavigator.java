/*
 * Routes navigation inside the access-control screens. Each shown fragment reports back to
 * onRouteResult with its Screen key and a result Bundle, and onRouteResult sends that to a
 * handler. The handler reads an action enum stored under BaseFragment.ACTION_KEY, along with
 * extras such as the access owner, group, device or schedule name. It then builds the next
 * fragment with an argument Bundle and shows it under a Screen value, or it pops the back stack.
 * Every pop goes through the child fragment manager of the shared FragmentNavigator instance,
 * which is also returned as the router host.
 */
package app.accesscontrol;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics2.FragmentNavigator;
import app.device.info.DeviceSectionAdapter;
import app.device.ui.DeviceInfoFragment;
import app.device.ui.DeviceTabFragment;
import app.device.ui.OfflineDevicesFragment;
import app.disc.model.AccessOwner;
import app.disc.model.DataCache;
import app.group.AddDeviceToGroupFragment;
import app.group.AddGroupDevicesFragment;
import app.group.GroupEditFragment;
import app.group.GroupInfoFragment;
import app.log.MisLog;
import app.marker.RouterHost;
import app.routing.AbstractRouter;
import app.schedule.BedtimeCriteriaFragment;
import app.schedule.CustomPauseFragment;
import app.schedule.CustomScheduleCriteriaFragment;
import app.schedule.CustomScheduleNameFragment;
import app.schedule.EditCriteriaFragment;
import app.schedule.PauseNowFragment;
import app.schedule.ScheduleInfoFragment;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.AccessSchedule;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Router identified by ROUTE_NAME; fragmentTag and showFragment are not declared here, so they are
 * inherited.
 */
public class AccessControlNavigator extends AbstractRouter {

    private static final String ROUTE_NAME = "AccessControl";

    /**
     * Screen keys are passed to showFragment and come back as the screen argument of
     * onRouteResult, and every value listed here has a case there. A new value needs its own case,
     * or onRouteResult throws IllegalStateException.
     */
    public enum Screen {
        LANDING_PAGE,
        SELECT_DEVICES_FOR_NEW_GROUP,
        ADD_DEVICES_TO_NEW_GROUP,
        CREATE_NEW_GROUP,
        GROUP_INFO_PAGE,
        GROUP_INFO_ADD_DEVICES,
        GROUP_INFO_RENAME_GROUP,
        GROUP_DEVICE_INFO,

        //Devices List
        DEVICE_LIST_PAGE,


        //Device Info
        DEVICE_INFO_PAGE,

        //Add Device to group screen
        ADD_DEVICE_TO_GROUP,

        //Pause Access Control screen
        PAUSE_NOW_LANDING_PAGE,
        PAUSE_MANUAL_TIME_ENTRY,

        //Bedtime
        BEDTIME_LANDING_PAGE,
        BEDTIME_ADD_CRITERIA,
        BEDTIME_EDIT_CRITERIA,

        //Custom Schedule
        CUSTOM_SCHEDULE_CREATE,
        CUSTOM_SCHEDULE_CRITERIA_LIST,
        CUSTOM_SCHEDULE_NAME,
        CUSTOM_SCHEDULE_ADD_CRITERIA,
        CUSTOM_SCHEDULE_EDIT_CRITERIA,
    }

    @Override
    public void onRouteResult(Serializable screen, Bundle result, ErrorResponse errorResponse) {
        // The argument must be a Screen, or the cast throws ClassCastException. A null key makes
        // the enum switch throw NullPointerException.
        switch ((Screen) screen) {
            case LANDING_PAGE:
                handleLandingPageActions(result);
                break;
            case ADD_DEVICES_TO_NEW_GROUP:
            case SELECT_DEVICES_FOR_NEW_GROUP:
                handleAddGroupDevicesScreenActions(result);
                break;
            case CREATE_NEW_GROUP:
                handleCreateNewGroupAction(result);
                break;
            case GROUP_INFO_PAGE:
                handleGroupInfoActions(result);
                break;
            case GROUP_INFO_ADD_DEVICES:
                // Pops inclusively to the AddGroupDevicesFragment entry, so the device picker
                // itself is removed and the screen beneath it shows again.
                popToFragment(fragmentTag(AddGroupDevicesFragment.class));
                break;
            case GROUP_INFO_RENAME_GROUP:
                goBack();
                break;
            case GROUP_DEVICE_INFO:
                // Screens that list a group's devices put the chosen device under "device". The
                // device list page below uses "deviceInfo" instead.
                showDeviceInfo((Device) result.getSerializable("device"), result);
                break;
            case DEVICE_LIST_PAGE:
                showDeviceInfo((Device) result.getSerializable("deviceInfo"), result);
                break;
            case DEVICE_INFO_PAGE:
                handleDeviceInfoActions(result);
                break;
            case ADD_DEVICE_TO_GROUP:
                handleAddDeviceToGroupScreenActions(result);
                break;
            case PAUSE_NOW_LANDING_PAGE:
                handlePauseScreenActions(result);
                break;
            case PAUSE_MANUAL_TIME_ENTRY:
                goBack();
                break;
            case BEDTIME_LANDING_PAGE:
                handleBedtimeActions(result);
                break;
            case BEDTIME_ADD_CRITERIA:
            case BEDTIME_EDIT_CRITERIA:
                goBack();
                break;
            // The add and edit criteria screens pop one entry. With no break, they then also run
            // handleCriteriaActions on the same result, which may pop further or push the naming
            // screen.
            case CUSTOM_SCHEDULE_ADD_CRITERIA:
            case CUSTOM_SCHEDULE_EDIT_CRITERIA:
                goBack();
            case CUSTOM_SCHEDULE_CREATE:
                handleCriteriaActions(result);
                break;
            case CUSTOM_SCHEDULE_NAME:
                handleCustomScheduleNameActions(result);
                break;
            case CUSTOM_SCHEDULE_CRITERIA_LIST:
                handleCustomScheduleActions(result);
                break;
            default:
                throw new IllegalStateException("not handled: " + screen);
        }
    }

    /**
     * Handles results from the custom schedule criteria list. Add opens the criteria editor with
     * no id, edit passes the stored criteria_id, and a deleted schedule pops one entry. The owner
     * and schedule_name extras are forwarded unchanged.
     */
    private void handleCustomScheduleActions(Bundle result) {
        ScheduleInfoFragment.ScheduleAction action = (ScheduleInfoFragment.ScheduleAction) result.getSerializable(BaseFragment.ACTION_KEY);
        // Without an action nothing can be routed, so the error is reported and the stack is left
        // as it is.
        if (action == null) {
            MisLog.reportError("Missing Action in CustomPause Fragment ");
            return;
        }
        AccessOwner accessOwner = (AccessOwner) result.getSerializable("access.owner");
        String scheduleName = result.getString("schedule_name");
        String criteriaId = result.getString("criteria_id");
        // Action values other than these three match no case and change nothing.
        switch (action) {
            case ADD_CRITERIA:
                navigateToCustomScheduleCriteria(accessOwner, scheduleName, null);
                break;
            case EDIT_CRITERIA:
                navigateToCustomScheduleCriteria(accessOwner, scheduleName, criteriaId);
                break;
            case SCHEDULE_DELETED:
                goBack();
                break;
        }
    }


    /**
     * The naming screen sits above the criteria editor, so an inclusive pop to the editor removes
     * both. The list for the named schedule is then pushed. For example, editor then name screen
     * leaves the stack with the list on top and neither of the two beneath it.
     */
    private void handleCustomScheduleNameActions(Bundle result) {
        popToFragment(fragmentTag(CustomScheduleCriteriaFragment.class));
        AccessOwner accessOwner = (AccessOwner) result.getSerializable("access.owner");
        String scheduleName = result.getString("schedule_name");
        showFragment(Screen.CUSTOM_SCHEDULE_CRITERIA_LIST, ScheduleInfoFragment.createInstance(accessOwner, scheduleName), true);
    }

    /**
     * Chooses the next step after the criteria editor. DELETE_SCHEDULE goes back to the owner's
     * info page, NEW_SCHEDULE asks for a schedule name, and any other value, null included, pops
     * the editor itself.
     */
    private void handleCriteriaActions(Bundle result) {
        EditCriteriaFragment.CriteriaAction criteriaAction = (EditCriteriaFragment.CriteriaAction) result.getSerializable(BaseFragment.ACTION_KEY);
        AccessOwner accessOwner = (AccessOwner)
                result.getSerializable("access.owner");
        if (criteriaAction == EditCriteriaFragment.CriteriaAction.DELETE_SCHEDULE) {
            // The owner type picks which info page is rebuilt. The old page is popped inclusively
            // and a fresh one is pushed from the result's group or device, so only one copy stays
            // on the stack. Owner types other than GROUP and DEVICE do nothing.
            if (accessOwner.getOwnerType() == AccessOwner.OwnerType.GROUP) {
                popToFragment(fragmentTag(GroupInfoFragment.class));
                showFragment(Screen.GROUP_INFO_PAGE, GroupInfoFragment.newInstance((Group) result.getSerializable("group")), true);
            } else if (accessOwner.getOwnerType() == AccessOwner.OwnerType.DEVICE) {
                popToFragment(fragmentTag(DeviceInfoFragment.class));
                showDeviceInfo((Device) result.getSerializable("device"), result);
            }
        } else if (criteriaAction == EditCriteriaFragment.CriteriaAction.NEW_SCHEDULE) {

            AccessSchedule customSchedule = (AccessSchedule) result.getSerializable("schedule");
            // The naming screen needs both the built schedule and its owner. If either is missing,
            // an error is reported and nothing changes.
            if (customSchedule == null || accessOwner == null) {
                MisLog.reportError("Missing arguments for custom schedule");
                return;
            }
            CustomScheduleNameFragment addScheduleNameFragment = new CustomScheduleNameFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("access.owner", accessOwner);
            // The schedule goes to the naming screen under "custom_schedule", not under the
            // "schedule" key it was read from.
            bundle.putSerializable("custom_schedule", customSchedule);
            addScheduleNameFragment.setArguments(bundle);
            showFragment(Screen.CUSTOM_SCHEDULE_NAME, addScheduleNameFragment, true);

        } else {
            // Any other criteria result pops inclusively to the editor, which removes it and
            // anything stacked above it.
            popToFragment(fragmentTag(CustomScheduleCriteriaFragment.class));
        }
    }


    //handles launching the uipage to edit or add time and schedule criteria
    public final void navigateToCustomScheduleCriteria(AccessOwner accessOwner, String scheduleName, String criteriaId) {
        // A null criteriaId picks add mode and its own Screen key. Both keys come back to the same
        // onRouteResult case.
        if (criteriaId == null) {
            CustomScheduleCriteriaFragment customScheduleCriteriaFragment = CustomScheduleCriteriaFragment.newInstance(accessOwner, scheduleName, null);
            showFragment(Screen.CUSTOM_SCHEDULE_ADD_CRITERIA, customScheduleCriteriaFragment, true);
        } else {
            CustomScheduleCriteriaFragment customScheduleCriteriaFragment = CustomScheduleCriteriaFragment.newInstance(accessOwner, scheduleName, criteriaId);
            showFragment(Screen.CUSTOM_SCHEDULE_EDIT_CRITERIA, customScheduleCriteriaFragment, true);
        }
    }

    /**
     * Routes the bedtime landing page's actions, using ScheduleInfoFragment.ScheduleAction values.
     * The action is required: if it is missing, the switch throws NullPointerException.
     */
    private void handleBedtimeActions(Bundle result) {
        AccessOwner accessOwner = (AccessOwner) result.getSerializable("access.owner");
        ScheduleInfoFragment.ScheduleAction bedtimeAction = (ScheduleInfoFragment.ScheduleAction) result.getSerializable(BaseFragment.ACTION_KEY);
        switch (bedtimeAction) {
            case ADD_CRITERIA:
                BedtimeCriteriaFragment addBedtimeFragment = new BedtimeCriteriaFragment();
                Bundle addBedtimeBundle = new Bundle();
                addBedtimeBundle.putSerializable("access.owner", accessOwner);
                // The editor's argument key is "criteria.id", with a dot, while results carry
                // "criteria_id", with an underscore. Add mode stores an explicit null under the
                // editor's key.
                addBedtimeBundle.putString("criteria.id", null);
                addBedtimeFragment.setArguments(addBedtimeBundle);
                showFragment(Screen.BEDTIME_ADD_CRITERIA, addBedtimeFragment, true);
                break;
            case EDIT_CRITERIA:
                // The id chosen on the landing page is copied across to the editor's "criteria.id"
                // argument.
                String criteria_id = result.getString("criteria_id");
                BedtimeCriteriaFragment editBedtimeFragment = new BedtimeCriteriaFragment();
                Bundle editBedtimeBundle = new Bundle();
                editBedtimeBundle.putSerializable("access.owner", accessOwner);
                editBedtimeBundle.putString("criteria.id", criteria_id);
                editBedtimeFragment.setArguments(editBedtimeBundle);
                showFragment(Screen.BEDTIME_EDIT_CRITERIA, editBedtimeFragment, true);
                break;
            case SCHEDULE_DELETED:
                // A deleted bedtime schedule pops one entry, which is the bedtime landing page
                // when it is on top.
                goBack();
        }
    }

    /**
     * Routes the pause screen's choices. Manual time entry is pushed on top with the same owner.
     * The group and device choices pop the existing info page inclusively and push a fresh one
     * built from the result.
     */
    private void handlePauseScreenActions(Bundle result) {
        AccessOwner accessOwner = (AccessOwner) result.getSerializable("access.owner");
        PauseNowFragment.PauseNavTarget pauseAction = (PauseNowFragment.PauseNavTarget) result.getSerializable(BaseFragment.ACTION_KEY);
        // A missing action is reported and ignored.
        if (pauseAction == null) {
            MisLog.reportError("Missing Action in DeviceInfoFragment");
            return;
        }
        switch (pauseAction) {
            case CUSTOM_PAUSE_SCHEDULE:
                CustomPauseFragment customPauseFragment = new CustomPauseFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("access.owner", accessOwner);
                customPauseFragment.setArguments(bundle);
                showFragment(Screen.PAUSE_MANUAL_TIME_ENTRY, customPauseFragment, true);
                break;
            case GROUP_INFO:
                popToFragment(fragmentTag(GroupInfoFragment.class));
                showFragment(Screen.GROUP_INFO_PAGE, GroupInfoFragment.newInstance((Group) result.getSerializable("group")), true);
                break;
            case DEVICE_INFO:
                popToFragment(fragmentTag(DeviceInfoFragment.class));
                showDeviceInfo((Device) result.getSerializable("device"), result);
                break;
        }
    }

    /**
     * Unlike most handlers, this one accepts a null result: it logs that case and then handles it
     * as a missing action.
     */
    private void handleAddDeviceToGroupScreenActions(Bundle result) {
        AddDeviceToGroupFragment.AddDeviceAction action = null;
        if (result != null) {
            action = (AddDeviceToGroupFragment.AddDeviceAction) result.getSerializable(BaseFragment.ACTION_KEY);
        } else {
            MisLog.info("args was null in handleAddDeviceToGroupScreenActions");
        }

        if (action == null) {
            MisLog.reportError("Missing Action in AddDeviceToGroupFragment");
            return;
        }

        switch (action) {
            // CREATE_GROUP is accepted but causes no navigation from here.
            case CREATE_GROUP:
                break;
            case DEVICE_ADDED:
                // Once the device is added, one pop returns to the screen that opened the picker.
                goBack();
                break;
            default:
                MisLog.reportError("not handled: " + action);
                break;
        }
    }

    /**
     * Routes actions from the device info page. Both the action and the device are required, and
     * if either is missing, an error is reported and nothing is shown.
     */
    private void handleDeviceInfoActions(Bundle result) {
        DeviceInfoFragment.DeviceInfoAction action = (DeviceInfoFragment.DeviceInfoAction) result.getSerializable(BaseFragment.ACTION_KEY);
        if (action == null) {
            MisLog.reportError("Missing Action in DeviceInfoFragment");
            return;
        }
        Device device = (Device) result.getSerializable("device");
        if (device == null) {
            MisLog.reportError("device shall not be null: " + action);
            return;
        }

        // The device is stored in the shared cache before the switch. It is therefore set for
        // every action that passes both checks, FORGET_DEVICE and the throwing default included.
        DataCache.INSTANCE.device = device;
        switch (action) {
            case ADD_TO_GROUP:
                AddDeviceToGroupFragment addDeviceToGroupFragment = new AddDeviceToGroupFragment();
                Bundle bundle = new Bundle();
                // The picker receives the device under "device_info".
                bundle.putSerializable("device_info", device);
                addDeviceToGroupFragment.setArguments(bundle);
                showFragment(Screen.ADD_DEVICE_TO_GROUP, addDeviceToGroupFragment, true);
                break;
            case FORGET_DEVICE:
                goBack();
                break;
            case ROUTE_TO_GROUP:
                // The group page is pushed on top of the device page, without popping.
                showFragment(Screen.GROUP_INFO_PAGE, GroupInfoFragment.newInstance((Group) result.getSerializable("group")), true);
                break;
            case PAUSE_NOW:
                showPauseNowLanding(device);
                break;
            case BEDTIME_SCHEDULE:
                showBedtimeLanding(device);
                break;
            case CREATE_CUSTOM_SCHEDULE:
                // The device is passed as the schedule owner. The null name and criteria id make
                // the editor start a new schedule.
                CustomScheduleCriteriaFragment addCriteriaFragment = CustomScheduleCriteriaFragment.newInstance(device, null, null);
                showFragment(Screen.CUSTOM_SCHEDULE_CREATE, addCriteriaFragment, true);
                break;
            case EDIT_CUSTOM_SCHEDULE:
                // This result key uses a hyphen, "schedule-name", while the custom schedule
                // handlers read "schedule_name".
                String scheduleName = result.getString("schedule-name");
                ScheduleInfoFragment scheduleInfoFragment = ScheduleInfoFragment.createInstance(device, scheduleName);
                showFragment(Screen.CUSTOM_SCHEDULE_CRITERIA_LIST, scheduleInfoFragment, true);
                break;
            default:
                // A device info action with no case here throws instead of being ignored.
                throw new IllegalStateException("not handled: " + action);
        }
    }

    /**
     * Routes actions from the group info page. A missing action is reported and ignored. The group
     * extra is read once and shared by the cases that need it.
     */
    private void handleGroupInfoActions(Bundle result) {
        GroupInfoFragment.Action action = (GroupInfoFragment.Action) result.getSerializable(BaseFragment.ACTION_KEY);
        if (action == null) {
            MisLog.reportError("Missing Action in group info action");
            return;
        }
        Group group = (Group) result.getSerializable("group");
        switch (action) {
            case ADD_DEVICES:
                AddGroupDevicesFragment addDevicesToExistingGroup = new AddGroupDevicesFragment();
                Bundle b = new Bundle();
                // The same picker used for new groups receives the existing group under "group".
                // Its result comes back as GROUP_INFO_ADD_DEVICES.
                b.putSerializable("group", group);
                addDevicesToExistingGroup.setArguments(b);
                showFragment(Screen.GROUP_INFO_ADD_DEVICES, addDevicesToExistingGroup, true);
                break;
            case EDIT_CUSTOM_SCHEDULE:
                String scheduleName = result.getString("schedule-name");
                ScheduleInfoFragment scheduleInfoFragment = ScheduleInfoFragment.createInstance(group, scheduleName);
                showFragment(Screen.CUSTOM_SCHEDULE_CRITERIA_LIST, scheduleInfoFragment, true);
                break;
            case DELETED:
                // A deleted group pops one entry, which removes its info page when that page is on
                // top.
                FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack();
                break;
            case PAUSE_NOW:
                handleGroupPauseAccessControl(group);
                break;
            case BEDTIME_SCHEDULE:
                showBedtimeLanding(group);
                break;
            case CREATE_CUSTOM_SCHEDULE:
                // The group is the owner of the new schedule, and the null name and id start an
                // empty editor.
                CustomScheduleCriteriaFragment addCriteriaFragment = CustomScheduleCriteriaFragment.newInstance(group, null, null);
                showFragment(Screen.CUSTOM_SCHEDULE_CREATE, addCriteriaFragment, true);
                break;
            case DEVICE_SELECTED:
                showDeviceInfo((Device) result.getSerializable("device"), result);
                break;

            default:
                // A group action with no case here throws IllegalStateException.
                throw new IllegalStateException("not handled: " + action);
        }
    }

    /**
     * Handles the group edit screen's result. A null result is ignored.
     */
    private void handleCreateNewGroupAction(Bundle result) {
        if (result == null) return;
        GroupEditFragment.Result2 nextScreenRequest = (GroupEditFragment.Result2) result.getSerializable(BaseFragment.ACTION_KEY);
        MisLog.debug("handleCreateNewGroupActions " + nextScreenRequest);
        switch (nextScreenRequest) {
            case GROUP_CREATION_WITH_DEVICES_SUCCESS:
                // Success pops inclusively to the device picker, which also removes the edit
                // screen if it was pushed above the picker.
                popToFragment(fragmentTag(AddGroupDevicesFragment.class));
                break;
            case ERROR_ADDING_DEVICES_TO_GROUP:
                // On error, only the edit screen is popped, so the picker stays visible.
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the device picker's result for both new and existing groups. A null result is
     * ignored.
     */
    private void handleAddGroupDevicesScreenActions(Bundle result) {
        if (result == null) return;

        AddGroupDevicesFragment.GroupDevicesAction action = (AddGroupDevicesFragment.GroupDevicesAction) result.getSerializable(BaseFragment.ACTION_KEY);
        switch (action) {
            case DISMISS:
            case DEVICES_ADDED_TO_GROUP:
                // Dismissing and adding devices both pop inclusively to the group edit screen.
                popToFragment(fragmentTag(GroupEditFragment.class));
                break;
            case GROUP_CREATED_WITH_SELECTED_DEVICES:
                MisLog.debug("handleAddGroupDevicesAction GROUP_CREATED_WITH_SELECTED_DEVICES");
                // The picker is popped first and the created group's info page is then pushed, so
                // going back from it skips the picker.
                goBack();
                Group group = (Group) result.getSerializable("group");
                showFragment(Screen.GROUP_INFO_PAGE, GroupInfoFragment.newInstance(group), true);
                break;
            default:
                break;
        }
    }

    /**
     * Routes the landing page's selections. Values with no case here are ignored.
     */
    private void handleLandingPageActions(Bundle result) {
        DeviceTabFragment.DeviceTabSection deviceTabSection = (DeviceTabFragment.DeviceTabSection) result.getSerializable(BaseFragment.ACTION_KEY);
        switch (deviceTabSection) {
            case GROUP_INFO:
                Group group = (Group) result.getSerializable("group");
                showFragment(Screen.GROUP_INFO_PAGE, GroupInfoFragment.newInstance(group), true);
                break;
            case DEVICE_INFO:
                Device device = (Device) result.getSerializable("device");
                showDeviceInfo(device, result);
                break;
            case ADD_GROUP:
                AddGroupDevicesFragment addDevicesFragment = new AddGroupDevicesFragment();
                Bundle bundle = new Bundle();
                // The picker starts without arguments, so it has no group and reports back as
                // SELECT_DEVICES_FOR_NEW_GROUP.
                showFragment(Screen.SELECT_DEVICES_FOR_NEW_GROUP, addDevicesFragment, true);
                break;
            case DEVICE_LIST:
                // The list and its filter are repacked for the list page; the filter is stored
                // under the key "index".
                ArrayList<Device> deviceArrayList = result.getParcelableArrayList("device_list");
                DeviceSectionAdapter.DeviceListFilter deviceListFilter = (DeviceSectionAdapter.DeviceListFilter) result.getSerializable("device_list_type");
                OfflineDevicesFragment fragment = new OfflineDevicesFragment();
                Bundle b = new Bundle();
                b.putParcelableArrayList("device_list", deviceArrayList);
                b.putSerializable("index", deviceListFilter);
                fragment.setArguments(b);
                // A device picked from this list comes back as DEVICE_LIST_PAGE under
                // "deviceInfo".
                showFragment(Screen.DEVICE_LIST_PAGE, fragment, true);
                break;
            default:
                break;
        }
    }

    // creates a fresh fragment for the given screen and shows it
    private void showNewScreen(Screen screen) {
        // Fragments made here receive no arguments. Screens not listed, such as LANDING_PAGE or
        // DEVICE_INFO_PAGE, are reported as errors and nothing is shown.
        BaseFragment fragment;
        switch (screen) {
            case SELECT_DEVICES_FOR_NEW_GROUP:
            case GROUP_INFO_ADD_DEVICES:
                fragment = new AddGroupDevicesFragment();
                break;
            case CREATE_NEW_GROUP:
            case GROUP_INFO_RENAME_GROUP:
                fragment = new GroupEditFragment();
                break;
            case ADD_DEVICE_TO_GROUP:
                fragment = new AddDeviceToGroupFragment();
                break;
            case PAUSE_NOW_LANDING_PAGE:
                fragment = new PauseNowFragment();
                break;
            case BEDTIME_LANDING_PAGE:
            case CUSTOM_SCHEDULE_CRITERIA_LIST:
                fragment = new ScheduleInfoFragment();
                break;
            case CUSTOM_SCHEDULE_CREATE:
                fragment = new CustomScheduleCriteriaFragment();
                break;
            default:
                MisLog.reportError("Unknown State: " + screen);
                return;
        }
        showFragment(screen, fragment, true);
    }

    /**
     * Pops back-stack entries down to and including the entry named by the tag, so the tagged
     * screen goes too and the one beneath it shows. The tag is used both to look up the fragment
     * and as the back-stack entry name.
     */
    public void popToFragment(String fragmentTag) {
        FragmentManager fm = FragmentNavigator.INSTANCE.getChildFragmentManager();
        // A missing child fragment manager is treated as a programming error and throws.
        if (fm == null) throw new IllegalStateException("invalid state to remove " + fragmentTag);
        Fragment f = fm.findFragmentByTag(fragmentTag);
        // If no fragment has that tag, nothing is popped and a debug line is logged.
        if (f == null) {
            MisLog.debug("No such fragment: " + fragmentTag);
        } else {
            fm.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Pops only the top back-stack entry, and throws when the child fragment manager is missing.
     */
    public void goBack() {
        FragmentManager fm = FragmentNavigator.INSTANCE.getChildFragmentManager();
        if (fm == null) throw new IllegalStateException("invalid state to remove ");
        fm.popBackStack();
    }


    /**
     * ScheduleInfoFragment serves as both the bedtime landing page and the custom schedule list;
     * the "is_bedtime" flag set here selects the bedtime use.
     */
    public final void showBedtimeLanding(AccessOwner owner) {
        ScheduleInfoFragment scheduleInfoFragment = new ScheduleInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("access.owner", owner);
        bundle.putBoolean("is_bedtime", true);
        scheduleInfoFragment.setArguments(bundle);
        showFragment(Screen.BEDTIME_LANDING_PAGE, scheduleInfoFragment, true);

    }

    /**
     * When the result has "arg_invoke_from_group", that int is forwarded to the two-argument
     * factory. Otherwise the one-argument factory is used, and both report back as
     * DEVICE_INFO_PAGE.
     */
    public final void showDeviceInfo(Device device, Bundle result) {
        if (result.containsKey("arg_invoke_from_group")) {
            int source = result.getInt("arg_invoke_from_group");
            DeviceInfoFragment deviceInfoFragment = DeviceInfoFragment.newInstance(device, source);
            showFragment(Screen.DEVICE_INFO_PAGE, deviceInfoFragment, true);

        } else {
            showFragment(Screen.DEVICE_INFO_PAGE, DeviceInfoFragment.newInstance(device), true);

        }
    }

    /**
     * Group pause uses the same landing page as device pause, with the group as the owner.
     */
    private void handleGroupPauseAccessControl(Group group) {
        showPauseNowLanding(group);
    }

    /**
     * The owner is the only argument, and the landing page's choices return through
     * handlePauseScreenActions.
     */
    public final void showPauseNowLanding(AccessOwner owner) {
        PauseNowFragment pauseNowFragment = new PauseNowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("access.owner", owner);
        pauseNowFragment.setArguments(bundle);
        showFragment(Screen.PAUSE_NOW_LANDING_PAGE, pauseNowFragment, true);
    }

    @Override
    public String getRouteName() {
        // The constant name under which this router is identified.
        return ROUTE_NAME;
    }

    @NonNull
    @Override
    public RouterHost getHost() {
        // The shared FragmentNavigator hosts this router, and its child fragment manager holds the
        // back stack that goBack and popToFragment pop.
        return FragmentNavigator.INSTANCE;
    }

}
