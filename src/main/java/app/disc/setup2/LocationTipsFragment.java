/*
 * Shows one location tips page whose description and image come from the HomeType passed in the
 * arguments, with a fixed title and a next button.
 */
package app.disc.setup2;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;


public class LocationTipsFragment extends ContentPageFragment {

    public static final String HOME_TYPE_ARG = LocationTipsFragment.class.getCanonicalName()+"HomeType";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The argument must be present, because type.description would throw NullPointerException
        // on null.
        final HomeTypeSelectionFragment.HomeType type = (HomeTypeSelectionFragment.HomeType) getArguments().getSerializable(HOME_TYPE_ARG);

        setPageContent(R.string.myh_disc_setup_home_type_title, type.description, type.houseTypeImage,
                R.string.myh_next, 0);

        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "LocationTips";
    }

}
