/*
 * Shows a list of devices in a RecyclerView through DeviceListAdapter2. The list comes first from
 * the fragment arguments and later from a DeviceListAsyncTask reload. For the OFFLINE list type it
 * adds a header showing the device count, and it toggles an empty-list message. Reloading is gated
 * by loadSkipped: onResume calls loadDevices, which does nothing until onActivityResult receives
 * result code 1 for DEFAULT_CODE and clears the flag. onPause cancels a running load. The load
 * callbacks hide the overlay, clear loadTask, and on success swap in the new list if the fragment
 * is still added.
 */
package app.device.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.device.info.DeviceListAdapter2;
import app.device.info.DeviceSectionAdapter;
import app.error2.ErrorHandler;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

public class OfflineDevicesFragment extends BaseFragment {

    public static final int NO_FLAGS = 0;

    /**
     * Starts as the "device_list" argument. It is replaced by a reloaded list only when that list
     * is non-empty.
     */
    public ArrayList<Device> devices = new ArrayList<>();

    public View rootView;
    public TextView emptyMessage;
    public RecyclerView deviceRecyclerView;
    /**
     * Read from the "index" argument. It decides whether the offline header is shown and which
     * filter loadDevices requests.
     */
    public DeviceSectionAdapter.DeviceListFilter listType;
    public LoadingOverlay loadingOverlay;

    public DeviceListAdapter2 deviceAdapter;

    public int lastPosition = -1;

    /**
     * Starts true, so loadDevices returns immediately until this flag is cleared, as
     * onActivityResult does for result code 1.
     */
    public boolean loadSkipped = true;

    /**
     * Holds the running load, so onPause can cancel it. Both load callbacks clear it.
     */
    public DeviceListAsyncTask loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, devices stays as the empty list and listType stays null.
        if (getArguments() != null) {
            devices = getArguments().getParcelableArrayList("device_list");

            listType = (DeviceSectionAdapter.DeviceListFilter) getArguments().getSerializable("index");

            MisLog.findEvent("WHW_HS_DEVICE_LIST", listType.name());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_device_list, container, false);
        deviceRecyclerView = rootView.findViewById(R.id.subDeviceList);
        loadingOverlay = rootView.findViewById(R.id.device_info_loading_overlay);
        emptyMessage = rootView.findViewById(R.id.empty_list_msg);

        Context context = rootView.getContext();
        Resources res = context.getResources();

        // The stub is inflated once, here. onDevicesLoaded later finds text_line1 again through
        // rootView to update the count.
        if (listType == DeviceSectionAdapter.DeviceListFilter.OFFLINE) {
            ViewStub stub = rootView.findViewById(R.id.layout_container);
            stub.setLayoutResource(R.layout.layout_header_offline_devices);
            View header = stub.inflate();

            TextView title = header.findViewById(R.id.text_line1);
            // The count is a format argument. With three devices from the arguments, the title is
            // formatted with 3.
            title.setText(res.getString(R.string.offline_devices_text_title, devices.size()));

            TextView subtitle = header.findViewById(R.id.text_line2);
            subtitle.setText(res.getString(R.string.offline_devices_text_subtitle));
        }

        // The adapter starts with the same list object. A later reload replaces it through the
        // adapter's devices field.
        deviceAdapter = new DeviceListAdapter2(getContext(), devices, deviceItemListener);

        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        deviceRecyclerView.setLayoutManager(layoutManager);
        deviceRecyclerView.setAdapter(deviceAdapter);

        // The list view stays visible here, unlike in onDevicesLoaded, which hides it when the
        // list is empty.
        if (devices.size() == 0) {
            emptyMessage.setVisibility(View.VISIBLE);
        } else {
            emptyMessage.setVisibility(View.GONE);
        }
        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "OfflineDevices";
    }

    /**
     * Request code matched in onActivityResult. Any other code is ignored.
     */
    private static final int DEFAULT_CODE = 15759841;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case DEFAULT_CODE:

                // Only result code 1 triggers a reload. A code of 0, such as
                // RenameDeviceDialogFragment sends on cancel, leaves the list unchanged.
                if (resultCode == 1) {
                    loadingOverlay.setVisibility(View.VISIBLE);

                    // reload the device list
                    loadSkipped = false;
                    loadDevices();
                }

                break;

            default:
                // other request codes are ignored
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (loadTask != null) {

            // Cancels with interruption allowed. Clearing the field drops the reference; onResume
            // then calls loadDevices, which builds a new task.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDevices();
    }

    /** What the device list tells its screen: the screen itself, for the device clicked. */
    public interface OfflineActionListener extends DeviceListAdapter2.DeviceActionListener {
        OfflineDevicesFragment getFragment();
    }

    public DeviceListAdapter2.DeviceActionListener deviceItemListener = new OfflineActionListener() {
        @Override
        public OfflineDevicesFragment getFragment() {
            return OfflineDevicesFragment.this;
        }
    };

    public final void loadDevices() {

        // nothing is loaded while loading is marked as skipped
        if (loadSkipped) {
            return;
        }

        loadingOverlay.setVisibility(View.VISIBLE);

        DeviceListAsyncTask.DeviceFilter filter;
        // OFFLINE requests offline devices. Any other type is logged and falls back to all
        // devices. Both are sorted with MYH_SORT_HS_ONLINE.
        switch (listType) {

            case OFFLINE:
                filter = DeviceListAsyncTask.DeviceFilter.MYH_DEVICE_FILTER_OFFLINE;
                break;
            default:

                MisLog.info("Invalid list type: " + listType);
                filter = DeviceListAsyncTask.DeviceFilter.MYH_DEVICE_FILTER_ALL;
                break;
        }

        loadTask = new DeviceListAsyncTask(filter, DeviceListAsyncTask.SortOrder.MYH_SORT_HS_ONLINE, null, null, new DeviceListAsyncTask.ResultListener() {
            @Override
            public void onDeviceListError(ErrorResponse error) {
                hideOverlay(OfflineDevicesFragment.this);

                loadTask = null;

                // Any action the user takes in the error dialog, whichever it is, retries
                // loadDevices.
                ErrorHandler.getInstance().handleError(
                        error,
                        "ERROR_NO_NETWORK_ERROR_1",
                        new DialogActionListener() {
                            @Override
                            public void onDialogAction(MISEvent.DialogAction action, String eventCode) {
                                loadDevices();
                            }
                        }
                );
            }

            @Override
            public void onDevicesLoaded(Device[] devicesArray, boolean needsReTry) {

                hideOverlay(OfflineDevicesFragment.this);

                loadTask = null;

                // The code below uses fragment views and getString, so the callback stops here
                // once the fragment is detached. The overlay has already been hidden at this
                // point.
                if (!isAdded()) {
                    return;
                }

                // Copies the array into a list that can be handed to the adapter.
                ArrayList<Device> devicesList = new ArrayList<>(Arrays.asList(devicesArray));
                if (listType == DeviceSectionAdapter.DeviceListFilter.OFFLINE) {
                    ((TextView) rootView.findViewById(R.id.text_line1)).setText(getString(R.string.offline_devices_text_title, devicesList.size()));
                }

                // For an empty result, only visibility changes. devices and the adapter keep the
                // previous list.
                if (devicesList.size() == 0) {

                    emptyMessage.setVisibility(View.VISIBLE);
                    deviceRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyMessage.setVisibility(View.GONE);
                    deviceRecyclerView.setVisibility(View.VISIBLE);

                    devices = devicesList;
                    // Null until onCreateView has run. The adapter and this fragment then share
                    // the same new list before a full refresh.
                    if (deviceAdapter != null) {
                        deviceAdapter.devices = devices;
                        deviceAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        loadTask.execute();
    }

    /**
     * Requires loadingOverlay, which onCreateView sets up.
     */
    public static void hideOverlay(OfflineDevicesFragment fragment) {
        fragment.loadingOverlay.setVisibility(View.GONE);
    }
}
