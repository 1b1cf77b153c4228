/*
 * Builds the device tab's sectioned list: an optional groups section, then the online devices with
 * a show-more or show-less toggle beyond five entries, then an optional add-group link, and
 * finally a row that leads to the offline devices. rebuildItems flattens the current groups,
 * online and offline lists and the flags into the items list of SectionItemType values. Each enum
 * ordinal doubles as the RecyclerView view type, so onCreateViewHolder picks a layout per type and
 * onBindViewHolder fills it from the same lists. Positions are mapped back to data through fixed
 * offsets: groups start at 1 and online devices at onlineSectionStart. Clicks either reach the
 * listener, which must be a DeviceTabFragment, as bundles passed to its router, or go back into
 * rebuildItems for the show toggle, followed by a delayed scroll.
 */
package app.device.info;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.base.WifiUtils;
import app.device.ui.DeviceTabFragment;
import app.analytics2.HubManager;
import app.ui.dialog.MenuListRow;
import app.log.MisLog;
import app.ui.BaseFragment;
import common.util.BillingUtils;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Group;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Class building a list of sections and list items by converting the item types into the matching UI views.
 */
public class DeviceSectionAdapter extends RecyclerView.Adapter {
    /**
     * The number of online devices shown before a show-more row appears. A list of exactly five
     * shows every row and no toggle.
     */
    public static final int SHOW_MORE_COUNT = 5;

    /**
     * The flattened row model produced by rebuildItems; its index is the adapter position.
     */
    public ArrayList<SectionItemType> items = new ArrayList<>();
    /**
     * Callers fill these lists and then call rebuildItems. Binding reads the lists directly, so
     * changing them without a rebuild leaves the item positions and the data out of step.
     */
    public ArrayList<Group> groups = new ArrayList<>();
    public ArrayList<Device> onlineDevices = new ArrayList<>();
    public ArrayList<Device> offlineDevices = new ArrayList<>();
    public boolean groupsEnabled;
    /**
     * Once the group count reaches this value, MAX_GROUP_MESSAGE is shown and ADD_GROUP_LINK is
     * left out.
     */
    public int maxGroups;
    /**
     * Adapter position of the first online device row, set by rebuildItems. Binding,
     * OnlineDeviceClickListener and both scroll runnables compute positions from it.
     */
    public int onlineSectionStart;
    /**
     * When true, a list longer than SHOW_MORE_COUNT is cut to its first five devices followed by
     * SHOW_MORE_DEVICES. When false, every device is listed followed by SHOW_LESS_DEVICES. It
     * starts true, so the cut form shows first.
     */
    public boolean showAllOnline = true;

    /**
     * Declares no methods; every use casts the listener to DeviceTabFragment.
     */
    public interface SectionActionListener {
    }

    /**
     * The only value passed as device_list_type when the offline list is opened.
     */
    public enum DeviceListFilter {
        OFFLINE
    }

    /**
     * Row kinds. The ordinal is the view type, and both getItemViewType and onCreateViewHolder go
     * through ordinal, so they stay consistent. Constants without a label keep text at 0.
     */
    public enum SectionItemType {
        GROUPS_TITLE(R.plurals.group_list_title),
        GROUPS_DESCRIPTION,
        GROUP_LIST_ITEM,
        MAX_GROUP_MESSAGE(R.string.max_group_desc),
        ONLINE_DEVICES_TITLE(R.plurals.device_list_title),
        NO_DEVICES_MESSAGE(R.string.no_devices_error_text),
        ONLINE_DEVICE_LIST_ITEM,
        SHOW_MORE_DEVICES,
        SHOW_LESS_DEVICES,
        ADD_GROUP_LINK,
        OFFLINE_DEVICES;

        /**
         * Holds either a plurals or a string resource id, depending on the constant: the two title
         * constants use plurals and the message constants use strings.
         */
        @PluralsRes
        @StringRes
        public int text;

        SectionItemType() {
            // no label
        }

        SectionItemType(@PluralsRes @StringRes int text) {
            this.text = text;
        }
    }

    public final DeviceSectionAdapter.SectionActionListener listener;

    /**
     * Remembers the row kind the holder was created for. RecyclerView reuses a holder only for the
     * same view type, so itemType matches every position the holder is bound to.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public SectionItemType itemType;

        // the adapter this holder belongs to
        final DeviceSectionAdapter adapter = DeviceSectionAdapter.this;

        /**
         * Opens the offline device list. It tracks an OfflineDevices event, then builds a bundle
         * holding action DEVICE_LIST, the OFFLINE filter and offlineDevices as a parcelable list,
         * and hands it to the fragment's router.
         */
        public View.OnClickListener offlineClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (itemType) {
                    case OFFLINE_DEVICES:
                        DeviceListFilter filter = DeviceSectionAdapter.DeviceListFilter.OFFLINE;
                        // Throws ClassCastException if the listener is not a DeviceTabFragment,
                        // and NullPointerException through requireNonNull if it is null.
                        BaseFragment fragment = (DeviceTabFragment) listener;
                        Objects.requireNonNull(fragment);
                        if (filter == DeviceListFilter.OFFLINE) {
                            HubManager.getInstance().trackEvent("OfflineDevices");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(BaseFragment.ACTION_KEY, DeviceTabFragment.DeviceTabSection.DEVICE_LIST);
                        bundle.putSerializable("device_list_type", filter);
                        bundle.putParcelableArrayList("device_list", offlineDevices);
                        fragment.router.navigateWithBundle(fragment, bundle);
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * Shared by the show-more, show-less and add-group rows; it tells them apart by itemType.
         */
        public View.OnClickListener actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (itemType) {
                    case SHOW_MORE_DEVICES:
                        // Show-more clears showAllOnline so that rebuildItems lists every device,
                        // then scrolls to onlineSectionStart + 5, the first row past the original
                        // five.
                        showAllOnline = false;
                        rebuildItems();
                        // The Handler is bound to the clicking thread's Looper, and the scroll is
                        // posted 200 ms later instead of run at once.
                        new Handler().postDelayed(new ScrollForwardRunnable(DeviceSectionAdapter.this), 200);
                        break;
                    case SHOW_LESS_DEVICES:
                        // Restores the five-row form, then scrolls to the online devices title,
                        // one position above onlineSectionStart.
                        showAllOnline = true;
                        rebuildItems();
                        new Handler().postDelayed(new ScrollBackRunnable(DeviceSectionAdapter.this), 200);
                        break;
                    case ADD_GROUP_LINK:
                        BaseFragment fragment = (DeviceTabFragment) listener;
                        Objects.requireNonNull(fragment);
                        // Tracks CreateGroup and looks up a MisLog event code before navigating
                        // with action ADD_GROUP.
                        HubManager.getInstance().trackEvent("CreateGroup");
                        MisLog.findEventByCode("WHW_HS_ADD_GROUP_STARTED");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(BaseFragment.ACTION_KEY, DeviceTabFragment.DeviceTabSection.ADD_GROUP);
                        fragment.router.navigateWithBundle(fragment, bundle);
                        break;
                    default:
                        break;
                }
            }
        };

        public SectionViewHolder(View itemView, SectionItemType itemType) {
            super(itemView);
            this.itemType = itemType;
        }
    }

    public DeviceSectionAdapter(DeviceSectionAdapter.SectionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the entire list of item types and refreshes the adapter.
     */
    public final void rebuildItems() {
        // Clears and refills the whole model. The order of the adds below fixes every position
        // offset that binding and click handling rely on.
        items.clear();

        //render section title and if needed just rows
        if (groupsEnabled && groups.size() > 0) {
            items.add(SectionItemType.GROUPS_TITLE);

            // The loop variable is unused; one row is added per group.
            for (Group group : groups) {
                items.add(SectionItemType.GROUP_LIST_ITEM);
            }

            // show unable to create groups message if applicable
            if (groups.size() >= maxGroups) {
                items.add(SectionItemType.MAX_GROUP_MESSAGE);
            }
        }

        // Add the header even when there are no devices
        items.add(SectionItemType.ONLINE_DEVICES_TITLE);
        // Recorded right after the online title so that it points at the first device row.
        // Example: groups enabled, two groups and maxGroups 2 put the title, the two group rows
        // and the max message at positions 0 to 3 and the online title at 4, so onlineSectionStart
        // is 5.
        onlineSectionStart = items.size();

        // With no online devices, the message row sits at onlineSectionStart.
        if (onlineDevices.size() == 0) {
            items.add(SectionItemType.NO_DEVICES_MESSAGE);
        } else {
            // Continuing the example with seven devices: showAllOnline true adds device rows 5 to
            // 9 and SHOW_MORE_DEVICES at 10; false adds rows 5 to 11 and SHOW_LESS_DEVICES at 12.
            if (onlineDevices.size() > SHOW_MORE_COUNT) {
                if (showAllOnline) {
                    for (int i = 0; i < SHOW_MORE_COUNT; i++) {
                        items.add(SectionItemType.ONLINE_DEVICE_LIST_ITEM);
                    }
                    items.add(SectionItemType.SHOW_MORE_DEVICES);
                } else {
                    for (int i = 0; i < onlineDevices.size(); i++) {
                        items.add(SectionItemType.ONLINE_DEVICE_LIST_ITEM);
                    }
                    items.add(SectionItemType.SHOW_LESS_DEVICES);
                }
            } else {
                for (int i = 0; i < onlineDevices.size(); i++) {
                    items.add(SectionItemType.ONLINE_DEVICE_LIST_ITEM);
                }
            }
        }

        // groups related things
        if (groupsEnabled && groups.size() < maxGroups) {
            items.add(SectionItemType.ADD_GROUP_LINK);
        }

        // The offline row is always last, even when the offline list is empty.
        items.add(SectionItemType.OFFLINE_DEVICES);

        // A full refresh, since any number of rows may have moved.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal becomes the view type, and onCreateViewHolder converts it back with
        // values()[viewType].
        return items.get(position).ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionHolder = (SectionViewHolder) holder;
        Resources res = sectionHolder.itemView.getContext().getResources();
        String text;

        // Switches on the holder's stored type rather than on items.get(position); the two agree
        // because holders are matched by view type.
        switch (sectionHolder.itemType) {
            case GROUPS_TITLE:
            case ONLINE_DEVICES_TITLE:
                // sub header
                if (sectionHolder.itemType.text != 0) {
                    int deviceCount;

                    // The group title takes the plural form without a format argument and adds the
                    // count itself, only when it is nonzero: three groups give "3 " followed by
                    // the plural text. The online title passes the count as both the quantity and
                    // the argument.
                    if (sectionHolder.itemType == SectionItemType.GROUPS_TITLE) {
                        deviceCount = groups.size();

                        text = res.getQuantityString(sectionHolder.itemType.text, deviceCount);

                        if (deviceCount != 0) {
                            text = deviceCount + " " + text;
                        }
                    } else {
                        deviceCount = onlineDevices.size();
                        text = res.getQuantityString(R.plurals.device_list_title, deviceCount, deviceCount);
                    }

                    TextView subHeader = sectionHolder.itemView.findViewById(R.id.subheader);
                    subHeader.setText(text);
                }
                break;
            case GROUP_LIST_ITEM:
                // group list item
                final Group group = groups.get(position - 1);
                View itemView = sectionHolder.itemView;
                final Context context = itemView.getContext();

                TextView title = sectionHolder.itemView.findViewById(R.id.title);
                title.setText(group.getGroupName());

                final TextView subTitle = itemView.findViewById(R.id.subtitle);
                ImageView titleImage = itemView.findViewById(R.id.info_image);

                titleImage.setVisibility(View.VISIBLE);
                Objects.requireNonNull(HubManager.getInstance());
                titleImage.setImageResource(R.drawable.ic_mobile_icon_purple);

                // Computed first because two of the three subtitle branches below use it.
                String onlineDeviceCountFormat = context.getResources().getQuantityString(R.plurals.device_count,
                        group.getDeviceCount(), group.getDeviceCount());

                // A global pause takes precedence over a timed one. A timed pause shows the
                // until-text in purple followed by " - " and the device count, and an active group
                // shows only the count in grey.
                if (group.getAccessControl().isPauseTypeGlobal()) {
                    subTitle.setText(itemView.getResources().getString(R.string.whw_paused_state));
                    subTitle.setTextColor(context.getResources().getColor(R.color.myh_btPurple));
                } else if (group.isPaused()) {
                    // pausedTill is split into hours and minutes: 5400 gives 5400 / 3600 = 1 hour
                    // and (5400 % 3600) / 60 = 30 minutes.
                    final int pausedTillSeconds = group.getAccessControl().getPausedTill();
                    final int pausedTillHours = pausedTillSeconds / 3600;
                    final int pausedTillMinutes = (pausedTillSeconds % 3600) / 60;

                    String text1 = context.getString(R.string.whw_paused_until, pausedTillHours, pausedTillMinutes);

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(text1);

                    // Only the until-text is coloured; the separator and count appended after it
                    // keep the default colour.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.myh_btPurple)), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builder.append(" - ").append(onlineDeviceCountFormat);

                    subTitle.setText(builder);
                } else {
                    subTitle.setText(onlineDeviceCountFormat);
                    subTitle.setTextColor(context.getResources().getColor(R.color.myh_brownishGrey));
                }

                // GroupSelectListener receives the holder and this bind's group.
                itemView.setOnClickListener(new GroupSelectListener(sectionHolder, group));

                break;
            case GROUPS_DESCRIPTION:
            case NO_DEVICES_MESSAGE:
            case MAX_GROUP_MESSAGE:
                // description
                // hide item's specialized views
                itemView = sectionHolder.itemView;
                itemView.findViewById(R.id.title).setVisibility(View.GONE);
                itemView.findViewById(R.id.info_image).setVisibility(View.GONE);
                itemView.findViewById(R.id.direction_icon).setVisibility(View.GONE);

                TextView subtitle = itemView.findViewById(R.id.subtitle);

                // GROUPS_DESCRIPTION formats maxGroups into its text; the other two use their
                // constant's string resource directly.
                if (sectionHolder.itemType == SectionItemType.GROUPS_DESCRIPTION) {
                    text = res.getString(R.string.group_description, maxGroups);
                    subtitle.setText(text);
                } else {
                    subtitle.setText(sectionHolder.itemType.text);
                }
                break;
            case ONLINE_DEVICE_LIST_ITEM:
                // list item
                Device onlineDevice = onlineDevices.get(position - onlineSectionStart);

                // find device's group
                Group onlineDeviceGroup = null;

                // Group ids are compared ignoring case. A device with no group id matches nothing
                // and leaves onlineDeviceGroup null.
                for (Group tmpGroup : groups) {
                    if (onlineDevice.getGroupId() != null && onlineDevice.getGroupId().equalsIgnoreCase(tmpGroup.getGroupId())) {
                        onlineDeviceGroup = tmpGroup;
                        break;
                    }
                }

                itemView = sectionHolder.itemView;
                res = itemView.getContext().getResources();

                title = itemView.findViewById(R.id.title);
                title.setText(onlineDevice.getDeviceName());

                subtitle = itemView.findViewById(R.id.subtitle);
                // Reset to visible on every bind because the last branch below may have hidden it
                // on a recycled row.
                subtitle.setVisibility(View.VISIBLE);

                titleImage = itemView.findViewById(R.id.info_image);
                TextView statusText = itemView.findViewById(R.id.info_text);

                titleImage.setImageResource(WifiUtils.getDeviceIcon(onlineDevice));

                // device status - paused, online or offline
                if (onlineDevice.isPaused()) {
                    BillingUtils.setColoredText(res, R.string.whw_paused_state, statusText, R.color.cw_ActiveColor);
                } else if (onlineDevice.isOnline()) {
                    BillingUtils.setColoredText(res, R.string.online, statusText, R.color.myh_btGreen);
                } else {
                    BillingUtils.setColoredText(res, R.string.offline, statusText, R.color.myh_brownishGrey);
                }

                // sub title - in group x or paused until
                if (onlineDevice.getGroupId() != null) {
                    subtitle.setText(res.getString(R.string.in_group, onlineDevice.getGroupName()));
                    subtitle.setTextColor(res.getColor(R.color.myh_brownishGrey));

                    if (onlineDeviceGroup != null && onlineDeviceGroup.isPaused()) {
                        BillingUtils.setColoredText(res, R.string.whw_paused_state, statusText, R.color.cw_ActiveColor);
                        titleImage.setImageResource(R.drawable.ic_icons_pause_purple);
                    }
                } else if (onlineDevice.isPaused()) {
                    if (onlineDevice.getAccessControl().isPauseTypeGlobal()) {
                        subtitle.setText(res.getString(R.string.whw_paused_state));
                    } else {
                        int pausedHours = onlineDevice.getAccessControl().getPausedTill() / 3600;
                        int pausedMinutes = (onlineDevice.getAccessControl().getPausedTill() % 3600) / 60;
                        subtitle.setText(res.getString(R.string.whw_paused_until, pausedHours, pausedMinutes));
                    }
                    subtitle.setTextColor(res.getColor(R.color.cw_ActiveColor));
                } else {
                    subtitle.setVisibility(View.GONE);
                }

                ImageView actionButton = itemView.findViewById(R.id.action_button);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setImageDrawable(res.getDrawable(R.drawable.chevron_right));

                // The listener reads the holder's adapter position at tap time, not the position
                // bound here.
                itemView.setOnClickListener(new OnlineDeviceClickListener(sectionHolder));
                break;
            case SHOW_MORE_DEVICES:
                // Both toggle rows use actionClickListener, which chooses its branch by the
                // holder's itemType.
                Button showMoreAddButton = sectionHolder.itemView.findViewById(R.id.action_button);
                showMoreAddButton.setText(res.getString(R.string.show_more_devices));
                showMoreAddButton.setOnClickListener(sectionHolder.actionClickListener);
                break;
            case SHOW_LESS_DEVICES:
                Button showLessAddButton = sectionHolder.itemView.findViewById(R.id.action_button);
                showLessAddButton.setText(res.getString(R.string.show_less_devices));
                showLessAddButton.setOnClickListener(sectionHolder.actionClickListener);
                break;
            case ADD_GROUP_LINK:
                // add group link
                TextView groupTitle = sectionHolder.itemView.findViewById(R.id.title);
                groupTitle.setText(res.getString(R.string.create_a_group_title));
                TextView groupSubtitle = sectionHolder.itemView.findViewById(R.id.subtitle);
                groupSubtitle.setText(res.getString(R.string.create_a_group_subtitle));
                titleImage = sectionHolder.itemView.findViewById(R.id.info_image);
                titleImage.setVisibility(View.VISIBLE);
                titleImage.setImageResource(R.drawable.ic_cw_setup_new_disc_dashboard);
                titleImage.setPadding(0, 0, 20, 0);
                // A tap anywhere on the row goes to actionClickListener's ADD_GROUP_LINK branch.
                sectionHolder.itemView.setOnClickListener(sectionHolder.actionClickListener);
                break;
            case OFFLINE_DEVICES:
                itemView = sectionHolder.itemView;
                title = itemView.findViewById(R.id.title);
                int offlineDeviceCount = offlineDevices.size();
                // The offline count is both the plural quantity and the format argument.
                title.setText(res.getQuantityString(R.plurals.offline_devices, offlineDeviceCount, offlineDeviceCount));
                subtitle = itemView.findViewById(R.id.subtitle);
                subtitle.setText(res.getString(R.string.see_offline_devices_subtitle));
                titleImage = itemView.findViewById(R.id.info_image);
                Objects.requireNonNull(HubManager.getInstance());
                titleImage.setImageResource(R.drawable.ic_mobile_icon_grey);
                sectionHolder.itemView.setOnClickListener(sectionHolder.offlineClickListener);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType; a view type outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        SectionItemType type = SectionItemType.values()[viewType];

        View view;
        Context context = parent.getContext();

        // Titles use the subheader layout, device rows the device cell and the toggles the
        // show-more button. The message, group, add-group and offline rows use the button-row
        // layout.
        switch (type) {
            case ONLINE_DEVICES_TITLE:
            case GROUPS_TITLE:
                // subtitle
                view = LayoutInflater.from(context).inflate(R.layout.menu_list_subheader_section, parent, false);
                break;
            case NO_DEVICES_MESSAGE:
            case ADD_GROUP_LINK:
                // Description or link
                view = LayoutInflater.from(context).inflate(R.layout.layout_button_row_type1, parent, false);
                break;
            case GROUPS_DESCRIPTION:
            case MAX_GROUP_MESSAGE:
                // Description
                view = LayoutInflater.from(context).inflate(R.layout.layout_button_row_type1, parent, false);
                break;
            case ONLINE_DEVICE_LIST_ITEM:
                // list item
                view = LayoutInflater.from(context).inflate(R.layout.layout_device_cell, parent, false);
                break;
            case SHOW_MORE_DEVICES:
            case SHOW_LESS_DEVICES:
                // show more / show less button
                view = LayoutInflater.from(context).inflate(R.layout.layout_show_more_button, parent, false);
                break;
            case GROUP_LIST_ITEM:
                // list item
                view = LayoutInflater.from(context).inflate(R.layout.layout_button_row_type1, parent, false);
                break;
            case OFFLINE_DEVICES:
                // list item
                view = LayoutInflater.from(context).inflate(R.layout.layout_button_row_type1, parent, false);
                break;
            default:
                // Reached only by a constant not listed in the cases above, which gets a
                // MenuListRow labelled with the constant's name.
                view = new MenuListRow(context, type.name());
                break;
        }

        // Full width and wrapping height, applied to every created view.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new SectionViewHolder(view, type);
    }
}
