/*
 * Shows a list of blocked devices as a RecyclerView, with one header row at position 0 followed by
 * one row per device. getItemViewType gives type 0 for the header and 1 for every other position.
 * onCreateViewHolder uses that type to choose the layout, and onBindViewHolder fills the row. The
 * header shows the device count, and each device row shows the device name and an unblock button.
 * The button's UnblockClickListener reaches back through the holder to this adapter's listener
 * field to act on the tapped device.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.base.WifiUtils;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Device;

import java.util.ArrayList;

public class BlockDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are built from this list at bind time, so the header count and the device rows show its
     * contents when they are bound.
     */
    public ArrayList<Device> devices;
    /**
     * UnblockClickListener casts this to BlockDeviceListFragment, so a listener of any other type
     * throws ClassCastException when unblock is tapped.
     */
    public UnblockListener listener;

    public BlockDeviceAdapter(Context context, ArrayList<Device> devices, UnblockListener listener){
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. An empty list still gives a count of 1, so the header alone
        // is shown.
        return devices.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            // set header
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            int totalDevices = devices.size();
            // The singular string is used only when the count is exactly 1. For example, 0 and 3
            // both pick the plural string.
            String header = headerViewHolder.itemView.getContext().getResources().getString(totalDevices == 1 ?  R.string.myh_block_device_list_device_count_singular : R.string.myh_block_device_list_device_count_plural);
            int color = headerViewHolder.itemView.getContext().getResources().getColor(R.color.cw_ActiveColor);
            // Builds the header text from the chosen string, the count as text and the active
            // colour.
            CharSequence headerText = WifiUtils.highlight(color, header, String.valueOf(totalDevices));
            headerViewHolder.header.setText(headerText);
        } else if (holder.getItemViewType() == 1) {
            // get current device
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            // The header takes position 0, so device rows are shifted by one. For example,
            // position 3 binds devices.get(2).
            Device device = devices.get(position - 1);
            deviceViewHolder.deviceName.setText(device.getDeviceName());
            // A new listener is set on every bind, so a recycled holder acts on the device bound
            // to it now and not on an earlier one.
            deviceViewHolder.unblockButton.setOnClickListener(new UnblockClickListener(deviceViewHolder, device));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater flater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View headerView = flater.inflate(R.layout.layout_header_block_device, parent, false);
                return new HeaderViewHolder(headerView);
            case 1:
                View view =  flater.inflate(R.layout.layout_block_device_item, parent, false);
                return new DeviceViewHolder(view);
            default:
                // getItemViewType only returns 0 or 1, so this branch is not reached through this
                // adapter.
                throw new RuntimeException("The item type cannot be undefined");
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView headerInfo;
        public TextView header;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // get header details
            header = itemView.findViewById(R.id.header1);
            headerInfo = itemView.findViewById(R.id.header_info);
            // The info line is hidden for every header row.
            headerInfo.setVisibility(View.GONE);
            TextView infoDescription = itemView.findViewById(R.id.info_description);
        }
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView deviceName;
        public Button unblockButton;
        /**
         * Kept so that UnblockClickListener can reach the adapter's listener from a clicked row.
         */
        final BlockDeviceAdapter adapter;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.adapter = BlockDeviceAdapter.this;
            deviceName = itemView.findViewById(R.id.device_name);
            unblockButton = itemView.findViewById(R.id.unblock_button);
            // The button text is the same for every row, so it is set once when the holder is
            // created rather than on each bind.
            unblockButton.setText(R.string.button_text_unblock);
        }

    }

    public interface UnblockListener {

    }
}
