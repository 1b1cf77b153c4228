/*
 * Shows the page for a successful cable pairing and, on Next, tells the router that pairing
 * succeeded by putting DISC_PAIRING_ETHERNET_SUCCESS under BaseFragment.ACTION_KEY. The view is
 * retained and built once. The availability check has a side effect: it sets a shared static flag
 * on BaseLocationTestFragment and reports the page as unavailable.
 */
package app.disc.setup2;

import app.ui.BaseFragment;
import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;
import app.settings.base.Availability;

public class PowerOnDiscFragment extends ContentPageFragment implements Availability {

    public enum PairingEvent {
        DISC_PAIRING_ETHERNET_SUCCESS
    }

    public PowerOnDiscFragment() {
        retainView = true;
    }

    @Override
    public boolean isAvailable() {
        // Every call leaves BaseLocationTestFragment.retesting true, and the method returns false
        // on every call.
        BaseLocationTestFragment.retesting = true;
        return false;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "PowerOnDisc";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (viewCreated) {
            return rootView;
        }

        // The title and icon come from CW_PLUGIN_PAIRED_DISC, but the description comes from a
        // different step, CW_DISC_PAIRING_SUCCESS.
        setPageContent(R.string.myh_disc_pairing_ethernet_success_title, 0,
                getIconRes(SetupStep.CW_PLUGIN_PAIRED_DISC),
                R.string.myh_next, 0);
        setDescription(getString(getDescriptionRes(SetupStep.CW_DISC_PAIRING_SUCCESS)));

        return rootView;
    }

    @Override
    public void onPrimaryButtonClick(View v) {
        Bundle args = new Bundle();
        args.putSerializable(BaseFragment.ACTION_KEY, PairingEvent.DISC_PAIRING_ETHERNET_SUCCESS);
        router.navigateWithBundle(this, args);
    }

}
