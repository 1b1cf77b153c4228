/*
 * Shows the setup page that tells the user how to connect the disc to the hub with a cable, with
 * the step description rendered as numbered bullets. After the base class builds rootView, it sets
 * the title, icon and Next button, replaces the description with the styled text and lays out the
 * image.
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

import app.hub.setup.SetupStep;
import app.text2.BulletSpanBuilder;

public class EthernetPairingInstructionsFragment extends ContentPageFragment {

    @NonNull
    @Override
    public String getRouteName() {
        return "EthernetPairingInstructions";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        int bulletGap = (int)getResources().getDimension(R.dimen.custom_bullet_gap);

        // Passes the CW_DISC_SETUP_CONNECT_TO_HUB description, the bullet gap in pixels and the
        // two number drawables, 1 and 2, to BulletSpanBuilder.
        BulletSpanBuilder bulletSpanBuilder = new BulletSpanBuilder(
                getContext(),
                getString(getDescriptionRes(SetupStep.CW_DISC_SETUP_CONNECT_TO_HUB)),
                bulletGap,
                new int[]{R.drawable.ic_number_1, R.drawable.ic_number_2});

        setPageContent(R.string.myh_disc_pairing_ethernet1_title, 0,
                getIconRes(SetupStep.CW_DISC_SETUP_CONNECT_TO_HUB),
                R.string.myh_next, 0);

        // The description goes in as styled text here instead of through setPageContent, whose
        // description argument above is 0.
        setDescription(bulletSpanBuilder.getText());
        // Centres the image; each margin comes from a dimension resource and is truncated from
        // float pixels to int.
        setImageLayout(Gravity.CENTER,
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_40), 0,
                (int)getContext().getResources().getDimension(R.dimen.image_large_margin_40),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_10));

        return rootView;
    }
}
