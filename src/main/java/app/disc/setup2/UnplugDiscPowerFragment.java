package app.disc.setup2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;
import app.settings.base.BaseFragment;

public class UnplugDiscPowerFragment extends BaseFragment {

    @NonNull
    @Override
    public String getPageName() {
        return "UnplugDiscPower";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initLayout();
        setHeader(R.string.myh_disc_pairing_ethernet4_title,
                getDescriptionRes(SetupStep.CW_DISC_UNPLUG_POWER),
                getIconRes(SetupStep.CW_DISC_UNPLUG_POWER),
                R.string.myh_next, 0);
        return contentView;
    }
}
