package device.signals;

import com.ca.mobile.riskminder.RMError;

/**
 * The Interface ResponseCallback.
 */
public interface ResponseCallback {

  /**
   * On response.
   *
   * @param httpResultString        the result string
   * @param err      the exception if any, should be returned, or return null
   */
   void onResponse(String httpResultString, RMError err);
}
