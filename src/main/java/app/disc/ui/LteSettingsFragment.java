/*
 * Shows the LTE disc's settings page: a header with name, image and a coloured connection strip,
 * and a menu of LTE actions. Each resume calls refreshState, and onStateValid rebuilds the header
 * and menu from DataCache's LTE disc. Each menu item carries a MenuAction ordinal that
 * LteSettingsClickListener decodes and returns through navigateWithAction, which hands the action
 * to the router in a bundle.
 */
package app.disc.ui;

import app.ui.BaseFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.disc.model.DataCache;
import app.disc.model.LteDisc;
import app.hub.setup.DashboardIcon;
import app.log.MisLog;
import app.settings.base.BaseStateFragment;
import app.ui.dialog.MenuItem2;
import app.ui.dialog.MenuListAdapter;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.ConnectionStripView;
import com.bt.whw.shared.model.SignalStrength;

import java.util.ArrayList;

public class LteSettingsFragment extends BaseStateFragment {

    public ListView menuList;
    public ArrayList<MenuItem2> menuItems;
    public LteDisc disc;

    public ConnectionStripView connectionStrip;
    public View renameOverlay;
    public ImageView headerImage;
    public TextView headerName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generic_disc_settings, container, false);
        renameOverlay = view.findViewById(R.id.settings_rename_overlay);
        ((TextView)view.findViewById(R.id.loading_overlay_text)).setText(R.string.whw_loading);
        menuList = view.findViewById(R.id.disc_settings_menu);
        headerImage = view.findViewById(R.id.header_image);
        headerName = view.findViewById(R.id.header_name);
        connectionStrip = view.findViewById(R.id.connected_strip);

        // Tap handling is delegated to a listener that reads menuList back from this fragment.
        menuList.setOnItemClickListener(new LteSettingsClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    public void onStateValid() {
        // A missing disc is logged and the page is left unchanged, before the overlay is shown.
        if (DataCache.INSTANCE.getLteDisc() == null){
            MisLog.error("LTE_DISC_IS_NULL_IN_FETCH");
            return;
        }
        // The overlay stays up while the menu is rebuilt; the second null check returns with it
        // still visible.
        renameOverlay.setVisibility(View.VISIBLE);
        disc = DataCache.INSTANCE.getLteDisc();
        if (disc == null) {
            MisLog.error("LTE_DISC_NULL_IN_LTE_DISC_SETTINGS");
            return;
        }
        menuItems = new ArrayList<>();

        // Brightness indexes into these labels with "Low" as the fallback, e.g. 2 gives "High" and
        // 5 gives "Low".
        String[] brightnessItems = new String[]{"Off", "Low", "High"};
        String lightsStatus = brightnessItems[1];
        if (disc.getLightInfo().getBrightness() < brightnessItems.length) {
            lightsStatus = brightnessItems[disc.getLightInfo().getBrightness()];
        }

        SignalStrength lteDiscSignalStrength = disc.getLteSignalStrength();
        if(lteDiscSignalStrength == null){
            MisLog.error("LTE_SIGNAL_STRENGTH_IS_NULL");
            // A missing strength is shown as not connected rather than stopping the page.
            lteDiscSignalStrength = SignalStrength.DISCONNECTED;
        }
        // By ordinal: 4 excellent, 2 and 3 good, 1 poor, anything else not connected
        switch (lteDiscSignalStrength.ordinal()) {
            case 4:
                // All connected levels share the check icon and differ in dashboard image, text
                // and colour; only the default case uses the error icon.
                showConnectionStatus(disc.getName(), getFlagIconRes(DashboardIcon.LTE_DISC_CONNECTION_EXCELLENT_DASHBOARD),
                        R.string.connection_excellent, R.color.cw_connection_status_excellent_color,
                        R.drawable.ic_icon_btb_white_check_mark);
                break;
            case 2:
            case 3:
                showConnectionStatus(disc.getName(), getFlagIconRes(DashboardIcon.LTE_DISC_CONNECTION_GOOD_DASHBOARD),
                        R.string.connection_good, R.color.cw_connection_status_good_color,
                        R.drawable.ic_icon_btb_white_check_mark);
                break;
            case 1:
                showConnectionStatus(disc.getName(), getFlagIconRes(DashboardIcon.LTE_DISC_CONNECTION_POOR_DASHBOARD),
                        R.string.connection_poor, R.color.cw_connection_status_weak_color,
                        R.drawable.ic_icon_btb_white_check_mark);
                break;
            default:
                showConnectionStatus(disc.getName(), getFlagIconRes(DashboardIcon.LTE_DISCONNECTION_DASHBOARD),
                        R.string.cw_connection_status_error_notconnected, R.color.cw_connection_status_errornotconnected_color,
                        R.drawable.ic_cw_connection_error_info_white);
                break;
        }

        //Check if its local?
        boolean local = true;
        MisLog.info("setMenuBasedOnSignalStrength");
        // Any Wi-Fi strength other than DISCONNECTED counts as local.
        if (disc.getWifiSignalStrength() == SignalStrength.DISCONNECTED) {
            local = false;
        }
        // The first three entries pass local as their last argument; the remove entry always
        // passes true.
        menuItems.add(new MenuItem2(getString(R.string.lte_settings_change_loc), null, MenuAction.LTE_CHANGE_LOCATION.ordinal(), local));
        menuItems.add(new MenuItem2(getString(R.string.settings_light_meaning), null, MenuAction.LTE_LIGHTS_MEANING.ordinal(), local));
        menuItems.add(new MenuItem2(getString(R.string.lte_disc_details), null, MenuAction.LTE_DISC_DETAILS.ordinal(), local));
        menuItems.add(new MenuItem2(getString(R.string.lte_disc_remove_menu), null, MenuAction.REMOVE_LTE_DISC.ordinal(), true));

        MisLog.info("LTE_DISC_SETTINGS_ADAPTER");
        MenuListAdapter adapter = new MenuListAdapter(getContext(), menuItems);
        menuList.setAdapter(adapter);
        renameOverlay.setVisibility(View.GONE);

    }

    public final void showConnectionStatus(String name, int discImage, int connectionDescription, int connectionStatusColor,int connectionStatusIcon) {
        headerName.setText(name);
        headerImage.setImageResource(discImage);
        connectionStrip.setText(connectionDescription);
        // The colour resource is resolved to a colour value before it reaches the strip.
        connectionStrip.setConnectionStripBackgroundColor(getContext().getResources().getColor(connectionStatusColor));
        connectionStrip.setConnectionStripeIcon(connectionStatusIcon);
    }

    @Override
    @NonNull
    public String getRouteName() {
        return "LteSettings";
    }

    /**
     * The action is serialised under BaseFragment.ACTION_KEY so the router can choose the
     * destination from the bundle.
     */
    public static void navigateWithAction(LteSettingsFragment settingsFragment, MenuAction action) {
        Bundle args = new Bundle();
        args.putSerializable(BaseFragment.ACTION_KEY, action);
        settingsFragment.router.navigateWithBundle(settingsFragment, args);
    }

    /**
     * Ordinals are stored in menu items and decoded by LteSettingsClickListener, so reordering
     * these constants changes which screen each menu entry opens.
     */
    public enum MenuAction {
        LTE_CHANGE_LOCATION, LTE_UPDATE_LED, LTE_LIGHTS_MEANING, LTE_DISC_DETAILS, REMOVE_LTE_DISC;
    }
}
