package device.signals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ca.mobile.riskminder.RMError;

import org.json.JSONObject;

public class LocationSignal extends SignalSource {

  /** The context. */
  public Context context = null;

  /** The location updater. */
  public LocationUpdater locationUpdater = null;

  /** The signature. */
  public JSONObject signature = null;

  /** The timeout handler. */
  public TimeoutHandler timeoutHandler = null;

  /**
   * Instantiates a new location signal.
   *
   * @param context
   *            the context
   * @param sourceMode
   *            the source mode
   */
  public LocationSignal(Context context, SourceMode sourceMode) {
    SourceMode initialMode = SourceMode.DEFAULT;
    this.context = context;
    signalCollector = new SignalCollector();
  }

  /**
   * Fires once the 3 second timeout has passed; if the location updater is still active it stops the
   * location updates and reports the signature as it is.
   */
  @SuppressLint("HandlerLeak")
  public class TimeoutHandler extends Handler {

    /**
     * Instantiates a new timeout handler.
     */
    public TimeoutHandler() {}

    /**
     * Only the message carrying the current updater's requestId is acted on, so a timeout posted
     * by an earlier updater is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
      if (locationUpdater != null && msg.what == locationUpdater.requestId) {
        if (locationUpdater.active) {
          locationUpdater.locationManager.removeUpdates(locationUpdater);
          // If no location has arrived yet, the signature is reported without one.
          locationUpdater.callback.onResponse(signature.toString(), null);
        }
      }
      super.handleMessage(msg);
    }
  }

  @SuppressWarnings("unused")
  public Object placeholder = Defaults.Fallback.NOT_AVAILABLE;
  public static SignalSource sharedSource = null;
  public boolean done = false;
  public SignalCollector signalCollector;

  /**
   * Requests location updates, from the network provider when a network is connected and from GPS
   * otherwise, and adds the first location received to the signature.
   */
  public class LocationUpdater implements LocationListener {

    /** The active. */
    public boolean active = true;

    /** The callback. */
    public ResponseCallback callback = null;

    /** The location manager. */
    public LocationManager locationManager = null;

    /** The request id. */
    public int requestId;

    /**
     * Instantiates a new location updater.
     *
     * @param context
     *            the context
     * @param callback
     *            the callback
     */
    public LocationUpdater(Context context, ResponseCallback callback) {
      // Exceptions here are dropped. If one happens after the timeout is posted, the timeout still
      // reports the signature; otherwise no callback ever fires.
      try {
        this.callback = callback;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Message timeoutMessage = new Message();
        // The current millis are truncated to int, which may be negative. The value tags this
        // updater's timeout message.
        requestId = (int) System.currentTimeMillis();
        timeoutMessage.what = requestId;
        timeoutHandler = new TimeoutHandler();
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one.
        timeoutHandler.sendMessageDelayed(timeoutMessage, 3000);

        // Check for Network Connectivity
        int i = 0;
        try {
          ConnectivityManager conMgr = (ConnectivityManager) LocationSignal.this.context
              .getSystemService(Context.CONNECTIVITY_SERVICE);
          // The active network is polled up to three times with no delay. i ends at 3 only when no
          // attempt found a connected or connecting network.
          for (i = 0; i < 3; i++) {
            NetworkInfo activeNetInfo = conMgr.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
              break;
            }
          }
        } catch (SecurityException e) {
          // Lacking permission to read network state is treated as having no network, which
          // selects GPS.
          i = 3;

        }
        if (3 == i) {
          // Updates are requested every 15 s or 100 m, but only the first fix is used, because the
          // listener removes itself.
          this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 15 * 1000, 100, this);
        } else {
          this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15 * 1000, 100, this);
        }
      } catch (Exception e) {
      }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.location.LocationListener#onLocationChanged(android.location.Location)
     */
    @Override
    public void onLocationChanged(Location location) {
      // A null location is ignored, and the wait continues until the timeout.
      if (location != null) {
        double latitude;
        double longitude;
        try {
          latitude = location.getLatitude();
          longitude = location.getLongitude();
          // Updates are removed and the timeout is cancelled before responding, so the callback
          // fires only once per request.
          this.locationManager.removeUpdates(this);
          this.active = false;
          timeoutHandler.removeMessages(locationUpdater.requestId);

          // The signature must already contain deviceSignature.location. Otherwise the
          // JSONException is reported through the callback as RMError 1003.
          JSONObject locationObject = signature.getJSONObject("deviceSignature").getJSONObject("location");

          // Add the Application Specific Device Signature

          locationObject.put("latitude", location.getLatitude());
          locationObject.put("longitude", location.getLongitude());

          // locationObject was changed in place, so this put stores the same object again.
          signature.getJSONObject("deviceSignature").put("location", locationObject);
          callback.onResponse(signature.toString(), null);

        } catch (Exception e) {
          callback.onResponse(signature.toString(), new RMError(e, 1003, "Exception while extracting Location Details"));
        }
      }

    }

    /**
     * This fires when GPS or Network Provider gets disabled either in settings or by Code.
     *
     * @param provider
     *            the provider
     */
    @Override
    public void onProviderDisabled(String provider) {
      // Disabling the provider ends the wait early and reports the signature without a location.
      try {
        this.locationManager.removeUpdates(this);
        this.active = false;
        timeoutHandler.removeMessages(locationUpdater.requestId);
        callback.onResponse(signature.toString(), null);
      } catch (Exception e) {
        callback.onResponse(signature.toString(), new RMError(e, 1003, "Exception while extracting Location Details"));
      }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

  }

}
