/*
 * Shows the page telling the user to unplug the disc's power. The CW_DISC_UNPLUG_POWER step's
 * description and icon are passed straight to setPageContent, whereas the sibling pages set their
 * description separately. It returns the rootView built by the base class.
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

public class UnplugDiscPowerFragment extends ContentPageFragment {

    @NonNull
    @Override
    public String getRouteName() {
        return "UnplugDiscPower";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(R.string.myh_disc_pairing_ethernet4_title,
                getDescriptionRes(SetupStep.CW_DISC_UNPLUG_POWER),
                getIconRes(SetupStep.CW_DISC_UNPLUG_POWER),
                R.string.myh_next, 0);
        return rootView;
    }
}
