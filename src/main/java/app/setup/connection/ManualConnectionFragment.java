/*
 * A page for joining the hub's Wi-Fi by hand. It has the same title, text and QR highlight as the
 * scan page. Its secondary button opens the system Wi-Fi settings through
 * Settings.ACTION_WIFI_SETTINGS.
 */
package app.setup.connection;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hub.setup.SetupStep;
import app.hub.ui.ContentPageFragment;

import com.bt.btserviceapp.R;

/** Join the hub's Wi-Fi in the phone's settings (its name and key are on the hub's card), then carry on. */
public class ManualConnectionFragment extends ContentPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(R.string.myh_unbox_title_wifi, R.string.myh_unbox_message_wifi,
                getIconRes(SetupStep.HUB_HIGHLIGHT_QR_CODE), R.string.myh_next, R.string.myh_connect_manually_button_title);
        return rootView;
    }

    @Override
    public void onSecondaryButtonClick(View view) {
        // This starts the settings screen without routing anywhere. Back returns to this page,
        // where Next carries on.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "ManualConnection";
    }
}
