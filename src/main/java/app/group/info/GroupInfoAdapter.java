/*
 * A RecyclerView adapter that lays out the group info screen as a flat list of InfoItemType rows.
 * Each row's enum ordinal is its view type, and onCreateViewHolder maps it back to choose a
 * layout. The caller fills items, group, deviceOffset and customScheduleCount. Clicks on
 * interactive rows go through InfoViewHolder, and device rows go through DeviceClickListener; both
 * cast the listener to GroupInfoFragment.
 */
package app.group.info;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.base.WifiUtils;
import app.analytics2.HubManager;
import app.group.GroupInfoFragment;
import app.log.MisLog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.DeviceCell;
import app.ui.dialog.MenuListRow;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Group;

import java.util.ArrayList;
import java.util.Objects;

public class GroupInfoAdapter extends RecyclerView.Adapter {

    /**
     * Actions that a row click can trigger.
     */
    public enum InfoEvent {
        DELETE, DEVICE_INFO, ADD_DEVICES
    }

    /**
     * The constructor used sets which fields a row gets. text stays 0 when no string is given, and
     * event stays null for rows that do not react to clicks. ACCESS_CONTROLS has neither, and
     * DEVICE_INFO has an event but no text.
     */
    public enum InfoItemType {
        TITLE_ACCESS_CONTROLS(R.string.whw_access_control_group_title),
        ACCESS_CONTROLS,
        TITLE_DEVICES(R.string.whw_devices_ingroup_title),
        DEVICE_INFO(InfoEvent.DEVICE_INFO),
        TITLE_SETTINGS(R.string.group_settings_title),
        ADD_DEVICES(InfoEvent.ADD_DEVICES, R.string.whw_add_devices_to_group),
        DELETE_GROUP(InfoEvent.DELETE, R.string.whw_menu_delete_group);

        public boolean isInteractive() {
            return event != null;
        }

        @StringRes
        public int text;
        public InfoEvent event;

        InfoItemType() {
        }

        InfoItemType(@StringRes int text) {
            this.text = text;
        }

        InfoItemType(InfoEvent event) {
            this.event = event;
        }

        InfoItemType(InfoEvent event, @StringRes int text) {
            this.event = event;
            this.text = text;
        }
    }

    public interface DeviceSelectionListener extends DeviceCell.CellListener {
    }

    /**
     * Row order for the list; each entry decides its position's view type.
     */
    public ArrayList<InfoItemType> items = new ArrayList<>();

    public Group group;
    public DeviceSelectionListener listener;
    /**
     * Position of the first DEVICE_INFO row in items. Device rows index the group's devices as
     * position minus this value, so it must match the layout of items.
     */
    public int deviceOffset;
    /**
     * Given to DeviceCell both when it is created and on every bind.
     */
    public int customScheduleCount;

    public GroupInfoAdapter(DeviceSelectionListener listener) {
        HubManager.getInstance().getFeatureSupport();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // onCreateViewHolder reverses this with InfoItemType.values()[viewType].
        return items.get(pos).ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfoViewHolder vh = (InfoViewHolder) holder;
        // The holder is the row's click listener only when its type has an event; otherwise a
        // recycled view's old listener is cleared.
        vh.itemView.setOnClickListener(vh.type.isInteractive() ? vh : null);

        switch (vh.type) {
            case TITLE_ACCESS_CONTROLS:
            case TITLE_DEVICES:
            case TITLE_SETTINGS:
                if (vh.type.text != 0) {
                    ((TextView) vh.itemView.findViewById(R.id.subheader)).setText(vh.type.text);
                }
                break;
            case ACCESS_CONTROLS:
                DeviceCell cell = (DeviceCell) vh.itemView;
                cell.setIsinvokedFromGroup(true);
                cell.setTotalCustomScheduleCount(customScheduleCount);
                cell.setOwner(group);
                cell.setListener(listener);
                break;
            case DEVICE_INFO: {
                // DEVICE_INFO counts as interactive, so the whole-row listener set above is
                // removed again. Only the icon, title and chevron open the device.
                vh.itemView.setOnClickListener(null);
                View itemView = vh.itemView;
                Device device = group.getGroupDevices()[position - deviceOffset];
                Resources resources = itemView.getContext().getResources();
                ((TextView) itemView.findViewById(R.id.title)).setText(device.getDeviceName());
                itemView.findViewById(R.id.subtitle).setVisibility(View.GONE);
                ImageView infoImage = itemView.findViewById(R.id.info_image);
                TextView infoText = itemView.findViewById(R.id.info_text);
                infoImage.setImageResource(WifiUtils.getDeviceIcon(device));
                // Paused takes priority over online, and online over offline.
                if (device.isPaused()) {
                    infoText.setText(resources.getString(R.string.whw_paused_state));
                    infoText.setTextColor(resources.getColor(R.color.cw_ActiveColor));
                } else if (device.isOnline()) {
                    infoText.setText(resources.getString(R.string.online));
                    infoText.setTextColor(resources.getColor(R.color.myh_btGreen));
                } else {
                    infoText.setText(resources.getString(R.string.offline));
                    infoText.setTextColor(resources.getColor(R.color.myh_brownishGrey));
                }
                ImageView actionButton = itemView.findViewById(R.id.action_button);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setImageDrawable(resources.getDrawable(R.drawable.chevron_right));
                // One new listener is made per bind and shared by the three views.
                DeviceClickListener clickListener = new DeviceClickListener(vh);
                itemView.findViewById(R.id.info_image).setOnClickListener(clickListener);
                itemView.findViewById(R.id.title).setOnClickListener(clickListener);
                actionButton.setOnClickListener(clickListener);
                break;
            }
            case ADD_DEVICES:
            case DELETE_GROUP:
                // Rows with no text would keep the layout's default title and icon.
                if (vh.type.text != 0) {
                    ((TextView) vh.itemView.findViewById(R.id.title)).setText(vh.type.text);
                    vh.itemView.findViewById(R.id.subtitle).setVisibility(View.GONE);
                    vh.itemView.findViewById(R.id.info_image).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        InfoItemType type = InfoItemType.values()[viewType];
        View view;
        switch (type) {
            case TITLE_ACCESS_CONTROLS:
            case TITLE_DEVICES:
            case TITLE_SETTINGS:
                view = LayoutInflater.from(context).inflate(R.layout.menu_list_subheader_section, parent, false);
                break;
            case ACCESS_CONTROLS:
                // The access-controls row is a custom view built in code, so nothing is inflated
                // for it.
                view = new DeviceCell(context, customScheduleCount);
                break;
            case DEVICE_INFO:
                view = LayoutInflater.from(context).inflate(R.layout.layout_device_cell, parent, false);
                break;
            case ADD_DEVICES:
            case DELETE_GROUP:
                view = LayoutInflater.from(context).inflate(R.layout.layout_button_row_type1, parent, false);
                break;
            default:
                view = new MenuListRow(context, type.toString());
                break;
        }

        // Views built in code have no layout params, so every row gets full width and content
        // height here.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new InfoViewHolder(type, view);

    }

    /**
     * The row type is fixed when the holder is created, which is safe because view types are keyed
     * by that same type.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Lets DeviceClickListener reach the adapter's group, offset and listener.
         */
        final GroupInfoAdapter adapter = GroupInfoAdapter.this;
        public InfoItemType type;

        public InfoViewHolder(InfoItemType type, View itemView) {
            super(itemView);
            this.type = type;
        }

        @Override
        public void onClick(View view) {

            if (type.event == null) {
                MisLog.reportError("GroupInfoAdapter.onClick NO_EVENT_FOR " + type.ordinal());
            }

            DeviceSelectionListener listener = this.adapter.listener;
            InfoEvent event = type.event;
            // Same cast rule as DeviceClickListener: the listener must be the GroupInfoFragment.
            GroupInfoFragment fragment = (GroupInfoFragment) listener;
            Objects.requireNonNull(fragment);

            // DEVICE_INFO has no case here because device rows never keep this holder as their
            // click listener.
            switch (event) {
                case ADD_DEVICES:
                    HubManager.getInstance().recordScreen("AddDeviceToGroup");
                    fragment.openScheduleScreen(GroupInfoFragment.Action.ADD_DEVICES);
                    break;
                case DELETE:
                    HubManager.getInstance().recordScreen("DeleteGroup");
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                            fragment.getString(R.string.whw_delete_dialog_title),
                            fragment.getString(R.string.whw_delete_group_desc),
                            fragment.getString(R.string.whw_delete_group),
                            fragment.getString(R.string.forget_device_negative_button),
                            false);
                    // The fragment is the dialog's target with this request code, so the dialog
                    // can report the user's choice back to it.
                    confirmDialog.setTargetFragment(fragment, 14556798);
                    confirmDialog.show(fragment.getParentFragment().getChildFragmentManager(), "DEL_GRP");
            }
        }
    }
}
