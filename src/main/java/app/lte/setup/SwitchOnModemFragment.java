/*
 * Builds the 4G disc setup page with a title, a description, a fixed disc picture and a next
 * button. It then lays out that picture with start gravity and spacing taken from dimension
 * resources. Its tip link logs an analytics event and opens the hub light guide dialog.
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

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.log.MisLog;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;

public class SwitchOnModemFragment extends ContentPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        withToolbarTitle(R.string.btb_4g_disc_setup);

        // Unlike the other setup pages, this one passes a drawable resource directly instead of
        // looking the icon up through a SetupStep.
        setPageContent(
                R.string.btb_4g_switch_on_disc_title,
                R.string.btb_4g_switch_on_disc_desc,
                R.drawable.btb_switchon_4g_disc,
                R.string.myh_next,
                0
        );

        // Called after setPageContent has set the image; the spacing values come from dimension
        // resources, converted to pixel sizes by getDimensionPixelSize.
        setImageLayout(
                Gravity.START,
                0,
                getResources().getDimensionPixelSize(R.dimen.disc_name_space_top),
                getResources().getDimensionPixelSize(R.dimen.primary_image_space_left),
                getResources().getDimensionPixelSize(R.dimen.primary_image_space_bottom)
        );

        return rootView;
    }

    @Override
    public void onLinkClick(View view) {
        HubManager.getInstance().recordEvent(MisLog.instance.platform, "4GDiscSetupTipLink", "");

        FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.HUB));
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "SwitchOnModem";
    }
}
