/*
 * Shows the page that covers the disc's light while pairing by cable, using the icon and text of
 * the blue-light illustration step. When HubManager.isSmartHub2 returns true it adds helper text
 * about the disc lights. A link click records a "DiscLightPopup" screen and opens the light info
 * dialog for Ethernet pairing. Next hands control to the router with no extra arguments.
 */
package app.disc.setup2;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.hub.setup.SetupStep;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;

public class EthernetPairingProgressFragment extends ContentPageFragment {

    @NonNull
    @Override
    public String getRouteName() {
        return "EthernetPairingProgress";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setPageContent(R.string.cw_disc_pairing_ethernet1_title, 0, getIconRes(SetupStep.CW_DISC_ILLUSTRATION_BLUE_LIGHT),
                R.string.myh_next, 0);
        setDescription(getString(getDescriptionRes(SetupStep.CW_DISC_ILLUSTRATION_BLUE_LIGHT)));
        setImageLayout(Gravity.CENTER,
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_50),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_10),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_50),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_10)
        );
        // On other hubs no helper text is set.
        if (HubManager.getInstance().isSmartHub2()) {
            setHelperText(getString(R.string.myh_helper_text_disc_lights));
        }
        return rootView;
    }

    @Override
    public void onLinkClick(View v) {
        // The screen is recorded before the dialog is shown.
        HubManager.getInstance().recordScreen("DiscLightPopup");
        FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.ETHERNET_PAIRING));
    }

    @Override
    public void onPrimaryButtonClick(View v) {
        // Passes only this fragment, so the router chooses the next page from this page alone.
        router.navigate(this);
    }
}
