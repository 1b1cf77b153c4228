/*
 * Lists the hub's devices, split into online and offline, plus its groups when grouping is
 * supported. Each time the state is valid, onStateValid cancels any earlier load and starts a
 * device list task and, with grouping, a group list task, both reporting to one DeviceListLoader.
 * The loader keeps each result and fills the adapter only once every needed list has arrived. Pull
 * to refresh and onResume both go through refreshState, onPause cancels the tasks, and the loaded
 * flag lets later loads skip the overlay and unchanged data.
 */
package app.device.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log.DialogActionListener;
import app.log.MisLog;
import app.settings.base.BaseStateFragment;
import app.device.info.DeviceSectionAdapter;
import app.error2.ErrorHandler;
import app.analytics2.FeatureSupport;
import app.analytics2.HubManager;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;
import com.bt.whw.shared.network.group.GroupListAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class DeviceTabFragment extends BaseStateFragment implements
        DeviceSectionAdapter.SectionActionListener {

    public static final int defaultCode = 0;

    public enum DeviceTabSection {
        GROUP_INFO,
        ADD_GROUP,
        DEVICE_INFO,
        DEVICE_LIST
    }


    /**
     * One loader lives as long as the fragment; it is reused for every load and holds the last
     * results and flags.
     */
    public DeviceListLoader loader = new DeviceListLoader();

    public RecyclerView recyclerView;
    public LoadingOverlay loadingOverlay;
    public SwipeRefreshLayout refreshLayout;

    public DeviceSectionAdapter adapter;

    /**
     * False until the first complete load; after that reloads do not show the overlay, and the
     * adapter is rebuilt only when a list changed.
     */
    public boolean loaded;
    /**
     * Refreshed at the start of each load; updateView reads it to decide whether group results are
     * needed.
     */
    public FeatureSupport accessSettings;

    /**
     * Fragment composition
     */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that already exists is returned as is, so the adapter, list and refresh listener
        // are set up only once.
        if (view != null) {
            return view;
        }

        // Main view
        view = inflater.inflate(R.layout.fragment_device_tab_main_page, container, false);
        MisLog.findEventByCode("WHW_HS_DEVICE_JOURNEY_STARTED");

        // Items that can be refreshed
        refreshLayout = view.findViewById(R.id.device_tab_swipe_refresh);
        // Pulling the list reruns refreshState and so starts a new load.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshState();
            }
        });

        // Items that can be updated
        loadingOverlay = view.findViewById(R.id.device_tab_loading_overlay);
        recyclerView = view.findViewById(R.id.device_tab_main_list);
        adapter = new DeviceSectionAdapter(this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onPause() {
        // Cancel all network requests.
        super.onPause();
        // Cancelling also sets the cancelled flag, so any result still arriving after pause is
        // stored but not drawn.
        loader.cancelTasks();
        MisLog.findEventByCode("WHW_HS_DEVICE_JOURNEY_COMPLETE");
    }

    @Override
    public void onResume() {
        // Load all network requests.
        super.onResume();
        refreshState();
    }

    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(HubManager.getInstance());
        setToolbarTitle(R.string.control_wifi_access_screen_title);
    }

    @Override
    public void onStateValid() {

        accessSettings = HubManager.getInstance().getFeatureSupport();

        // The overlay covers only the first load; later loads keep showing the current list.
        if (!loaded) {
            loadingOverlay.setVisibility(View.VISIBLE);
        }
        DeviceListLoader loader = this.loader;
        // Earlier tasks are cancelled first, then the flag is cleared so results from the new
        // tasks may update the view.
        loader.cancelTasks();
        loader.cancelled = false;

        MisLog.findEventByCode("WHW_HS_DEVICE_LIST_LOAD_STARTED");
        loader.deviceTask = new DeviceListAsyncTask(DeviceListAsyncTask.DeviceFilter.MYH_DEVICE_FILTER_ALL, DeviceListAsyncTask.SortOrder.MYH_SORT_HS_ONLINE, null, null, loader);
        loader.deviceTask.execute();

        // Without grouping no group task runs, and updateView waits for devices alone.
        if (accessSettings.isDeviceGroupingSupported()) {
            loader.groupTask = new GroupListAsyncTask(loader);
            MisLog.findEventByCode("WHW_HS_GROUP_LIST_LOAD_STARTED");
            loader.groupTask.execute();
        }

    }

    /**
     * A RETRY answer in the error dialog reruns refreshState.
     */
    public final void showNoNetworkError(ErrorResponse response) {
        ErrorHandler.getInstance().handleError(response, "ERROR_NO_NETWORK_ERROR_1", new DialogActionListener() {
            @Override
            public void onDialogAction(MISEvent.DialogAction action, String value) {

                if (action.equals(MISEvent.DialogAction.RETRY)) refreshState();

            }
        });
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "MainPage";
    }

    /**
     * Collects the results of both list tasks for the enclosing fragment; both tasks report to
     * this one object.
     */
    public class DeviceListLoader implements DeviceListAsyncTask.ResultListener, GroupListAsyncTask.GroupListCallback {

        /**
         * Set only by the group task, so it stays null while grouping is unsupported.
         */
        public Group[] groups;
        public Device[] devices;
        public boolean devicesLoaded;
        public boolean groupsLoaded;
        public boolean groupsChanged;
        public boolean devicesChanged;
        public boolean cancelled;
        public DeviceListAsyncTask deviceTask;
        public GroupListAsyncTask groupTask;

        @Override
        public void onGroupListLoaded(Group[] groups, boolean changed) {
            this.groups = groups;
            groupsLoaded = true;
            groupsChanged = changed;
            MisLog.findEvent("WHW_HS_GROUP_LIST_AVAILABLE_SUCCESS", groups.toString());
            updateView();
        }

        @Override
        public void onGroupListError(ErrorResponse response) {
            // Either list failing hides the overlay and shows the error; the stored flags are left
            // as they are.
            loadingOverlay.setVisibility(View.GONE);
            showNoNetworkError(response);
        }

        @Override
        public void onDeviceListError(ErrorResponse response) {
            loadingOverlay.setVisibility(View.GONE);
            showNoNetworkError(response);
        }

        @Override
        public void onDevicesLoaded(Device[] devices, boolean changed) {
            this.devices = devices;
            devicesLoaded = true;
            devicesChanged = changed;
            updateView();
            MisLog.findEventByCode("WHW_HS_DEVICE_LIST_LOAD_SUCCESS");
        }

        public void cancelTasks() {
            // The flag is set before cancelling so updateView ignores anything delivered from now
            // on, until onStateValid clears it.
            cancelled = true;

            if (deviceTask != null) {
                deviceTask.cancel(true);
            }
            if (groupTask != null) {
                groupTask.cancel(true);
            }

            deviceTask = null;
            groupTask = null;
        }


        public final void updateView() {
            MisLog.debug(String.format("devices %s groups %s", devicesLoaded, groupsLoaded));
            // Example: with grouping supported, devices arrived and groups still pending, this is
            // false and nothing is drawn yet; without grouping the device list alone is enough.
            boolean fullyLoaded = devicesLoaded && (!accessSettings.isDeviceGroupingSupported() || groupsLoaded);
            if (cancelled || !fullyLoaded) {
                return;
            }
            Group[] groups = this.groups;
            Device[] devices = this.devices;
            // A change in either list counts, so the rebuild below runs when devices or groups
            // changed.
            boolean groupsChanged = this.groupsChanged || this.devicesChanged;

            DeviceTabFragment tab = DeviceTabFragment.this;
            tab.loadingOverlay.setVisibility(View.GONE);
            tab.refreshLayout.setRefreshing(false);

            // After the first load, unchanged data only stops the indicators and keeps the current
            // list.
            if (groupsChanged || !tab.loaded) {
                DeviceSectionAdapter adapter = tab.adapter;

                adapter.groupsEnabled = tab.accessSettings.isDeviceGroupingSupported();
                adapter.maxGroups = tab.accessSettings.getMaxGroups();
                adapter.groups.clear();
                adapter.onlineDevices.clear();
                adapter.offlineDevices.clear();

                // Load list of available groups
                if (adapter.groupsEnabled) {
                    // Only read when grouping is on, since groups is set only by the group task
                    // and Arrays.asList would throw on a null array.
                    adapter.groups.addAll(Arrays.asList(groups));
                }

                if (devices.length == 0) {
                    MisLog.findEventByCode("WHW_HS_EMPTY_DEVICE_LIST");
                }

                // Split the devices into online and offline lists
                for (Device d : devices) {
                    // Example: three online devices and one offline fill lists of sizes 3 and 1,
                    // recorded below as {Connected: 3, Offline: 1}.
                    ArrayList<Device> listToAddTo = d.isOnline() ?
                            adapter.onlineDevices : adapter.offlineDevices;
                    listToAddTo.add(d);
                }

                // Locale.ENGLISH keeps the counts in ASCII digits whatever the device language.
                HubManager.getInstance().recordScreenDetail("Devices",
                        String.format(Locale.ENGLISH, "{Connected: %d, Offline: %d}",
                                adapter.onlineDevices.size(), adapter.offlineDevices.size())
                );

                // The adapter builds its rows from the group and device lists filled above.
                adapter.rebuildItems();
            }

            // Set even when nothing was rebuilt, so later loads skip the overlay.
            tab.loaded = true;
        }

    }

}
