/*
 * Reads the default display's pixel size, its rotation and the build display ID into a new
 * JSONObject. Any value that cannot be read keeps the fallback it starts with, and an exception
 * while filling the object becomes an RMError with code 1007.
 */
package device.signals;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.ca.mobile.riskminder.RMError;

import org.json.JSONObject;

public class DisplayInfo {


/**
 * This is the Entry point class, based on the Context provided it will go for collect details and return Collected Details
 * in the JSON format.
 *
 * @param context
 *            the context
 * @return the JSON object
 * @throws RMError
 *             the RM error
 */
public JSONObject collectDisplay(Context context) throws RMError {
	JSONObject display = new JSONObject();
	Object displayId = Defaults.Fallback.NOT_AVAILABLE;
	Object width = Defaults.Fallback.NOT_AVAILABLE;
	Object height = Defaults.Fallback.NOT_AVAILABLE;
	Object orientation = Defaults.Fallback.NOT_AVAILABLE;
	Point size = null;
	try {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = wm.getDefaultDisplay();
		size = new Point();
		// If getSize or the service lookup fails, size is set to null and width and height keep
		// their fallback values.
		defaultDisplay.getSize(size);
	} catch (Exception exception) {
		size = null;
	}
	try {

		if (size != null) {
			try {
				// Stored as strings, for example "1080".
				width = String.valueOf(size.x);
				height = String.valueOf(size.y);
			} catch (Exception exception) {

			}
		}
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {

			Display defaultDisplay = wm.getDefaultDisplay();
			// Rotation 0 or 180 is stored as "1" and 90 or 270 as "0", measured against the
			// display's natural orientation.
			if ((defaultDisplay.getRotation() == Surface.ROTATION_0)
					|| (defaultDisplay.getRotation() == Surface.ROTATION_180)) {
				orientation = String.valueOf(1);
			} else {
				orientation = String.valueOf(0);
			}

		}
		displayId = Build.DISPLAY;
		if (displayId == null || displayId.toString().isEmpty()) {
			displayId = Defaults.Fallback.NOT_AVAILABLE;
		}
		display.put("displayId", displayId);
		display.put("width", width);
		display.put("height", height);
		display.put("orientation", orientation);

	} catch (Exception e) {
		throw new RMError(e, 1007, "Exception while preparing String Object which binds all the device DNA details.");
	}
	return display;
}
}
