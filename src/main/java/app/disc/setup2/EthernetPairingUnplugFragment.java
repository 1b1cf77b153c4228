/*
 * Shows the page telling the user to disconnect the cable after pairing, with that step's icon and
 * description and a Next button. The constructor sets retainView. When the base class reports
 * viewCreated, the existing rootView is returned as it is, so the content is applied only on the
 * first creation.
 */
package app.disc.setup2;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;

public class EthernetPairingUnplugFragment extends ContentPageFragment {

    public EthernetPairingUnplugFragment() {
        retainView = true;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "EthernetPairingUnplug";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Returning here keeps the content that is already in the retained view instead of
        // applying it a second time.
        if (viewCreated) {
            return rootView;
        }

        setPageContent(R.string.myh_disc_pairing_ethernet3_title, 0,
                getIconRes(SetupStep.CW_DISC_SETUP_DISCONNECT_CABLE_AFTER_PAIRING),
                R.string.myh_next, 0);
        setDescription(getString(getDescriptionRes(SetupStep.CW_DISC_SETUP_DISCONNECT_CABLE_AFTER_PAIRING)));

        return rootView;
    }
}
