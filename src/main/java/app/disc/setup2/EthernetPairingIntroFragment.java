package app.disc.setup2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;
import app.settings.base.BaseFragment;

public class EthernetPairingIntroFragment extends BaseFragment {

    @NonNull
    @Override
    public String getPageName() {
        return "EthernetPairingIntro";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        initLayout();
        setHeader(R.string.myh_pair_using_cable,0,
                getIconRes(SetupStep.CONNECT_WIFI_DISC_NEAR_HUB),
                R.string.myh_next, 0);

        setBodyText(getString(getDescriptionRes(SetupStep.CONNECT_WIFI_DISC_NEAR_HUB)));

        return contentView;
    }
}
