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

/** Why the camera (QR code) or location (Wi-Fi list) permission is needed; allow it, or connect another way. */
public class PermissionDetailFragment extends ContentPageFragment {

    public enum PermissionAction {
        ALLOW, DENY, SKIP
    }

    public enum PermissionType {
        LOCATION, CAMERA
    }

    public PermissionType permissionType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments must hold "permissionType". Any value other than CAMERA, null included,
        // gets the location page.
        permissionType = (PermissionType) getArguments().getSerializable("permissionType");
        boolean camera = permissionType == PermissionType.CAMERA;
        setPageContent(camera ? R.string.myh_unbox_title_wifi : R.string.myh_location_dialog_title,
                camera ? R.string.myh_unbox_message_wifi : R.string.myh_location_dialog_description,
                camera ? getIconRes(SetupStep.HUB_HIGHLIGHT_QR_CODE) : 0,
                R.string.allow_location_permission_button_title, R.string.myh_connect_manually_button_title);
        return rootView;
    }

    @Override
    public void onPrimaryButtonClick(View view) {
        requestPermissions(permissionType == PermissionType.CAMERA ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission decides. An empty result, as from a cancelled request, counts
        // as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        finishWith(granted ? PermissionAction.ALLOW : PermissionAction.DENY);
    }

    @Override
    public void onSecondaryButtonClick(View view) {
        finishWith(PermissionAction.SKIP);
    }

    public final void finishWith(PermissionAction action) {
        Bundle bundle = new Bundle();
        // The type is sent along with the action, so the next step knows which permission the
        // answer is about.
        bundle.putSerializable(ACTION_KEY, action);
        bundle.putSerializable("permissionType", permissionType);
        router.navigateWithBundle(this, bundle);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "PermissionDetail";
    }
}
