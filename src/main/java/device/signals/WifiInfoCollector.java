package device.signals;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ca.mobile.riskminder.RMError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible to collect the Wifi specific information and map it
 * to DNA
 */
public class WifiInfoCollector {

	/**
	 * Static and reassigned only while Wi-Fi is enabled, so with Wi-Fi off the previous address,
	 * or the initial fallback, is reported.
	 */
	public static Object ipAddress = Defaults.Fallback.NOT_AVAILABLE;

	/**
	 * Process-wide toggles like PhoneField. displayString is the JSON key fillAllFields writes.
	 */
	public enum WifiField {
		CONNECTED("connected"),
		NETMASK("netmaskAddress"),
		GATEWAY("gatewayAddress"),
		BROADCAST("broadcastAddress");

		public String displayString;
		public boolean isEnabled;

		public void disable() {
			this.isEnabled = false;
		}

		WifiField(String displayString) {
			this.displayString = displayString;
			isEnabled = true;
		}
	}

	/**
	 * Puts the given value under the key of every WifiField.
	 * 
	 * @param value
	 *            the value stored for each field
	 */
	public static JSONObject fillAllFields(Object value) throws RMError {
		// Only the four WifiField keys are written, so macAddress and ipAddress are absent.
		// Disabled fields get the given value, not the disabled marker.
		JSONObject jsonObject = new JSONObject();
		try {
			for (WifiField f : WifiField.values()) {
				jsonObject.put(f.displayString, value);
			}
		} catch (JSONException e) {
			throw new RMError(e, 1007,
					"Exception while preparing String Object which binds all the device DNA details.");
		}
		return jsonObject;
	}

	/**
	 * Converts an IPv4 address held in an int (lowest byte first) to its
	 * dotted string form.
	 */
	public static Object intToIpString(int i) {
		try {
			return ((i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
					+ ((i >> 24) & 0xFF));
		} catch (Exception e) {
			return Defaults.Fallback.NOT_AVAILABLE;
		}
	}

	/**
	 * This API will collect the WIFI details(like MAC Address, IP Address,
	 * netmask etc)
	 * 
	 * @param context
	 *            , It is the Context object to collect the WIFI details of
	 *            Android phone
	 */
	public JSONObject collectWifiDetails(Context context) throws RMError {
		JSONObject wifiObject = new JSONObject();
		try {
			Object fallbackValue = Defaults.Fallback.NOT_AVAILABLE;

			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();

			if (WifiField.CONNECTED.isEnabled)
				wifiObject.put("connected", wifiManager.isWifiEnabled());
			else
				wifiObject.put("connected", "__SDK_DISABLED__");

			Object macAddress = fallbackValue;
			if (null != wifiInfo) {
				macAddress = wifiInfo.getMacAddress();

				if (wifiManager.isWifiEnabled()) {
					ipAddress = intToIpString(wifiInfo.getIpAddress());
				}
				if (macAddress == null || macAddress.toString().isEmpty()) {
					macAddress = fallbackValue;
				}

				if (ipAddress == null || ipAddress.toString().isEmpty()) {
					ipAddress = fallbackValue;
				}
			}

			wifiObject.put("macAddress", macAddress);
			wifiObject.put("ipAddress", ipAddress);

			DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

			// The disabled marker is checked first, then the fallback is used when there is no
			// DHCP info.
			Object netmaskAddress = WifiField.NETMASK.isEnabled ? dhcpInfo != null
					? intToIpString(dhcpInfo.netmask)
					: fallbackValue
					: "__SDK_DISABLED__";

			Object gatewayAddress = fallbackValue;
			Object broadcastAddress = fallbackValue;

			if (WifiField.GATEWAY.isEnabled) {
				if (null != dhcpInfo) {
					gatewayAddress = intToIpString(dhcpInfo.gateway);
					if (gatewayAddress == null || gatewayAddress.toString()
							.isEmpty()) {
						gatewayAddress = fallbackValue;
					}
				}
			} else
				gatewayAddress = "__SDK_DISABLED__";

			if (WifiField.BROADCAST.isEnabled) {
				if (null != dhcpInfo) {
					broadcastAddress = intToIpString(
							(dhcpInfo.ipAddress & dhcpInfo.netmask)
									| ~dhcpInfo.netmask);
					if (broadcastAddress == null || broadcastAddress.toString()
							.isEmpty()) {
						broadcastAddress = fallbackValue;
					}
				}
			} else {
				broadcastAddress = "__SDK_DISABLED__";
			}

			wifiObject.put("netmaskAddress", netmaskAddress);
			wifiObject.put("gatewayAddress", gatewayAddress);
			wifiObject.put("broadcastAddress", broadcastAddress);

		} catch (SecurityException e) {
			// A refused permission anywhere above discards what was already put and replaces the
			// whole object.
			wifiObject = fillAllFields(Defaults.Fallback.NOT_AVAILABLE);
		} catch (JSONException exception) {
			throw new RMError(exception, 1007,
					"Exception while preparing String Object which binds all the device DNA details.");
		}
		return wifiObject;
	}

}
