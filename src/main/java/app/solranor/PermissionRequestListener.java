/*
 * Dialog button listener that asks the system for the given runtime permissions when the button is
 * tapped.
 */
package app.solranor;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public final int requestCode;

    public final String[] permissions;

    public PermissionRequestListener(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The result arrives later in the activity's onRequestPermissionsResult with the same
        // requestCode, which lets the activity tell this request apart from others.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
