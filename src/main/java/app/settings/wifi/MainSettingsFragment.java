/*
 * Shows the network settings as a ListView of six rows and routes a tapped row onward with its
 * SettingsItem. The menu is built first from DataCache's cached Wi-Fi details, then rebuilt when
 * FetchWifiDetailsTask reports fresh ones. A fetch error goes to ErrorHandler instead. Each row is
 * built with its SettingsItem ordinal, which onItemClick turns back into the enum and puts under
 * ACTION_KEY for router.navigateWithBundle.
 */
package app.settings.wifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import app.disc.model.DataCache;
import app.error2.ErrorHandler;
import app.lte.FetchWifiDetailsTask;
import app.settings.base.HubAwareFragment;
import app.ui.dialog.MenuItem2;
import app.ui.dialog.MenuListAdapter;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.WiFiDetails;

import java.util.ArrayList;

/** The home network's settings: its Wi-Fi name and password, devices, help, the signal check and blocked devices. */
public class MainSettingsFragment extends HubAwareFragment implements FetchWifiDetailsTask.Listener, AdapterView.OnItemClickListener {

    /**
     * The order of the constants matters. buildMenu passes ordinal() and onItemClick indexes
     * values(), so reordering them changes which screen a row opens.
     */
    public enum SettingsItem {
        CHANGE_SSID, CHANGE_PASSWORD, CONNECTED_DEVICES, HELP, CHECK_SIGNAL, BLOCKED_DEVICES
    }

    public ListView menuList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuList = new ListView(inflater.getContext());
        menuList.setOnItemClickListener(this);
        // The cached details may be null. buildMenu then gives the name and password rows a null
        // value and passes details != null, here false, as their last argument.
        buildMenu(DataCache.INSTANCE.getWifiDetails());
        new FetchWifiDetailsTask(this).execute();
        return menuList;
    }

    public final void buildMenu(WiFiDetails details) {
        ArrayList<MenuItem2> items = new ArrayList<>();
        items.add(new MenuItem2(getString(R.string.myh_wifi_name), details == null ? null : details.getSsid(),
                SettingsItem.CHANGE_SSID.ordinal(), details != null));
        items.add(new MenuItem2(getString(R.string.myh_network_password), details == null ? null : details.getPassword(),
                SettingsItem.CHANGE_PASSWORD.ordinal(), details != null));
        items.add(new MenuItem2(getString(R.string.myh_connected_devices), SettingsItem.CONNECTED_DEVICES.ordinal()));
        items.add(new MenuItem2(getString(R.string.cw_help_toolbar), SettingsItem.HELP.ordinal()));
        items.add(new MenuItem2(getString(R.string.cw_check_wifi_signal_toolbar), SettingsItem.CHECK_SIGNAL.ordinal()));
        items.add(new MenuItem2(getString(R.string.myh_btb_view_blocked_device), SettingsItem.BLOCKED_DEVICES.ordinal()));
        // Each call swaps in a new adapter rather than updating the old one, so the rebuild after
        // the fetch replaces the whole list.
        menuList.setAdapter(new MenuListAdapter(getContext(), items));
    }

    @Override
    public void onWifiDetailsFetched(WiFiDetails wifiDetails) {
        // The task can answer after the fragment has left its screen. This guard keeps buildMenu,
        // which calls getString and getContext, from running then.
        if (isFragmentSafe()) {
            buildMenu(wifiDetails);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        ErrorHandler.getInstance().handleError(error, "ERROR_NO_NETWORK_ERROR_2", null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem2 item = (MenuItem2) parent.getItemAtPosition(position);
        // Rows whose enabled flag is false do nothing, so no route is taken and no bundle is
        // built.
        if (!item.enabled) {
            return;
        }
        Bundle bundle = new Bundle();
        // iconResId is used as the SettingsItem index. For the Help row to open HELP, it must hold
        // 3, the HELP.ordinal() that row was built with.
        bundle.putSerializable(ACTION_KEY, SettingsItem.values()[item.iconResId]);
        router.navigateWithBundle(this, bundle);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "NetworkSettings";
    }
}
