/*
 * Shows the settings menu for one disc or the hub, identified by an id read from the arguments in
 * onCreate. When onStateValid runs, the disc is looked up in the shared cache, and the cache's
 * disc list is refreshed first if the disc is missing. The menu is then built and a device-list
 * request is started; its callback stores the device count and rebuilds the menu when the count
 * changed. Menu rows carry their SettingsItemType ordinal, which the click listener turns back
 * into a type to open a dialog or navigate through navigateToSetting. Renaming is delegated to a
 * helper that reports back through the RenameListener callbacks, which toggle an overlay and show
 * the outcome.
 */
package app.disc.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.settings.base.BaseStateFragment;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.hub.setup.DashboardIcon;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MenuItem2;
import app.ui.dialog.MenuListAdapter;
import app.disc.setup2.RenameDiscHelper;
import app.error2.ErrorHandler;
import app.log.MisLog;
import app.disc.model.DataCache;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.ConnectionStripView;
import com.bt.myhlib.widgets.DiscImage;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.SignalStrength;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;

import java.util.ArrayList;

public class DiscSettingsFragment extends BaseStateFragment implements RenameDiscHelper.RenameListener {
    public static final String DISC_ID_ARG = DiscSettingsFragment.class.getCanonicalName().concat("disc_id");

    /**
     * Rows store ordinal() of these constants and the click listener maps back with values(), so
     * reordering or inserting constants changes which setting a row opens.
     */
    public enum SettingsItemType {
        DEVICE_LIST,
        RENAME_DISC,
        UPDATE_LED,
        LIGHTS_MEANING,
        REPOSITION,
        ADMIN_PASSWORD,
        HUB_DETAILS,
        HELP,
        REMOVE,
        DISC_DETAILS,
    }

    public View rootView;
    public LoadingOverlay renameOverlay;

    public ListView menuList;
    public ImageView headerImage;
    public TextView headerName;
    public ConnectionStripView connectionStrip;

    public String discId;
    public Disc disc;
    public RenameDiscHelper renameController;

    public ArrayList<MenuItem2> menuItems;
    /**
     * -1 means not loaded yet: the devices row then shows no count and is built with a false flag.
     */
    public int connectedDeviceCount = -1;
    public String lightLabel;

    /**
     * Passes the chosen type under ACTION_KEY along with the disc id, and the router decides the
     * destination. With no disc loaded it reports the problem and does not navigate.
     */
    public static void navigateToSetting(DiscSettingsFragment fragment, SettingsItemType setting) {
        if (fragment.disc == null) {
            MisLog.reportError("DiscSettings.Route.Disc_Null");
            return;
        }

        Bundle args = new Bundle();
        args.putSerializable(BaseFragment.ACTION_KEY, setting);
        args.putString(DISC_ID_ARG, fragment.disc.getDiscId());
        fragment.router.navigateWithBundle(fragment, args);
    }

    @Override
    public void onRenamed(String name) {
        // The overlay is hidden before the safety check, so it is cleared even when the dialog is
        // skipped.
        renameOverlay.setVisibility(View.GONE);
        if (isFragmentSafe()) {
            DialogFactory dialog = DialogFactory.create(R.string.rename_success_disc,
                                                        R.string.myh_ok,
                                                        0,
                                                        R.drawable.ic_icon_round_tick,
                                                        true);
            dialog.show(getParentFragment().getChildFragmentManager(), "RENAME_DEVICE");

            // update UI with the latest device name
            headerName.setText(name);
        }
    }

    @Override
    public void onRenameError(String name, ErrorResponse error) {
        renameOverlay.setVisibility(View.GONE);

        if (isFragmentSafe()) {
            ErrorHandler.getInstance().logInlineError("DISC_EDIT_NAME_FAILURE");
        }
    }

    @Override
    public void onRenaming(String name) {
        // Called when a rename starts; the overlay stays up until onRenamed or onRenameError hides
        // it.
        renameOverlay.setVisibility(View.VISIBLE);
        FragmentNavigator.INSTANCE.hideInlineContainer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper exists only after onResume or a rename click; results arriving before then
        // are dropped.
        if (renameController != null) {
            renameController.handleActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            discId = getArguments().getString(DISC_ID_ARG);
        }

        // A missing id is only reported; later cache lookups then run with a null or empty id.
        if (discId == null || discId.length() == 0) {
            MisLog.reportError("No disc specified");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_generic_disc_settings, container, false);

        renameOverlay = rootView.findViewById(R.id.settings_rename_overlay);
        TextView tv = rootView.findViewById(R.id.loading_overlay_text);
        tv.setText(R.string.myh_renaming);

        menuList = rootView.findViewById(R.id.disc_settings_menu);
        headerImage = rootView.findViewById(R.id.header_image);
        headerName = rootView.findViewById(R.id.header_name);
        connectionStrip = rootView.findViewById(R.id.connected_strip);

        // The listener reads menuList and the other fields of this fragment at click time, so it
        // sees the latest menu.
        menuList.setOnItemClickListener(new SettingsItemClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshState();

        // The disc is re-read after refreshState and a new rename helper is built around it, so
        // the helper holds the latest cached disc, possibly null.
        disc = DataCache.INSTANCE.getDiscById(discId);
        renameController = new RenameDiscHelper(getContext(), this, disc, true);
    }

    public final MenuItem2 buildDevicesItem() {
        String deviceCountStr;
        // For example, -1 gives an empty label and a false flag, 0 gives "(0)" and false, and 3
        // gives "(3)" and true.
        if (connectedDeviceCount >= 0) {
            deviceCountStr = String.format("(%s)", connectedDeviceCount);
        } else {
            deviceCountStr = "";
        }

        return new MenuItem2(getString(R.string.myh_connected_devices),
                deviceCountStr,
                SettingsItemType.DEVICE_LIST.ordinal(),
                connectedDeviceCount > 0);
    }

    public final void loadConnectedDevices() {
        // Building first shows the menu with the current count before the asynchronous device list
        // replies.
        buildMenu();

        if (disc != null) {
            // Asks for the devices of this disc, unsorted; DeviceListCallback updates
            // connectedDeviceCount and rebuilds the menu if the count changed.
            DeviceListAsyncTask task = new DeviceListAsyncTask(
                    DeviceListAsyncTask.DeviceFilter.MYH_DEVICE_FILTER_BY_DISC,
                    DeviceListAsyncTask.SortOrder.MYH_SORT_NONE,
                    disc,
                    null,
                    new DeviceListCallback(this));
            task.execute();
        }
    }

    @Override
    public void onStateValid() {
        disc = DataCache.INSTANCE.getDiscById(discId);

        if (disc == null) {
            DataCache cache = DataCache.INSTANCE;
            // cache.listener is a single field, so this replaces any listener set earlier.
            cache.listener = new DataCache.DataCacheListenerAdapter() {
                @Override
                public void onSuccess() {
                    DataCache cache = DataCache.INSTANCE;
                    disc = cache.getDiscById(discId);

                    // Fall back to the cache's own disc when the id is no longer found
                    if (disc == null) {
                        // buildMenu looks the id up again itself, so this fallback disc feeds only
                        // the device-list request.
                        disc = cache.disc;
                    }

                    loadConnectedDevices();
                }

                @Override
                public void onError(ErrorResponse error) {
                    // Nothing for now
                }
            };

            cache.refreshDiscList();
            return;
        }

        loadConnectedDevices();
    }

    /**
     * Fills the header name, image and connection strip; connColor is a color resource resolved
     * here.
     */
    public final void setHeader(String text, int image, int connText,
                           int connColor, int connIcon) {
        headerName.setText(text);
        headerImage.setImageResource(image);
        connectionStrip.setText(connText);
        connectionStrip.setConnectionStripBackgroundColor(getResources().getColor(connColor));
        connectionStrip.setConnectionStripeIcon(connIcon);
    }

    @SuppressLint("DefaultLocale")
    public final void buildMenu() {
        // The disc is re-read from the cache on every rebuild, so a rebuild triggered by the
        // device callback picks up changes such as a new brightness.
        disc = DataCache.INSTANCE.getDiscById(discId);
        if (disc == null) {
            MisLog.reportError("DISC_NULL_IN_DISC_SETTINGS");
            return;
        }

        DiscImage discImage = rootView.findViewById(R.id.header_image);
        discImage.setDisc(disc);

        menuItems = new ArrayList<>();

        String[] lightOptions = { "Off", "Low", "High" };
        // Defaults to "Low" when the stored brightness is 3 or more; for example, 0 gives "Off"
        // and 2 gives "High".
        lightLabel = lightOptions[1];
        if (disc.getLightInfo().getBrightness() < 3) {
            lightLabel = lightOptions[disc.getLightInfo().getBrightness()];
        }

        int title = disc.isMaster() ? R.string.cw_manager_hub_toolbar : R.string.cw_manager_wifi_disc_toolbar;
        setToolbarTitle(title);

        // Hub rows, in this order: light, light meaning, admin password, devices, hub details.
        if (disc.isMasterDisc()) {
            setHeader(getString(R.string.myh_smart_hub),
                    getFlagIconRes(DashboardIcon.HUB_ICON_DASHBOARD),
                    R.string.myh_hub_connected_text, R.color.cw_connection_status_excellent_color,
                    R.drawable.ic_icon_btb_white_check_mark);

            menuItems.add(new MenuItem2(getString(R.string.myh_disc_light_setting,
                    getString(R.string.cw_hub)), lightLabel,
                    SettingsItemType.UPDATE_LED.ordinal(), true));
            menuItems.add(new MenuItem2(getString(R.string.settings_light_meaning),
                    SettingsItemType.LIGHTS_MEANING.ordinal()));

            menuItems.add(new MenuItem2(getString(R.string.myh_change_admin_password_title), SettingsItemType.ADMIN_PASSWORD.ordinal()));

            menuItems.add(buildDevicesItem());
            menuItems.add(new MenuItem2(getString(R.string
                    .myh_hub_details), null, SettingsItemType.HUB_DETAILS.ordinal(), true));
        } else {
            // Header depends on the position of the signal strength in its enum
            switch (disc.getWifiSignalStrength().ordinal()) {
                // Ordinals 2 and 3 share the good header; an ordinal outside 0 to 4 makes no
                // setHeader call, leaving the header as it was.
                case 0:
                    setHeader(disc.getName(),
                            getFlagIconRes(DashboardIcon.DISC_DISCONNECTION_DASHBOARD),
                            R.string.cw_connection_status_error_notconnected,
                            R.color.cw_connection_status_errornotconnected_color,
                            R.drawable.ic_cw_connection_error_info_white);
                    break;

                case 1:
                    setHeader(disc.getName(),
                            getFlagIconRes(DashboardIcon.DISC_CONNECTION_POOR_DASHBOARD),
                            R.string.cw_connection_status_weak,
                            R.color.cw_connection_status_weak_color,
                            R.drawable.ic_cw_connection_weak_info_white);
                    break;

                case 2:
                case 3:
                    setHeader(disc.getName(),
                            getFlagIconRes(DashboardIcon.DISC_CONNECTION_GOOD_DASHBOARD),
                            R.string.cw_connection_status_good,
                            R.color.cw_connection_status_good_color,
                            R.drawable.ic_icon_btb_white_check_mark);
                    break;

                case 4:
                    setHeader(disc.getName(),
                            getFlagIconRes(DashboardIcon.DISC_CONNECTION_EXCELLENT_DASHBOARD),
                            R.string.cw_connection_status_excellent,
                            R.color.cw_connection_status_excellent_color,
                            R.drawable.ic_icon_btb_white_check_mark);
                    break;
            }

            // Rename, light and details rows take isConnected as their flag, so they follow the
            // connection; location and remove always get true.
            boolean isConnected = disc.getWifiSignalStrength() != SignalStrength.DISCONNECTED;
            menuItems.add(new MenuItem2(getString(R.string.myh_disc_rename), null, SettingsItemType.RENAME_DISC.ordinal(), isConnected));
            menuItems.add(new MenuItem2(getString(R.string.myh_change_disc_location), null, SettingsItemType.REPOSITION.ordinal(), true));
            menuItems.add(new MenuItem2(getString(R.string.myh_disc_light_setting,
                    getString(R.string.cw_disc)), lightLabel,
                    SettingsItemType.UPDATE_LED.ordinal(), isConnected));
            menuItems.add(new MenuItem2(getString(R.string.settings_light_meaning), SettingsItemType.LIGHTS_MEANING.ordinal()));

            menuItems.add(buildDevicesItem());
            menuItems.add(new MenuItem2(getString(R.string.myh_disc_details), null, SettingsItemType.DISC_DETAILS.ordinal(), isConnected));
            menuItems.add(new MenuItem2(getString(R.string.myh_disc_settings_remove), null, SettingsItemType.REMOVE.ordinal(), true));
        }

        // A new adapter over a new list replaces the old one on every rebuild.
        MenuListAdapter adapter = new MenuListAdapter(getContext(), menuItems);
        menuList.setAdapter(adapter);
    }

    @NonNull
    @Override
    public String getRouteName() {
        String discId = getArguments().getString(DISC_ID_ARG);
        Disc disc = DataCache.INSTANCE.getDiscById(discId);
        // Unknown ids and missing discs fall back to "DiscSettings"; only a cached hub gives
        // "HubSettings".
        if (discId == null || disc == null) {
            return "DiscSettings";
        }

        return disc.isMaster() ? "HubSettings" : "DiscSettings";
    }
}
