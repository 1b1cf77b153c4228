package app.disc.setup2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;
import app.settings.base.Availability;
import app.settings.base.BaseFragment;
import app.ui.NavigationFragment;

public class PowerOnDiscFragment extends BaseFragment implements Availability {

    public enum PairingEvent {
        DISC_PAIRING_ETHERNET_SUCCESS
    }

    public PowerOnDiscFragment() {
        skipSetup = true;
    }

    @Override
    public boolean isAvailable() {
        BaseLocationTestFragment.retesting = true;
        return false;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "PowerOnDisc";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (setupComplete) {
            return contentView;
        }

        setHeader(R.string.myh_disc_pairing_ethernet_success_title, 0,
                getIconRes(SetupStep.CW_PLUGIN_PAIRED_DISC),
                R.string.myh_next, 0);
        setBodyText(getString(getDescriptionRes(SetupStep.CW_DISC_PAIRING_SUCCESS)));

        return contentView;
    }

    @Override
    public void onNextClicked(View v) {
        Bundle args = new Bundle();
        args.putSerializable(NavigationFragment.ACTION_KEY, PairingEvent.DISC_PAIRING_ETHERNET_SUCCESS);
        router.navigate(this, args);
    }

}
