/*
 * Screen for one group: its name, its device count and a list built by GroupInfoAdapter, with
 * entry points to schedules, rename, device removal and deletion. Each onResume calls
 * fetchGroupInfo, which runs GetGroupInfoAsyncTask and then CustomScheduleCountTask;
 * MaxScheduleCountCallback then fills the adapter and reveals the main layout. onPause cancels
 * whichever task is in flight. Dialogs report back through onActivityResult, where request code
 * 911841 removes a device, 14556799 refetches after a rename and 14556798 deletes the group, each
 * only on result code 1. The public fields are shared with the callback classes.
 */
package app.group;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.AccessSchedule;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.GetGroupInfoAsyncTask;

import java.util.Locale;

import app.access.task.CustomScheduleCountTask;
import app.analytics2.HubManager;
import app.analytics2.FragmentNavigator;
import app.device.group.DeleteDeviceGroupTask;
import app.device.group.RemoveDeviceFromGroupTask;
import app.disc.model.AccessOwner;
import app.disc.model.DataCache;
import app.error2.ErrorHandler;
import app.group.info.GroupInfoAdapter;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.ui.BaseFragment;

/**
 * 描述:fragment for group info, can manage devices in the group, and delete group&rename group
 */
public class GroupInfoFragment extends BaseFragment implements GroupInfoAdapter.DeviceSelectionListener {

    public static final int                       DEFAULT_VALUE     = 0;
    public              LoadingOverlay            loadingOverlay;
    public              RecyclerView              infoList;
    /**
     * -1 means no row is selected; RemoveFromGroupCallback resets the index to -1 after a removal.
     */
    public              int                       selectedIndex     = -1;
    /**
     * The device removed when request 911841 returns 1; cleared by RemoveFromGroupCallback.
     */
    public              Device device;
    public              GroupInfoAdapter          adapter;
    public              Group                     group;
    /**
     * Non-null only while the fetch is in flight, so onPause knows what to cancel.
     */
    public              GetGroupInfoAsyncTask     groupInfoTask;
    public              CustomScheduleCountTask   scheduleCountTask;
    public              TextView                  groupActionText;
    public              TextView                  nameText;
    public              View                      groupMainLayout;
    public              TextView                  informationText;
    public              TextView                  editActionText;
    /**
     * Opens the rename dialog with the current group and request code 14556799, so a successful
     * rename triggers a refetch. If group is null, no arguments are set and the dialog opens in
     * create mode.
     */
    public              View.OnClickListener      editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_action_content:
                    HubManager.getInstance().recordScreen("RenameGroup");
                    GroupInfoFragment fragment = GroupInfoFragment.this;
                    Group currentGroup = group;
                    CreateRenameGroupDialog dialog = new CreateRenameGroupDialog();
                    if (currentGroup != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("group", currentGroup);
                        dialog.setArguments(bundle);
                    }
                    dialog.setTargetFragment(fragment, 14556799);
                    FragmentNavigator.INSTANCE.showDialog(dialog);
                    break;
            }
        }
    };

    /**
     * Stores the group under "group", the key onAttach reads back.
     */
    public static GroupInfoFragment newInstance( Group group) {
        GroupInfoFragment fragment = new GroupInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", group);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // Sets the description before showing, since other paths leave their own text on the
            // overlay.
            loadingOverlay.setDescription(R.string.updating);
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onRefresh() {
        fetchGroupInfo();
    }

    public final void showNoNetworkError(ErrorResponse errorResponse) {
        // No listener is passed, so nothing follows when the error dialog is closed.
        ErrorHandler.getInstance().handleError(errorResponse, "ERROR_NO_NETWORK_ERROR_2", null);
    }

    public final void handleFetchError(ErrorResponse error) {
        hideLoading();
        ErrorHandler.getInstance().handleError(error, "ERROR_NO_NETWORK_ERROR_1", new DialogActionListener() {
            @Override
            public void onDialogAction(MISEvent.DialogAction action, String popupType) {
                // RETRY reruns fetchGroupInfo, which repeats the whole two-task chain.
                if (action.equals(MISEvent.DialogAction.RETRY)) {
                    fetchGroupInfo();
                }
            }
        });
    }

    public final void hideLoading() {
        loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * Requires a non-null group, because its id is read here; onAttach only reports a missing
     * group.
     */
    public final void fetchGroupInfo() {
        MisLog.findEventByCode("WHW_HS_GET_GROUP_INFO_STARTED");
        showLoading();

        groupInfoTask = new GetGroupInfoAsyncTask(group.getGroupId(), new GetGroupInfoAsyncTask.GetGroupInfoCallback() {
            @Override
            public void onGroupInfoLoaded(Group group) {
                // Cleared first so that onPause does not cancel a task that has finished. If the
                // fragment is detached, the schedule-count step is skipped.
                groupInfoTask = null;
                if (!isAdded()) {
                    return;
                }
                GroupInfoFragment.this.group = group;
                // Also stored in DataCache.INSTANCE.group, so code outside this fragment can see
                // the fresh group.
                DataCache.INSTANCE.group = group;

                MisLog.findEventByCode("WHW_HS_FETCH_MAXCUSTOM_SCHEDULE_COUNT_STARTED");
                // The second step; the overlay stays until MaxScheduleCountCallback hides it or
                // the error path runs.
                scheduleCountTask = new CustomScheduleCountTask(new MaxScheduleCountCallback(GroupInfoFragment.this));
                scheduleCountTask.execute();
            }

            @Override
            public void onGroupInfoError(ErrorResponse errorResponse) {
                groupInfoTask = null;
                handleFetchError(errorResponse);
            }
        });
        groupInfoTask.execute();
    }

    public final void openScheduleScreen(final Action action) {
        Bundle bundle = new Bundle();
        // The target screen receives the action under ACTION_KEY and the current group under
        // "group".
        bundle.putSerializable(ACTION_KEY, action);
        bundle.putSerializable("group", group);
        this.router.navigateWithBundle(this, bundle);
    }

    public final void showLoading() {
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    public final void updateGroupDetails() {
        nameText.setText(group.getGroupName());
        final Resources resources = getResources();
        // A count of zero uses its own string. Otherwise the count selects the plural form and
        // also fills it; for example, 3 picks the form for 3, filled with 3.
        if (group.getDeviceCount() == 0){
            informationText.setText(resources.getString(R.string.group_device_information_no_device));
        }else{
            informationText.setText(resources.getQuantityString(R.plurals.group_device_information, group.getDeviceCount(), group.getDeviceCount()));
        }

    }

    @Override
    public void onBedtimeScheduleClick( AccessOwner owner) {
        HubManager.getInstance().recordScreen("PauseAccessAtBedtime");
        openScheduleScreen(Action.BEDTIME_SCHEDULE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 911841:
                if (resultCode == 1) {
                    showLoading();
                    // Removes the device in the field; RemoveFromGroupCallback clears the
                    // selection and refetches.
                    new RemoveDeviceFromGroupTask(device, new RemoveFromGroupCallback(this)).execute();
                }
                break;
            case 14556799:
                if (resultCode == 1) {
                    // Refetches so the new name from the server is shown.
                    fetchGroupInfo();
                }
                break;
            case 14556798:
                if (resultCode == 1) {
                    // Sets the description again, because onCreateView set a different overlay
                    // text.
                    loadingOverlay.setDescription(R.string.updating);
                    showLoading();
                    MisLog.findEventByCode("WHW_HS_DELETE_GROUP_STARTED");
                    new DeleteDeviceGroupTask(group.getGroupId(), new DeleteGroupCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            default:
                // Unknown request codes are only logged.
                MisLog.debug("Unknown request code: " + requestCode);
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            group = (Group) arguments.getSerializable("group");
        }
        // A missing group is only reported, and later calls such as onCreateView still read it.
        if (group == null) {
            MisLog.reportError("no group found");
        }

        // Created here before the view exists so that onCreateView can attach it; this fragment is
        // the adapter's selection listener.
        adapter = new GroupInfoAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view already inflated is returned as is, so its state and listeners are reused.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_group_info, container, false);
        groupMainLayout = view.findViewById(R.id.group_main_layout);
        nameText = (TextView) view.findViewById(R.id.name);
        informationText = (TextView) view.findViewById(R.id.information);
        editActionText = (TextView) view.findViewById(R.id.edit_action_content);
        groupActionText = (TextView) view.findViewById(R.id.group_action_content);
        groupActionText.setVisibility(View.GONE);
        editActionText.setOnClickListener(editClickListener);
        loadingOverlay = ((LoadingOverlay) view.findViewById(R.id.group_info_loading));
        loadingOverlay.setDescription(R.string.whw_updating);
        infoList = (RecyclerView) view.findViewById(R.id.group_info_list);
        final Context context = getContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        infoList.setLayoutManager(layoutManager);
        infoList.setAdapter(adapter);
        // Hidden until MaxScheduleCountCallback shows it after the schedule count has loaded.
        groupMainLayout.setVisibility(View.GONE);
        ViewCompat.setNestedScrollingEnabled(infoList, false);
        showLoading();
        // Shows the name and count from the arguments at once, before the fetch returns.
        updateGroupDetails();
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        HubManager.getInstance().recordScreenDetail("Devices", String.format(Locale.ENGLISH, "%d", group.getDeviceCount()));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelled and nulled so that each resume starts a fresh fetch.
        if (groupInfoTask != null) {
            groupInfoTask.cancel(true);
            groupInfoTask = null;
        }

        if (scheduleCountTask != null) {
            scheduleCountTask.cancel(true);
            scheduleCountTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from schedule screens or dialogs reloads the group.
        fetchGroupInfo();
    }

    @Override
    public void onEditCustomSchedule(AccessOwner owner, AccessSchedule schedule) {
        HubManager.getInstance().recordScreen("EditCustomSchedule");
        Bundle bundle = new Bundle();
        bundle.putSerializable(ACTION_KEY, Action.EDIT_CUSTOM_SCHEDULE);
        bundle.putSerializable("group", group);
        // The schedule's name goes under "schedule-name" so the target screen can find the
        // schedule to edit.
        bundle.putSerializable("schedule-name", schedule.getName());
        this.router.navigateWithBundle(this, bundle);
    }


    @Override
    public void onPauseNowClick( AccessOwner owner) {
        HubManager.getInstance().recordScreen("PauseAccessNow");
        openScheduleScreen(Action.PAUSE_NOW);
    }

    @Override
    public void onCreateCustomScheduleClick( AccessOwner owner) {
        HubManager.getInstance().recordScreen("CreateCustomSchedule");
        openScheduleScreen(Action.CREATE_CUSTOM_SCHEDULE);
    }

    /**
     * Sent to schedule screens under ACTION_KEY; this class uses only the first four constants.
     */
    public enum Action {
        PAUSE_NOW,
        BEDTIME_SCHEDULE,
        CREATE_CUSTOM_SCHEDULE,
        EDIT_CUSTOM_SCHEDULE,
        ADD_DEVICES,
        DELETED,
        DEVICE_SELECTED
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "GroupInfo";
    }
}
