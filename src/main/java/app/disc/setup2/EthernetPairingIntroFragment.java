/*
 * Shows the opening page of cable pairing, taking its icon and description from the
 * CONNECT_WIFI_DISC_NEAR_HUB setup step, with a Next button. The content is filled in after the
 * base onCreateView has built rootView, which is what the method returns.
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

public class EthernetPairingIntroFragment extends ContentPageFragment {

    @NonNull
    @Override
    public String getRouteName() {
        return "EthernetPairingIntro";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setPageContent(R.string.myh_pair_using_cable,0,
                getIconRes(SetupStep.CONNECT_WIFI_DISC_NEAR_HUB),
                R.string.myh_next, 0);

        setDescription(getString(getDescriptionRes(SetupStep.CONNECT_WIFI_DISC_NEAR_HUB)));

        return rootView;
    }
}
