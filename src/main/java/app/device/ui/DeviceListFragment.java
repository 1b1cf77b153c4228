/*
 * Lists the devices that are online and not blocked, either for one disc or, when no disc is
 * known, for all devices. onCreate resolves the disc from the "disc" argument through DataCache,
 * and onCreateView starts loadDevices. The result or error arrives through the ResultListener
 * callbacks, which either build a DeviceListAdapter or hand the error to ErrorHandler with a
 * retry. Pull to refresh reloads the same way, and openDeviceAction forwards adapter actions to
 * the router along with the disc id.
 */
package app.device.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;

import app.settings.base.HubAwareFragment;
import app.device.info.DeviceListAdapter;
import app.error2.ErrorHandler;
import app.disc.model.DataCache;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceListFragment extends HubAwareFragment implements SwipeRefreshLayout.OnRefreshListener,
        DeviceListAsyncTask.ResultListener, AbsListView.OnScrollListener, DeviceListAdapter.DeviceActionListener {

    public static final int DEFAULT_CODE = 0;
    public RecyclerView recyclerView;
    public LoadingOverlay loadingOverlay;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Taken from the arguments; disc stays null when this id is absent or the cache returns no
     * disc for it, and then loadDevices fetches all devices.
     */
    public String discId;
    public Disc disc;
    public View rootView;

    public enum ListAction {
        HELP,
        BLOCK_LIST,
        DEVICE_DISC_INFO
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_connected_device_list, container, false);
        recyclerView = rootView.findViewById(R.id.device_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingOverlay = rootView.findViewById(R.id.connected_device_overlay);
        refreshLayout = rootView.findViewById(R.id.device_list_container);
        refreshLayout.setOnRefreshListener(this);
        // The spinner is set before the first load, and both onDevicesLoaded and onDeviceListError
        // turn it off.
        refreshLayout.setRefreshing(true);
        loadDevices();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both discId and disc stay null, so the list falls back to all
        // devices.
        if (getArguments() == null) {
            MisLog.reportError("Disc not found in ConnectedDeviceListFragment");
            return;
        }
        discId = getArguments().getString("disc");
        if (discId != null) {
            disc = DataCache.INSTANCE.getDiscById(discId);
        }
    }

    @Override
    public void onDevicesLoaded(Device[] devices, boolean moreData) {
        MisLog.findEvent("DEVICE_LIST_FETCHED", "Count: " + devices);
        if (!isAdded()) {
            MisLog.findEvent("FRAGMENT_NOT_ADDED_IN_ASYNC_CALLBACK", getRouteName());
            return;
        }

        // Offline and blocked devices are dropped, so three devices with one offline and one
        // blocked leave a single row.
        List<Device> onlineDevices = new ArrayList<>();
        for (Device device : devices) {
            if (device.getConnection() != ConnectionType.OFFLINE && !device.isBlocked()) {
                onlineDevices.add(device);
            }
        }

        devices = onlineDevices.toArray(new Device[onlineDevices.size()]);
        loadingOverlay.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        // With no disc, the adapter is told the list belongs to a master disc; otherwise the
        // disc's own isMaster flag is used.
        DeviceListAdapter adapter = new DeviceListAdapter(getContext(), devices, this, disc == null ? true : disc.isMaster(),
                disc);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDeviceListError(ErrorResponse errorResponse) {
        MisLog.findEvent("DEVICE_LIST_ERROR", errorResponse.getDisplayString());
        loadingOverlay.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        ErrorHandler.getInstance().handleError(errorResponse, "ERROR_NO_NETWORK_ERROR_1",
                new DialogActionListener() {
                    @Override
                    public void onDialogAction(MISEvent.DialogAction action, String dialogId) {
                        // Only a RETRY action reloads; any other dialog action leaves the list as
                        // it is.
                        if (action.equals(MISEvent.DialogAction.RETRY)) {
                            loadDevices();
                        }
                    }
                });
    }

    public final void loadDevices() {
        loadingOverlay.setVisibility(View.VISIBLE);
        // With no disc, a DeviceListAsyncTask with the all-devices filter runs on the thread pool.
        // With a known disc, the disc fetches its own connected devices and reports back to this
        // fragment.
        if (disc == null) {
            new DeviceListAsyncTask(DeviceListAsyncTask.DeviceFilter.MYH_DEVICE_FILTER_ALL, this).executeOnExecutor
                    (AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            disc.getConnectedDevices(this);
        }
    }

    @Override
    public void onRefresh() {
        MisLog.debug("User pulled to refresh devices list");
        loadDevices();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull to refresh is enabled only while item 0 is fully visible; any other position,
        // including none fully visible, disables it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        refreshLayout.setEnabled(firstCompletelyVisibleItem == 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Bundles the action, the device when one is given, and the disc id (possibly null), then
     * hands the bundle to the router.
     */
    public final void openDeviceAction(DeviceListFragment.ListAction actionType, Device device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseFragment.ACTION_KEY, actionType);
        if (device != null) {
            bundle.putSerializable("device", device);
        }
        bundle.putString("disc", discId);
        this.router.navigateWithBundle(this, bundle);

    }

    @Override
    @NonNull
    public String getRouteName() {
        // Re-reads the disc from the arguments. A master disc gives HubDeviceList and any other
        // disc gives DiscDeviceList. DeviceList is used when the id or the cached disc is missing.
        String id = getArguments().getString("disc");
        Disc disc = DataCache.INSTANCE.getDiscById(id);
        String routeName = "DeviceList";
        if (id != null && disc != null) {
            if (disc.isMaster())
                routeName = "HubDeviceList";
            else
                routeName = "DiscDeviceList";
        }

        return routeName;
    }
}
