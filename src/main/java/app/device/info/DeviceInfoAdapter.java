/*
 * Drives a RecyclerView for a device detail screen. The ordered items list decides which rows
 * appear, and each DeviceInfoItemType's ordinal doubles as the view type. onCreateViewHolder maps
 * that type to a layout or a custom view, and onBindViewHolder fills it from the shared device,
 * readOnly and totalCustomScheduleCount fields. DeviceInfoViewHolder turns clicks and switch
 * changes into DeviceInfoEvent callbacks. Set device before rows bind, because most rows read it.
 * When dispatching events the holder casts listener to DeviceInfoFragment.
 */
package app.device.info;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.log.MisLog;
import app.disc.model.DataCache;
import app.disc.model.StringPair;
import app.device.ui.DeviceInfoFragment;
import app.ui.dialog.ConnectionExpandableView;
import app.ui.dialog.DeviceCell;
import app.ui.dialog.MenuListRow;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Disc;

import java.text.DateFormat;
import java.util.ArrayList;

public class DeviceInfoAdapter extends RecyclerView.Adapter {

    /**
     * Read at bind and click time, so changing it needs a rebind. When true, the group name loses
     * its compound drawables and the group message hides its direction icon. Clicks on GROUP_INFO
     * and MESSAGE_DEVICE_IN_A_GROUP are also ignored.
     */
    public boolean readOnly = false;
    /**
     * The device every bound row reads and every event carries; all holders share it through the
     * outer adapter instance.
     */
    public Device device;

    /**
     * Also handed to each DeviceCell as its CellListener; event dispatch in the holder casts it to
     * DeviceInfoFragment.
     */
    public final DeviceInfoListener listener;
    /**
     * Row order as displayed. Duplicates are allowed, but refreshItem notifies only the first
     * occurrence.
     */
    public ArrayList<DeviceInfoItemType> items = new ArrayList<>();
    /**
     * Given to DeviceCell both when it is created and on every bind, so the value at bind time is
     * what a recycled cell shows.
     */
    public int totalCustomScheduleCount;

    public DeviceInfoAdapter(DeviceInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Callback interface for device info events
     */
    public interface DeviceInfoListener extends DeviceCell.CellListener {
        /**
         * Receives the event code together with the adapter's current device field.
         */
        void onDeviceInfoEvent(DeviceInfoEvent event, Device device);
    }

    /**
     * Event codes for device info events
     */
    public enum DeviceInfoEvent {
        RENAME,
        ADD_TO_GROUP,
        ROUTE_TO_GROUP,
        REMOVE_FROM_GROUP,
        FORGET,
        CHOP2_BOOST_TOGGLE,
        CHOP2_BOOST_HELP
    }

    /**
     * Enum of DeviceInfo items.
     * View template type is based on index.
     */
    public enum DeviceInfoItemType {
        DEVICE_NAME(DeviceInfoEvent.RENAME),
        GROUP_INFO(DeviceInfoEvent.ROUTE_TO_GROUP),
        TITLE_ACCESS_CONTROLS(R.string.whw_access_control_caption),
        ACCESS_CONTROLS,
        MESSAGE_CURRENT_DEVICE(R.string.whw_current_device_message),
        MESSAGE_DEVICE_IN_A_GROUP(DeviceInfoEvent.ROUTE_TO_GROUP, R.string.whw_device_info_description),
        TITLE_SETTINGS(R.string.settings_devices),
        SETTINGS_ADD_TO_GROUP(DeviceInfoEvent.ADD_TO_GROUP, R.string.whw_add_to_group_title),
        SETTINGS_REMOVE_FROM_GROUP(DeviceInfoEvent.REMOVE_FROM_GROUP, R.string.remove_device_from_group),
        SETTINGS_CHOP2_BOOST(DeviceInfoEvent.CHOP2_BOOST_TOGGLE),
        SETTINGS_FORGET(DeviceInfoEvent.FORGET, R.string.forget_device),
        CONNECTION_DETAILS
        ;

        /**
         * Null for display-only rows, and isInteractive tests exactly that; a non-null value is
         * what onClick forwards.
         */
        public DeviceInfoEvent event;

        /**
         * Zero means no string; bind code checks for 0 before calling setText, so a layout's own
         * text stays.
         */
        @StringRes
        public int text;

        /**
         * Each constant may set an event, a string, both or neither; fields it leaves unset keep
         * their defaults, null and 0.
         */
        DeviceInfoItemType() {}

        DeviceInfoItemType(DeviceInfoEvent event) {
            this.event = event;
        }

        DeviceInfoItemType(DeviceInfoEvent event, @StringRes int text) {
            this.event = event;
            this.text = text;
        }

        DeviceInfoItemType(@StringRes int text) {
            this.text = text;
        }

        public boolean isInteractive() {
            return event != null;
        }
    }

    /**
     * Notifies a change of the row that shows the given item.
     *
     * @param item DeviceInfoItem
     */
    public void refreshItem(DeviceInfoItemType item) {
        // Linear scan by identity; enum constants are singletons, so == is exact. Stops at the
        // first match and does nothing if the item is absent.
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index) == item) {
                notifyItemChanged(index);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the ordinal is the view type, onCreateViewHolder recovers the constant with
        // values()[viewType]; reordering constants renumbers the types.
        return items.get(position).ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceInfoViewHolder vh = (DeviceInfoViewHolder) holder;
        View view = vh.itemView;
        Resources res = view.getResources();

        // DEVICE_NAME and GROUP_INFO are interactive, but the holder listens on their link
        // TextView instead of the whole row. Every other non-interactive row gets no row click
        // handler.
        if (vh.itemType.isInteractive() && vh.itemType != DeviceInfoItemType.DEVICE_NAME && vh.itemType != DeviceInfoItemType.GROUP_INFO) {
            vh.itemView.setOnClickListener(vh);
        } else {
            vh.itemView.setOnClickListener(null);
        }

        int top;

        switch (vh.itemType) {
            case DEVICE_NAME:

                // DEVICE_NAME gets spacing_xl top padding and GROUP_INFO gets spacing_xm. Both
                // share one layout, using name as the label and edit_action_content as the
                // clickable part.
                top = vh.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xl);
                view.setPaddingRelative(0, top, 0 , 0);

                TextView nameView = view.findViewById(R.id.name);
                nameView.setText(device.getDeviceName());
                nameView.setTextAppearance(view.getContext(), R.style.AppTheme_PageTitle);

                // setup the link icon
                TextView linkView = view.findViewById(R.id.edit_action_content);
                linkView.setOnClickListener(vh);
                linkView.setText(R.string.myh_rename_clickable);

                break;

            case GROUP_INFO:

                top = vh.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xm);
                view.setPaddingRelative(0, top, 0 , 0);

                TextView labelView = view.findViewById(R.id.name);
                labelView.setText(R.string.in_the_group);
                labelView.setTextAppearance(view.getContext(), R.style.StrongText);

                TextView groupNameView = view.findViewById(R.id.edit_action_content);
                groupNameView.setText(device.getGroupName());
                groupNameView.setOnClickListener(vh);
                if (readOnly) {
                    // Clearing all four compound drawables leaves the group name as plain text;
                    // its clicks still reach onClick, which returns early while readOnly.
                    groupNameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }

                break;

            case TITLE_ACCESS_CONTROLS:
            case TITLE_SETTINGS:

                TextView subtitle = view.findViewById(R.id.subheader);
                // Both title constants carry a string, but the check keeps the layout's text for
                // any constant without one.
                if (vh.itemType.text != 0) {
                    subtitle.setText(vh.itemType.text);
                }

                break;

            case SETTINGS_ADD_TO_GROUP:
            case SETTINGS_REMOVE_FROM_GROUP:
            case SETTINGS_FORGET:

                // Shows only the title; subtitle and info image are hidden, and the direction icon
                // is left as the layout has it.
                if (vh.itemType.text != 0) {
                    TextView title = view.findViewById(R.id.title);
                    title.setText(vh.itemType.text);
                    view.findViewById(R.id.subtitle).setVisibility(View.GONE);
                    view.findViewById(R.id.info_image).setVisibility(View.GONE);
                }
                break;

            case MESSAGE_CURRENT_DEVICE:

                // Shows only the subtitle with the message, hiding title, info image and direction
                // icon, so the row reads as plain text.
                if (vh.itemType.text != 0) {
                    view.findViewById(R.id.title).setVisibility(View.GONE);
                    view.findViewById(R.id.info_image).setVisibility(View.GONE);
                    TextView fSubtitle = view.findViewById(R.id.subtitle);
                    fSubtitle.setText(vh.itemType.text);
                    view.findViewById(R.id.direction_icon).setVisibility(View.GONE);
                }
                break;

            case MESSAGE_DEVICE_IN_A_GROUP:

                if (vh.itemType.text != 0) {
                    view.findViewById(R.id.title).setVisibility(View.GONE);
                    TextView groupSubtitle = view.findViewById(R.id.subtitle);
                    // The string resource is a format taking the device name as its argument.
                    groupSubtitle.setText(res.getString(vh.itemType.text, device.getDeviceName()));
                    view.findViewById(R.id.info_image).setVisibility(View.GONE);
                    // Both branches set the icon, so a recycled view never keeps the previous
                    // bind's visibility.
                    if (readOnly) {
                        view.findViewById(R.id.direction_icon).setVisibility(View.GONE);
                    }
                    else {
                        view.findViewById(R.id.direction_icon).setVisibility(View.VISIBLE);
                    }
                }
                break;

            case ACCESS_CONTROLS:

                // onCreateViewHolder builds this row as a DeviceCell, so the cast holds.
                DeviceCell deviceCell = (DeviceCell)view;

                deviceCell.setIsinvokedFromGroup(false);
                deviceCell.setTotalCustomScheduleCount(totalCustomScheduleCount);
                deviceCell.setListener(listener);
                deviceCell.setOwner(device);
                break;

            case SETTINGS_CHOP2_BOOST:

                Switch toggle = view.findViewById(R.id.list_item_switch);
                // Detaching the listener first stops setChecked from firing onCheckedChanged,
                // which would otherwise send a CHOP2_BOOST_TOGGLE event that the user never made.
                toggle.setOnCheckedChangeListener(null);

                toggle.setChecked(device.isHybridBoostEnabled());
                toggle.setOnCheckedChangeListener(vh);

                TextView switchLabel = view.findViewById(R.id.list_item_switch_label);
                switchLabel.setText(R.string.myh_speed_boost);

                TextView switchLink = view.findViewById(R.id.list_item_switch_link);
                switchLink.setText(R.string.myh_understand_speed_boost);
                // The link shares this holder as click listener, and onClick maps
                // SETTINGS_CHOP2_BOOST to CHOP2_BOOST_HELP instead of the row's own toggle event.
                switchLink.setOnClickListener(vh);
                break;

            case CONNECTION_DETAILS:

                ConnectionExpandableView cView = (ConnectionExpandableView)(vh.itemView);
                ArrayList<StringPair> data = new ArrayList<>();

                String title;

                // When online, the title is about_this_connection and there are two or three
                // pairs: connected-to (only if DataCache finds the parent disc), then IP and MAC.
                // When offline, the title is about_this_device with two pairs: last connected and
                // MAC.
                if (device.isOnline()) {

                    title = res.getString(R.string.about_this_connection);
                    cView.setTitle(title);

                    Disc disc = DataCache.INSTANCE.getDiscById(device.getParentDiscId());

                    if (disc != null) {
                        data.add(new StringPair(res.getString(R.string.connected_to), disc.getName()));
                    }

                    data.add(new StringPair(res.getString( R.string.ip_address), device.getDeviceIp()));
                    data.add(new StringPair(res.getString( R.string.mac_address), device.getMacAddress()));

                } else {

                    title = res.getString(R.string.about_this_device);
                    cView.setTitle(title);

                    // Short date and short time in the default locale, applied to the last-seen
                    // value from the device.
                    DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
                    data.add(new StringPair(res.getString(R.string.last_connected), formatter.format(device.getLastSeenTime())));
                    data.add(new StringPair(res.getString(R.string.mac_address), device.getMacAddress()));
                }

                cView.setExpandableData(data);
                break;

            default:

                // Every constant has a case above, so this branch runs only for one added without
                // a case. It sets the text on a plain TextView view, or logs the mismatch.
                if (vh.itemType.text != 0) {

                    if (vh.itemView instanceof TextView) {
                        TextView text = (TextView) vh.itemView;
                        text.setText(vh.itemType.text);
                    } else {

                        MisLog.reportError(
                                String.format("%s has text %s",
                                        vh.itemType.toString(),
                                        res.getString(vh.itemType.text)));
                    }
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is an ordinal produced by getItemViewType, so it indexes values() directly.
        DeviceInfoItemType item = DeviceInfoItemType.values()[viewType];

        View view;

        Context context = parent.getContext();

        switch (item) {

            case TITLE_ACCESS_CONTROLS:
            case TITLE_SETTINGS:
                view = LayoutInflater.from(context).inflate(R.layout.menu_list_subheader_section, parent, false);break;

            case MESSAGE_CURRENT_DEVICE:
            case MESSAGE_DEVICE_IN_A_GROUP:
            case SETTINGS_ADD_TO_GROUP:
            case SETTINGS_REMOVE_FROM_GROUP:
            case SETTINGS_FORGET:
                view = LayoutInflater.from(context).inflate(R.layout.layout_button_row_type1, parent, false);
                break;

            case SETTINGS_CHOP2_BOOST:

                // Inflate the regular view cell item
                view = LayoutInflater.from(context).inflate(R.layout.list_item_toggle_switch, parent, false);
                break;

            case ACCESS_CONTROLS:
                // Built in code rather than inflated; onBindViewHolder sets its listener, owner
                // and schedule count afterwards.
                view = new DeviceCell(context, totalCustomScheduleCount);
                break;

            case DEVICE_NAME:
            case GROUP_INFO:
                view = LayoutInflater.from(context).inflate(R.layout.list_item_title_and_coloured_link, parent, false);
                break;

            case CONNECTION_DETAILS:
                view = new ConnectionExpandableView(context);
                break;

            default:
                // Fallback row labelled with the constant's name; every current constant has its
                // own case above, so none of them reaches it.
                view = new MenuListRow(context, item.toString());
                break;
        }

        // Rows span the list's width and wrap their content height, whatever the inflated layout
        // declared.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return new DeviceInfoViewHolder(view, item);
    }

    /**
     * ViewHolder that also acts for listening of events taking place on the instantiated views.
     */
    public class DeviceInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        /**
         * Fixed for the holder's life; since view type equals ordinal, RecyclerView reuses a
         * holder only for rows of the same type.
         */
        public final DeviceInfoItemType itemType;

        public DeviceInfoViewHolder(View v, DeviceInfoItemType type) {

            super(v);
            itemType = type;
        }

        /**
         * Fires only for changes after bind, since bind detaches this listener around setChecked.
         * isChecked is not forwarded; only the event and device are passed.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            ((DeviceInfoFragment)listener).onDeviceInfoEvent(DeviceInfoEvent.CHOP2_BOOST_TOGGLE, device);
        }

        @Override
        public void onClick(View v) {

            // For DEVICE_NAME the click comes from the link and yields RENAME; for GROUP_INFO it
            // yields ROUTE_TO_GROUP.
            DeviceInfoEvent event = itemType.event;

            // Bind attaches this handler only to interactive rows and the DEVICE_NAME and
            // GROUP_INFO links, so a null event here means a handler reached a display-only row.
            if (event == null) {
                MisLog.reportError("DeviceInfoAdapter::null " + itemType.toString());
                return;
            }
            else {
                // In read-only mode, group navigation is blocked for both the group link and the
                // group message row; other events still pass.
                if (readOnly && (itemType == DeviceInfoItemType.MESSAGE_DEVICE_IN_A_GROUP || itemType == DeviceInfoItemType.GROUP_INFO)) {
                    return;
                }

                // The switch's own changes go through onCheckedChanged, so a click here can only
                // be the help link.
                if (itemType == DeviceInfoItemType.SETTINGS_CHOP2_BOOST) {
                    ((DeviceInfoFragment)listener).onDeviceInfoEvent(DeviceInfoEvent.CHOP2_BOOST_HELP, device);
                } else {

                    ((DeviceInfoFragment)listener).onDeviceInfoEvent(event, device);
                }
            }
        }
    }
}
