/*
 * Routes the results that network-settings screens send back. The Destination a screen was shown
 * under picks a branch, and an action value stored in the arguments bundle picks the next screen.
 * New screens are built with their arguments and a toolbar title, then opened through showFragment
 * under a new Destination so their own results return here. Wi-Fi name and password changes end by
 * popping back and showing a confirmation message on the UI thread. Destinations without a branch
 * throw.
 */
package app.accesscontrol;

import app.ui.BaseFragment;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.disc.model.DataCache;
import app.marker.RouterHost;
import app.routing.AbstractRouter;
import app.settings.base.HubAwareFragment;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.analytics2.PopAndShowMessage;
import app.device.ui.DeviceDiscInfoFragment;
import app.device.ui.DeviceListFragment;
import app.settings.wifi.MainSettingsFragment;
import app.settings.wifi.PasswordChangeFragment;
import app.settings.wifi.SsidChangeFragment;
import app.settings.wifi.WifiEditFragment;
import app.settings.BlockDeviceListFragment;
import app.settings.FaqFragment;
import app.settings.HelpFragment;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.WiFiDetails;

import java.io.Serializable;

public class NetworkSettingsRouter extends AbstractRouter {

	/**
	 * Each constant tags a shown screen; the router receives it back as the result and switches on
	 * it.
	 */
	public enum Destination {
		LANDING_PAGE, CHANGE_SSID, CHANGE_PASSWORD, DEVICE_LIST, HELP_SCREEN, HELP_WEB, BLOCK_DEVICE_LIST, DEVICE_DISC_INFO
	}

	@Override
	@NonNull
	public RouterHost getHost() {
		// The shared navigator singleton hosts every screen this router opens.
		return FragmentNavigator.INSTANCE;
	}

	@Override
	public String getRouteName() {
		return "NetworkSettings";
	}

	@Override
	public void onRouteResult(Serializable result, Bundle arguments, ErrorResponse error) {
		// The cast expects every result to be a Destination; any other Serializable fails here
		// with a ClassCastException before the switch runs.
		Destination state = (Destination) result;
		switch (state) {
            case LANDING_PAGE: {
                // The settings item is read under the shared action key. A missing entry leaves it
                // null, and the ordinal call then throws.
                MainSettingsFragment.SettingsItem settingsItem = (MainSettingsFragment.SettingsItem) arguments.getSerializable(BaseFragment.ACTION_KEY);
                // branches on the ordinal of the selected settings item
                switch (settingsItem.ordinal()) {
                    // Ordinals 0 and 1 open the name and password editors with the cached Wi-Fi
                    // details. Both use the same toolbar title and differ only in the fragment and
                    // the destination tag.
                    case 0: {
                        WiFiDetails wiFiDetails = DataCache.INSTANCE.getWifiDetails();
                        HubAwareFragment fragment = new SsidChangeFragment();
                        Bundle fragmentArguments = new Bundle();
                        fragmentArguments.putSerializable(WifiEditFragment.WIFI_ARG_KEY, wiFiDetails);
                        fragment.putToolbarTitle(fragmentArguments, R.string.cw_change_your_wifi_details_toolbar);
                        fragment.setArguments(fragmentArguments);
                        showFragment(Destination.CHANGE_SSID, fragment, true);
                        break;
                    }
                    case 1: {
                        WiFiDetails wiFiDetails = DataCache.INSTANCE.getWifiDetails();
                        HubAwareFragment fragment = new PasswordChangeFragment();
                        Bundle fragmentArguments = new Bundle();
                        fragmentArguments.putSerializable(WifiEditFragment.WIFI_ARG_KEY, wiFiDetails);
                        fragment.putToolbarTitle(fragmentArguments, R.string.cw_change_your_wifi_details_toolbar);
                        fragment.setArguments(fragmentArguments);
                        showFragment(Destination.CHANGE_PASSWORD, fragment, true);
                        break;
                    }
                    case 2: {
                        HubAwareFragment fragment = new DeviceListFragment();
                        Bundle fragmentArguments = new Bundle();
                        // The device list receives a null "disc" string, the same value the device
                        // info screen gets further down.
                        fragmentArguments.putString("disc", null);
                        fragment.putToolbarTitle(fragmentArguments, R.string.cw_connected_devices_toolbar);
                        fragment.setArguments(fragmentArguments);
                        showFragment(Destination.DEVICE_LIST, fragment, true);
                        break;
                    }
                    case 3:
                        showFragment(Destination.HELP_SCREEN, FaqFragment.newInstance(), true);
                        break;
                    case 4:
                        // This ordinal opens no screen from the router; it only calls the hub
                        // manager.
                        HubManager.getInstance().startSoltaVio();
                        break;
                    case 5:
                        showFragment(Destination.BLOCK_DEVICE_LIST, BlockDeviceListFragment.newInstance(), true);
                        break;
                }
                // Settings ordinals outside 0 to 5 reach this break and do nothing.
                break;
            }
            case CHANGE_SSID:
            case CHANGE_PASSWORD: {
                FragmentNavigator navigator = FragmentNavigator.INSTANCE;
                // Both edit screens end the same way, with the pop and message posted to the UI
                // thread rather than run directly.
                navigator.runOnUi(new PopAndShowMessage(navigator, navigator, false, R.string.myh_connected_to_updated_network));
                break;
            }
            case DEVICE_LIST: {
            	// As in the settings branch, the action is read from the shared key and dispatched
            	// by ordinal. Ordinals above 2 are ignored.
            	DeviceListFragment.ListAction listAction = (DeviceListFragment.ListAction) arguments.getSerializable(BaseFragment.ACTION_KEY);
            	// branches on the ordinal of the device list action
            	switch (listAction.ordinal()) {
            		case 0:
            			showFragment(Destination.HELP_SCREEN, FaqFragment.newInstance(), true);
            			break;
            		case 1: {
            			BlockDeviceListFragment blockDeviceListFragment = BlockDeviceListFragment.newInstance();
            			showFragment(Destination.BLOCK_DEVICE_LIST, blockDeviceListFragment, true);
            			break;
            		}
            		case 2: {
            			// The selected device is passed on under the same "device" key it arrived
            			// with.
            			Device d = (Device) arguments.getSerializable("device");
            			Bundle fragmentArguments = new Bundle();
            			fragmentArguments.putSerializable("device", d);
            			fragmentArguments.putString("disc", null);
            			DeviceDiscInfoFragment fragment = new DeviceDiscInfoFragment();
            			fragment.setArguments(fragmentArguments);
            			showFragment(Destination.DEVICE_DISC_INFO, fragment, true);
            			break;
            		}
            	}
            	break;
            }
            case HELP_SCREEN: {
                // The help URL is read as a Serializable string. The whole incoming bundle then
                // becomes the help fragment's arguments, so it carries every key the previous
                // screen returned.
                String helpUrl = (String) arguments.getSerializable("help_url");
                HubAwareFragment fragment = HelpFragment.newInstance(helpUrl);
                fragment.setArguments(arguments);
                showFragment(Destination.HELP_WEB, fragment, true);
                break;
            }
            case DEVICE_DISC_INFO: {
            	DeviceDiscInfoFragment.DeviceResultAction action = (DeviceDiscInfoFragment.DeviceResultAction) arguments.getSerializable(BaseFragment.ACTION_KEY);
            	// Only ordinal 0 reacts here. It pops back and passes 0 as the message argument
            	// instead of a string resource.
            	if (action.ordinal() == 0) {
            		FragmentNavigator navigator = FragmentNavigator.INSTANCE;
					navigator.runOnUi(new PopAndShowMessage(navigator, navigator, false, 0));
				}
            	break;
            }
            // HELP_WEB and BLOCK_DEVICE_LIST have no branch, so a result from either one lands
            // here and throws.
            default:
                throw new IllegalStateException("State not handled" + state);
        }
	}

}
