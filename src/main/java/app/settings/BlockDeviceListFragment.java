/*
 * Lists the devices the hub reports as blocked and lets each one be unblocked. The view is a bare
 * RecyclerView whose adapter is replaced each time DeviceListAsyncTask returns with the blocked
 * filter. A block change runs BlockDeviceTask on selectedDevice, and on success the list is
 * fetched again so that it shows the new state. Errors from either task go to the shared
 * ErrorHandler, each with its own code.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.access.task.BlockDeviceTask;
import app.error2.ErrorHandler;
import app.home.adapters.BlockDeviceAdapter;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

/** The devices blocked from the network; each can be let back on. */
public class BlockDeviceListFragment extends BaseFragment implements BlockDeviceAdapter.UnblockListener,
        DeviceListAsyncTask.ResultListener, BlockDeviceTask.BlockDeviceListener {
    public RecyclerView list;
    public Device selectedDevice;

    public static BlockDeviceListFragment newInstance() {
        return new BlockDeviceListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The load starts before the view is returned. Its result lands in onDevicesLoaded, which
        // relies on list already being set.
        loadDevices();
        return list;
    }

    public final void loadDevices() {
        new DeviceListAsyncTask(DeviceListAsyncTask.DeviceFilter.MYH_DEVICE_FILTER_BLOCKED, this).execute();
    }

    @Override
    public void onDevicesLoaded(Device[] devices, boolean isInitialState) {
        // The result is dropped unless isFragmentSafe holds, since the task can come back after
        // the screen has gone.
        if (isFragmentSafe()) {
            // A growable ArrayList is handed over instead of the fixed-size view from
            // Arrays.asList.
            list.setAdapter(new BlockDeviceAdapter(getContext(), new ArrayList<>(Arrays.asList(devices)), this));
        }
    }

    @Override
    public void onDeviceListError(ErrorResponse errorResponse) {
        ErrorHandler.getInstance().handleError(errorResponse, "DEVICE_LIST_ERROR", null);
    }

    /**
     * selectedDevice has to be set before this call, because it is the device the task changes.
     */
    public void setDeviceBlocked(boolean blocked) {
        new BlockDeviceTask(selectedDevice, blocked, this).execute();
    }

    /**
     * Reloading from the hub, instead of editing the adapter's list, keeps the screen in line with
     * the result of the change.
     */
    @Override
    public void onSuccess() {
        loadDevices();
    }

    @Override
    public void onError(ErrorResponse error) {
        ErrorHandler.getInstance().handleError(error, "MYH_BLOCK_DEVICE_ERROR", null);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "BlockDeviceList";
    }
}
