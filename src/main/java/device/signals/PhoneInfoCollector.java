package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ca.mobile.riskminder.RMError;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import java.net.Inet4Address;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible to collect the device specific information and map it to DNA
 */
public class PhoneInfoCollector {

	/**
	 * Static, so all instances share it. Each collectPhoneDetails call overwrites it with the
	 * latest device id or the fallback.
	 */
	public static Object phoneIdentifier;

	/**
	 * Kept between calls. It is refreshed only when collectPhoneDetails receives the fallback
	 * value; otherwise the earlier address is reported again.
	 */
	public Object ipAddressOfPhone = Defaults.Fallback.NOT_AVAILABLE;

	/**
	 * Maps the numeric code returned by getNetworkType() to a radio technology
	 * label.
	 */
	public static Object getNetworkType(Context pContext) {
		// Returns NOT_AVAILABLE when there is no telephony service. Codes without a case map to
		// "UNKNOWN", and codes 8 and 10 share one label.
		TelephonyManager telephonyManager = (TelephonyManager) pContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		Object networkTypeString = Defaults.Fallback.NOT_AVAILABLE;
		if (telephonyManager != null) {
			// If the permission is refused, the unknown code stays and falls through to the
			// default "UNKNOWN".
			int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
			try {
				networkType = telephonyManager.getNetworkType();
			} catch (SecurityException e) {
				// Without the phone state permission the type stays unknown
			}
			switch (networkType) {
			case 1:
				networkTypeString = "GPRS";
				break;
			case 2:
				networkTypeString = "EDGE";
				break;
			case 3:
				networkTypeString = "UMTS";
				break;
			case 4:
				networkTypeString = "CDMA: Either IS95A or IS95B";
				break;
			case 8:
			case 10:
				networkTypeString = "HSDPA ";
				break;
			case 9:
				networkTypeString = "HSUPA";
				break;
			case 11:
				networkTypeString = "iDEN";
				break;
			case 13:
				networkTypeString = "LTE";
				break;
			case 14:
				networkTypeString = " eHRPD ";
				break;
			case 15:
				networkTypeString = "HSPA+ ";
				break;
			default:
				networkTypeString = "UNKNOWN";
				break;
			}
		}
		return networkTypeString;
	}

	/**
	 * Returns the current phone type.
	 * 
	 * @param context
	 *            Activity context.
	 * @return String value
	 */
	public static Object getPhoneType(Context context) {

		// A phone type with no case leaves NOT_AVAILABLE here, not "UNKNOWN" as in getNetworkType.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		Object phoneTypeString = Defaults.Fallback.NOT_AVAILABLE;
		if (telephonyManager != null) {
			switch (telephonyManager.getPhoneType()) {
			case TelephonyManager.PHONE_TYPE_CDMA:
				phoneTypeString = "CDMA";
				break;
			case TelephonyManager.PHONE_TYPE_GSM:
				phoneTypeString = "GSM";
				break;

			case TelephonyManager.PHONE_TYPE_NONE:
				phoneTypeString = "NONE";
				break;

			case TelephonyManager.PHONE_TYPE_SIP:
				phoneTypeString = "SIP";
				break;
			}
		}
		return phoneTypeString;

	}

	public final Object getLocalIpv4Address() {
		// Returns the last non-loopback IPv4 address across all interfaces, so with several active
		// interfaces the enumeration order decides. Any exception ends the walk and keeps what was
		// found so far, or NOT_AVAILABLE.
		Object sReturn = Defaults.Fallback.NOT_AVAILABLE;

		try {
			String ip;
			Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				Enumeration<InetAddress> networkAddresses = networkInterface
						.getInetAddresses();
				while (networkAddresses.hasMoreElements()) {
					InetAddress networkAddress = networkAddresses
							.nextElement();
					if (!networkAddress.isLoopbackAddress()) {
						ip = networkAddress.getHostAddress().toString();
						boolean isIPv4 = networkAddress instanceof Inet4Address;
						if (isIPv4) {
							sReturn = networkAddress.getHostAddress()
									.toString();
						}
					}
				}
			}
		} catch (Exception exception) {
			// Do nothing
		}
		return sReturn;
	}

	/**
	 * This function will return the PhoneDetails in the form of a JSON object,
	 * honouring which fields are enabled.
	 * 
	 * @param context
	 *            This argument is used to get the telephony service
	 * 
	 * @param nullValue
	 *            the cell IP address is collected only when this equals the
	 *            default value.
	 */
	public JSONObject collectPhoneDetails(Context context, Object nullValue)
			throws RMError {
		JSONObject phoneInfoObject = new JSONObject();
		Object fallbackValue = Defaults.Fallback.NOT_AVAILABLE;
		// Every put happens at the end. An unexpected exception before them returns an empty
		// object, and only a JSONException becomes RMError 1007.
		try {

			TelephonyManager mobileManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			Object carierNameValue = fallbackValue;
			if (PhoneField.CARRIER_NAME.isEnabled) {
				if (mobileManager != null) {
					carierNameValue = mobileManager.getNetworkOperatorName();
					if (carierNameValue == null || carierNameValue.toString()
							.isEmpty()) {
						carierNameValue = fallbackValue;
					}

				}
			} else {
				// Disabled fields carry this marker instead of the fallback, so a reader can tell
				// switched off from unavailable.
				carierNameValue = "__SDK_DISABLED__";
			}

			Object carrierMobileCountryCode = fallbackValue;
			if (PhoneField.CARRIER_MOBILE_COUNTRY_CODE.isEnabled) {
				// The operator string is the country code (first three characters) followed by the
				// network code. For example, "12345" gives "123" here and "45" below. Both need
				// the SIM to be ready.
				if (mobileManager != null
						&& mobileManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
					String netwOpr = mobileManager.getNetworkOperator();
					if (netwOpr != null) {
						if (netwOpr.toString().length() > 0
								&& netwOpr.toString().length() >= 3) {
							carrierMobileCountryCode = netwOpr.toString()
									.substring(0, 3);

						}
					}
				}
			} else {
				carrierMobileCountryCode = "__SDK_DISABLED__";
			}

			Object carrierMobileNetworkCode = fallbackValue;
			if (PhoneField.CARRIER_MOBILE_NETWORK_CODE.isEnabled) {
				if (mobileManager != null
						&& mobileManager.getSimState() == TelephonyManager.SIM_STATE_READY) {

					String netwOpr = mobileManager.getNetworkOperator();
					if (netwOpr != null) {
						// A string of exactly three characters leaves the network code at the
						// fallback.
						if (netwOpr.toString().length() > 3) {
							carrierMobileNetworkCode = netwOpr.toString()
									.substring(3);
						}
					}
				}
			} else {
				carrierMobileNetworkCode = "__SDK_DISABLED__";
			}

			Object simOPeratorNameValue = fallbackValue;
			if (PhoneField.SIM_OPERATOR_NAME.isEnabled) {
				if (mobileManager != null
						&& mobileManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
					simOPeratorNameValue = mobileManager.getSimOperatorName();
					if (simOPeratorNameValue == null || simOPeratorNameValue
							.toString()
							.isEmpty()) {
						simOPeratorNameValue = fallbackValue;
					}
				}
			} else {
				simOPeratorNameValue = "__SDK_DISABLED__";
			}

			Object carrierISOCountryCodeNameValue = fallbackValue;
			if (PhoneField.CARRIER_ISO_COUNTRY_CODE.isEnabled) {
				if (mobileManager != null) {
					carrierISOCountryCodeNameValue = mobileManager
							.getNetworkCountryIso();
					if (carrierISOCountryCodeNameValue == null
							|| carrierISOCountryCodeNameValue.toString()
									.isEmpty()) {
						carrierISOCountryCodeNameValue = fallbackValue;
					}
				}
			} else {
				carrierISOCountryCodeNameValue = "__SDK_DISABLED__";
			}

			Object model = fallbackValue;
			if (PhoneField.NETWORK_TYPE.isEnabled) {
				model = getNetworkType(context);
				if (model == null || model.toString().isEmpty()) {
					model = fallbackValue;
				}
			} else {
				model = "__SDK_DISABLED__";
			}

			Object phoneType = fallbackValue;
			if (PhoneField.PHONE_TYPE.isEnabled) {
				phoneType = getPhoneType(context);
				if (phoneType == null || phoneType.toString().isEmpty()) {
					phoneType = fallbackValue;
				}
			} else {
				phoneType = "__SDK_DISABLED__";
			}

			Object isoCountryCodeValue = fallbackValue;
			if (PhoneField.SIM_ISO_COUNTRY_CODE.isEnabled) {
				if (mobileManager != null) {
					isoCountryCodeValue = mobileManager.getSimCountryIso();
					if (isoCountryCodeValue == null || isoCountryCodeValue
							.toString()
							.isEmpty()) {
						isoCountryCodeValue = fallbackValue;
					}
				}
			} else {
				isoCountryCodeValue = "__SDK_DISABLED__";
			}

			/*
			 * Get the serial number of the SIM, and the subscriber ID of
			 * the GSM phone
			 */
			Object simSerialNumber = fallbackValue;
			Object subscriberId = fallbackValue;

			// SIM serial and subscriber id are not gated by PhoneField and never get the disabled
			// marker. A refusal on the serial leaves both at the fallback; a refusal only on the
			// subscriber id keeps the serial read just before.
			if (mobileManager != null) {
				try {
					String serial = mobileManager.getSimSerialNumber();
					try {
						String subscriber = mobileManager.getSubscriberId();

						if (serial != null && !serial.toString().isEmpty()) {
							simSerialNumber = serial;
						}

						if (subscriber != null && !subscriber.toString()
								.isEmpty()) {
							subscriberId = subscriber;
						}
					} catch (SecurityException e) {
						simSerialNumber = serial;
					}
				} catch (SecurityException e) {
					// Exceptions containing the SIM_Serial number and
					// Subscriber ID will be resolved if the permission "Read
					// Phone state" is given to the App
					// that is calling the SDK.
				}
			}

			// Any value other than the fallback skips collection and leaves ipAddressOfPhone as it
			// was.
			if (nullValue.equals(fallbackValue)) {
				ipAddressOfPhone = getLocalIpv4Address();
				if (ipAddressOfPhone.toString().equalsIgnoreCase("0.0.0.0")) {
					ipAddressOfPhone = fallbackValue;
				}
			}

			Object isRoamingNetwork = fallbackValue;
			if (PhoneField.IS_ROAMING_NETWORK.isEnabled) {
				if (mobileManager != null) {
					if (mobileManager.isNetworkRoaming()) {
						isRoamingNetwork = Boolean.TRUE;
					} else {
						isRoamingNetwork = Boolean.FALSE;
					}
				}
			}

			else {
				isRoamingNetwork = "__SDK_DISABLED__";
			}

			// The manager is fetched again here. Any failure, such as a refused permission, keeps
			// the fallback.
			Object deviceId = fallbackValue;
			try {
				mobileManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (mobileManager != null) {
					deviceId = mobileManager.getDeviceId();
				}

			} catch (Exception e) {
				// The device id stays at the default value
			}

			// A null or empty id becomes NOT_AVAILABLE.
			phoneIdentifier = null == deviceId
					|| deviceId.toString().isEmpty()
							? Defaults.Fallback.NOT_AVAILABLE : deviceId;

			phoneInfoObject.put("imeiNumber", phoneIdentifier);
			phoneInfoObject.put("carrierIsoCountryCode",
					carrierISOCountryCodeNameValue);
			phoneInfoObject.put("carrierName", carierNameValue);
			phoneInfoObject.put("carrierMobileCountryCode",
					carrierMobileCountryCode);
			phoneInfoObject.put("simOperatorName", simOPeratorNameValue);
			phoneInfoObject.put("carrierMobileNetworkCode",
					carrierMobileNetworkCode);
			phoneInfoObject.put("networkType", model);
			phoneInfoObject.put("phoneType", phoneType);
			phoneInfoObject.put("simIsoCountryCode", isoCountryCodeValue);
			phoneInfoObject.put("isRoamingNetwork", isRoamingNetwork);
			phoneInfoObject.put("cellIpAddress", ipAddressOfPhone);
			phoneInfoObject.put("simSerialNumber", simSerialNumber);
			phoneInfoObject.put("subscriberId", subscriberId);

		} catch (JSONException exception) {
			throw new RMError(exception, 1007,
					"Exception while preparing String Object which binds all the device DNA details.");
		} catch (Exception exception) {
			// Any other failure returns the object as collected so far.
		}
		return phoneInfoObject;
	}

	/**
	 * isEnabled lives on the shared enum constants, so disable() affects every collector in the
	 * process. Nothing in this enum turns a field back on.
	 */
	public enum PhoneField {
		CARRIER_NAME,
		IS_ROAMING_NETWORK,
		CARRIER_ISO_COUNTRY_CODE,
		NETWORK_TYPE,
		SIM_OPERATOR_NAME,
		CARRIER_MOBILE_COUNTRY_CODE,
		CARRIER_MOBILE_NETWORK_CODE,
		SIM_ISO_COUNTRY_CODE,
		PHONE_TYPE;

		public boolean isEnabled = true;

		public void disable() {
			this.isEnabled = false;
		}
	}
}
