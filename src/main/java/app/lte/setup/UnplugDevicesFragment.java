/*
 * Builds the 4G disc setup page whose icon shows hub and disc ethernet unplugged, with a
 * description and a next button, and centres the image with spacing from dimension resources. An
 * optional lte-reposition argument switches the toolbar to the change-location title.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;

public class UnplugDevicesFragment extends ContentPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        boolean repositioning = false;
        // Nothing in this class sets arguments, so they may be null. Absent arguments or an absent
        // key leave repositioning false, which gives the disc setup title.
        if (args != null) {
            repositioning = args.getBoolean("lte-reposition");
        }

        if (repositioning) {
            withToolbarTitle(R.string.lte_change_location_title);
        } else {
            withToolbarTitle(R.string.btb_4g_disc_setup);
        }

        setPageContent(
                R.string.btb_4g_unplug_title,
                R.string.btb_4g_unplug_desc,
                getIconRes(SetupStep.HUB_AND_LTE_ETHERNET_UNPLUGGED),
                R.string.myh_next,
                0
        );

        // The image is centred with no side spacing, unlike the start-aligned image on the
        // switch-on page.
        setImageLayout(
                Gravity.CENTER,
                0,
                getResources().getDimensionPixelSize(R.dimen.disc_name_space_top),
                0,
                getResources().getDimensionPixelSize(R.dimen.primary_image_space_bottom)
        );

        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "UnplugDevices";
    }
}
