/*
 * Feeds a RecyclerView with one header row followed by one row per device in the array. The header
 * title states the device count, highlighted in the active colour, and puts the disc's name in
 * front when a disc is given and the header is not compact. A link to the block list appears only
 * when the hub reports that blocking is supported. Each device row shows its name and a
 * signal-strength label, and Ethernet counts as excellent. Taps on the link or on a row go to the
 * listener, which must be a DeviceListFragment, as a BLOCK_LIST or DEVICE_DISC_INFO action.
 */
package app.device.info;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.base.WifiUtils;
import app.device.ui.DeviceListFragment;
import app.analytics2.HubManager;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Disc;

import java.util.Objects;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When null, the header describes the devices on the network instead of a disc.
     */
    public Disc disc;
    public Device[] devices;
    public Context context;
    /**
     * Every use casts this to DeviceListFragment, so that is the type callers must pass.
     */
    public DeviceListAdapter.DeviceActionListener listener;
    /**
     * Selects the compact title strings, which keep the highlighted count but leave out the disc's
     * name.
     */
    public boolean compactHeader;

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView strengthView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.device_name);
            strengthView = itemView.findViewById(R.id.device_strength);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView infoView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.header1);
            infoView = itemView.findViewById(R.id.header_info);
        }
    }

    public DeviceListAdapter(Context context, Device[] devices, DeviceListAdapter.DeviceActionListener listener,
                             boolean compactHeader, Disc disc) {
        this.disc = disc;
        this.context = context;
        this.devices = devices;
        this.listener = listener;
        this.compactHeader = compactHeader;
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the header, so an empty array still yields a single header row.
        return devices.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, and every other position shows the device at position - 1.
        // Only types 0 and 3 exist, and they match the cases in onCreateViewHolder and
        // onBindViewHolder.
        if (position == 0) {
            // the header always uses item type 0
            return 0;
        }
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_info_banner,
                        parent, false);
                return new HeaderViewHolder(headerView);
            case 3:
                View deviceTestResultsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.connected_device_list_item,
                        parent, false);
                return new DeviceViewHolder(deviceTestResultsView);
            default:
                // Reached only for a view type other than the two that getItemViewType returns.
                throw new RuntimeException("The item type cannot be undefined");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (viewHolder.getItemViewType()) {
            case 0:
                HeaderViewHolder headerView = (HeaderViewHolder) viewHolder;

                if (disc != null) {
                    final String title;

                    // The singular or plural string is chosen by whether there is exactly one
                    // device. The count is handed to WifiUtils.highlight as the text to colour
                    // within the title.
                    if (compactHeader) {
                        title = context.getResources().getString(devices.length == 1 ?
                                R.string.myh_btb_disc_list_device_count_singular :
                                R.string.myh_btb_disc_list_device_count_plural);

                        headerView.titleView.setText(WifiUtils.highlight
                                (context.getResources().getColor(R.color.cw_ActiveColor),
                                        title, String.valueOf(devices.length)));
                    } else {
                        SpannableStringBuilder bitPrin = SpannableStringBuilder.valueOf(disc.getName());

                        title = context.getResources().getString(devices.length == 1 ?
                                R.string.myh_btb_disc_list_device_count1_singular :
                                R.string.myh_btb_disc_list_device_count1_plural);
                        // Replaces the first four characters of the highlighted title with the
                        // disc's name, so the name takes their place at the start.
                        headerView.titleView.setText(WifiUtils.highlight(context.getResources().
                                        getColor(R.color.cw_ActiveColor),
                                title, String.valueOf(devices.length)).replace(0, 4, bitPrin));
                    }
                } else {
                    // show "device(s) connected to your Network"
                    final String title = context.getResources().getString(devices.length == 1 ?
                            R.string.connected_device_network_page :
                            R.string.connected_device_network_page_plural);

                    headerView.titleView.setText(WifiUtils.highlight
                            (context.getResources().getColor(R.color.cw_ActiveColor),
                                    title, String.valueOf(devices.length)));
                }

                // Without blocking support the link is hidden, and the early return skips giving
                // it a click listener.
                if (!HubManager.getInstance().getFeatureSupport().isDeviceBlockingSupported()) {
                    headerView.infoView.setVisibility(View.GONE);
                    return;
                }

                headerView.infoView.setText(WifiUtils.styleLink(
                        context.getString(R.string.myh_btb_view_blocked_device), true, true,
                        context.getResources().getColor(R.color.cw_ActiveColor), 1.1f));

                // BlockListClickListener reads this adapter's listener at tap time rather than
                // copying it now.
                headerView.infoView.setOnClickListener(new BlockListClickListener(DeviceListAdapter.this));
                headerView.infoView.setVisibility(View.VISIBLE);
                break;
            case 3:
                // The header occupies position 0, so the index is shifted by one: position 1 shows
                // devices[0].
                final Device device = devices[position - 1];
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
                TextView nameView = deviceViewHolder.nameView;
                TextView strengthView = deviceViewHolder.strengthView;

                nameView.setText(device.getDeviceName());

                // Any connection other than ETHERNET, including a null one, takes the Wi-Fi path.
                boolean isWifi = device.getConnection() != ConnectionType.ETHERNET;
                String strength;

                // if device is connected via Ethernet, show "Excellent", else the current signal state
                if (isWifi) {
                    // Maps the signal-strength enum by ordinal: 0 is disconnected, 1 weak, 2 good,
                    // and 3 and 4 excellent. Any higher ordinal falls back to disconnected, so
                    // reordering that enum changes the labels shown.
                    switch (device.getSignalStrength().ordinal()) {
                        case 0:
                            strength = context.getResources().getString(R.string.myh_signal_strength_disconnected);
                            break;
                        case 1:
                            strength = context.getResources().getString(R.string.myh_signal_strength_weak);
                            break;
                        case 2:
                            strength = context.getResources().getString(R.string.myh_signal_strength_good);
                            break;
                        case 3:
                        case 4:
                            strength = context.getResources().getString(R.string.myh_signal_strength_excellent);
                            break;
                        default:
                            strength = context.getResources().getString(R.string.myh_signal_strength_disconnected);
                            break;
                    }
                } else {
                    strength = context.getResources().getString(R.string.myh_signal_strength_excellent);
                }

                // The chosen label is inserted as the argument of the myh_signalStrength format
                // string.
                strengthView.setText(context.getResources().getString(R.string.myh_signalStrength, strength));

                // A new listener is set on each bind and captures this bind's device, so a
                // recycled row opens the device it currently shows.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceListFragment fragment = (DeviceListFragment) listener;
                        Objects.requireNonNull(fragment);
                        fragment.openDeviceAction(DeviceListFragment.ListAction.DEVICE_DISC_INFO, device);
                    }
                });
                break;
            default:
                // ignore, views types we don't recognize will be blank.
        }
    }

    /**
     * Declares no methods; callers get behaviour by casting the listener to DeviceListFragment.
     */
    public interface DeviceActionListener {
    }
}
