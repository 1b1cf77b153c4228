/*
 * Shows a content page prompting the user to plug the modem in, with a next button. A boolean
 * argument, stored by newInstance and read in onCreateView, decides whether an extra description
 * is added and which route name getRouteName reports.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;

public class NewSpotFragment extends ContentPageFragment {

    /**
     * Stays false until onCreateView reads the argument, so getRouteName returns PlugInModem
     * before the view exists.
     */
    public boolean newSpot;

    public static NewSpotFragment newInstance(boolean newSpot, boolean repositioning) {
        Bundle args = new Bundle();
        args.putBoolean("test_new_spot", newSpot);

        NewSpotFragment fragment = new NewSpotFragment();

        if (repositioning) {
            fragment.withToolbarTitle(R.string.lte_change_location_title);
        } else {
            fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Defaults to false when the key is absent from the arguments.
        newSpot = getArguments().getBoolean("test_new_spot", false);

        withToolbarTitle(R.string.btb_4g_setup_title);

        setPageContent(
                R.string.btb_4g_new_spot_title,
                0,
                getIconRes(SetupStep.LTE_DISC_PLUG_NEW_SPOT),
                R.string.myh_next,
                0
        );

        // The description is added only when newSpot is false, after setPageContent has filled in
        // the rest of the page.
        if (!newSpot) {
            setDescription(getString(R.string.hybrid_connect_new_spot_desc));
        }

        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        if (newSpot) {
            return "RetryPlugInModem";
        } else {
            return "PlugInModem";
        }
    }
}
