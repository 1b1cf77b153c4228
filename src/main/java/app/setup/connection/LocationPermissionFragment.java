/*
 * Asks for coarse location access as a setup step and turns the outcome into a routing action.
 * When the permission is already held, onCreate sends CONTINUE to the router before any page
 * content is shown. Otherwise the page offers an allow button that requests the permission and a
 * manual button. The permission callback maps a grant to CONTINUE and a refusal to
 * DENY_PERMISSION, logging and recording each choice first. Every outcome leaves through
 * sendResult, which puts the enum under BaseFragment.ACTION_KEY for router.navigateWithBundle.
 */
package app.setup.connection;

import app.hub.ui.ContentPageFragment;
import app.ui.BaseFragment;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.log.MisLog;
import app.analytics2.HubManager;

public class LocationPermissionFragment extends ContentPageFragment implements View.OnClickListener
{
    /**
     * Outcomes the router reads from ACTION_KEY; CONTINUE is sent both for a permission held
     * earlier and for a fresh grant.
     */
    public enum LocationPermissionResult
    {
        CONTINUE,
        DENY_PERMISSION,
        MANUAL_MODE,
    }

    @NonNull
    @Override
    public String getRouteName()
    {
        return "LocationPermissionDetails";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            sendResult(LocationPermissionResult.CONTINUE);
        }
    }

    /**
     * Builds a new Bundle on each call, so every result is handed to the router on its own.
     */
    public final void sendResult(LocationPermissionResult result)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseFragment.ACTION_KEY, result);
        router.navigateWithBundle(this, bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        setPageContent(
                R.string.myh_unbox_title_wifi,
                R.string.myh_unbox_message_wifi, 0,
                R.string.allow_location_permission_button_title,
                R.string.myh_connect_manually_button_title);

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only the request made by onPrimaryButtonClick, which uses code 101, is handled; any
        // other code is ignored.
        if (requestCode != 101)
        {
            return;
        }

        // Both arrays come back empty when the request is interrupted, so there is no answer to
        // act on and the page stays where it is.
        if (grantResults.length == 0 || permissions.length == 0)
        {
            return;
        }

        // Only the first entry is checked, which is the single coarse location permission
        // requested.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            MisLog.findEventByCode("MYH_STARTUP_USER_WIFI_PERMISSION_GRANTED");
            HubManager.getInstance().recordScreen("GRANTED");
            sendResult(LocationPermissionResult.CONTINUE);
        }
        else
        {
            MisLog.findEventByCode("MYH_STARTUP_USER_WIFI_PERMISSION_DENIED");
            HubManager.getInstance().recordScreen("DENIED");
            sendResult(LocationPermissionResult.DENY_PERMISSION);
        }
    }

    @Override
    public void onPrimaryButtonClick(View view)
    {
        // When the permission is already held the button does nothing here, because onCreate has
        // already sent CONTINUE in that case.
        if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            HubManager.getInstance().recordScreen("REQUESTED");
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
    }

    @Override
    public void onSecondaryButtonClick(View v) {
        HubManager.getInstance().recordScreen("EnterManuallyButtonClicked");
        sendResult(LocationPermissionResult.MANUAL_MODE);
    }
}
