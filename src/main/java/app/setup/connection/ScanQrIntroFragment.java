/*
 * The page before scanning the hub's QR code. Next checks the camera permission: if it is held,
 * the page finishes with SCAN, otherwise it asks for it and the answer finishes with SCAN or
 * CAMERA_DENIED. The secondary button finishes with SKIP. finishWith puts the action under
 * ACTION_KEY, adds whether fine location is held, and hands the bundle to the router.
 */
package app.setup.connection;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hub.setup.SetupStep;
import app.hub.ui.ContentPageFragment;

import com.bt.btserviceapp.R;

/** Join the hub's Wi-Fi by scanning the QR code on the hub's card (the camera is asked for), or pick it from a list. */
public class ScanQrIntroFragment extends ContentPageFragment {

    public enum ScanQrAction {
        SCAN, SKIP, CAMERA_DENIED
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(R.string.myh_unbox_title_wifi, R.string.myh_unbox_message_wifi,
                getIconRes(SetupStep.HUB_HIGHLIGHT_QR_CODE), R.string.myh_next, R.string.myh_connect_manually_button_title);
        return rootView;
    }

    @Override
    public void onPrimaryButtonClick(View view) {
        if (hasPermission(Manifest.permission.CAMERA)) {
            finishWith(ScanQrAction.SCAN);
        } else {
            // The answer arrives in onRequestPermissionsResult, which reads only the first grant
            // result.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults, which Android delivers when the request is interrupted, counts as
        // denied, so the page finishes with CAMERA_DENIED.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        finishWith(granted ? ScanQrAction.SCAN : ScanQrAction.CAMERA_DENIED);
    }

    @Override
    public void onSecondaryButtonClick(View view) {
        finishWith(ScanQrAction.SKIP);
    }

    public final void finishWith(ScanQrAction action) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ACTION_KEY, action);
        // Location is checked at finish time, so the bundle carries the permission as it stands
        // now, whichever action was chosen.
        bundle.putBoolean("arg-has-location-permission", hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        router.navigateWithBundle(this, bundle);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "ScanQrIntro";
    }
}
