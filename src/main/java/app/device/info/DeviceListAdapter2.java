/*
 * Shows a list of Device objects in a RecyclerView, one layout_device_cell row each, with name,
 * optional group label, icon and a paused, online or offline status. Each bind attaches a new
 * DeviceClickListener to the icon and name. That listener finds its way back to this adapter's
 * listener through the holder's adapter field, so clicks depend on the listener passed to the
 * constructor.
 */
package app.device.info;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.base.WifiUtils;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Device;

import java.util.ArrayList;

public class DeviceListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Device> devices = new ArrayList<>();
    public Context context;
    public DeviceActionListener listener;

    /**
     * Keeps the given list itself rather than a copy, so later changes to it appear once the
     * adapter is notified.
     */
    public DeviceListAdapter2(Context context, ArrayList<Device> items, DeviceActionListener listener) {
        this.context = context;
        this.devices = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_device_cell, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder vh = (DeviceViewHolder) holder;
        // RecyclerView supplies a position below getItemCount, which is devices.size().
        Device device = devices.get(position);
        Resources resources = vh.itemView.getContext().getResources();
        vh.nameText.setText(device.getDeviceName());
        vh.groupText.setVisibility(View.VISIBLE);
        // A device with a group id shows "in group" text with its group name. A device without one
        // hides the label with GONE, so the label takes no space in the row.
        if (device.getGroupId() != null) {
            vh.groupText.setVisibility(View.VISIBLE);
            vh.groupText.setText(resources.getString(R.string.in_group, device.getGroupName()));
            vh.groupText.setTextColor(resources.getColor(R.color.myh_brownishGrey));
        } else {
            //groupId not present in devices list , This device is not asssociated with any groupId. --Device Unlinked with group.
            vh.groupText.setVisibility(View.GONE);
        }
        vh.icon.setImageResource(WifiUtils.getDeviceIcon(device));
        // Paused is checked first, so a paused device reads as paused even when it is online; only
        // an unpaused device falls through to online or offline.
        if (device.isPaused()) {
            vh.statusText.setText(resources.getString(R.string.whw_paused_state));
            vh.statusText.setTextColor(resources.getColor(R.color.cw_ActiveColor));
        } else if (device.isOnline()) {
            vh.statusText.setText(resources.getString(R.string.online));
            vh.statusText.setTextColor(resources.getColor(R.color.myh_btGreen));
        } else {
            vh.statusText.setText(resources.getString(R.string.offline));
            vh.statusText.setTextColor(resources.getColor(R.color.myh_brownishGrey));
        }
        vh.actionButton.setVisibility(View.VISIBLE);
        vh.actionButton.setImageDrawable(resources.getDrawable(R.drawable.ic_chevron_right));
        // A fresh listener on each bind keeps it pointing at the device now shown in this recycled
        // row; the chevron and status text get no click handler.
        DeviceClickListener deviceClickListener = new DeviceClickListener(vh, device);
        vh.icon.setOnClickListener(deviceClickListener);
        vh.nameText.setOnClickListener(deviceClickListener);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    // The interface that layers with the owning fragment/activity will need to implement.
    public interface DeviceActionListener {
    }

    /**
     * An inner, non-static class, so each holder can reach the adapter that created it. It looks
     * up the five row views once so binds don't repeat findViewById.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listener
        public final DeviceListAdapter2 adapter = DeviceListAdapter2.this;
        public ImageView icon;
        public TextView statusText;
        public TextView nameText;
        public TextView groupText;
        public ImageView actionButton;

        public DeviceViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.info_image);
            statusText = view.findViewById(R.id.info_text);
            nameText = view.findViewById(R.id.title);
            groupText = view.findViewById(R.id.subtitle);
            actionButton = view.findViewById(R.id.action_button);
        }
    }
}
