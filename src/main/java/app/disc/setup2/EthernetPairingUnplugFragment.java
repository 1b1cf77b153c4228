package app.disc.setup2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;
import app.settings.base.BaseFragment;

public class EthernetPairingUnplugFragment extends BaseFragment {

    public EthernetPairingUnplugFragment() {
        skipSetup = true;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "EthernetPairingUnplug";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (setupComplete) {
            return contentView;
        }

        setHeader(R.string.myh_disc_pairing_ethernet3_title, 0,
                getIconRes(SetupStep.CW_DISC_SETUP_DISCONNECT_CABLE_AFTER_PAIRING),
                R.string.myh_next, 0);
        setBodyText(getString(getDescriptionRes(SetupStep.CW_DISC_SETUP_DISCONNECT_CABLE_AFTER_PAIRING)));

        return contentView;
    }
}
