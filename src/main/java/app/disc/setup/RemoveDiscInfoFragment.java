/*
 * Explains how to move a disc, showing a daisy-chain image, a button and a description naming the
 * disc given in the "disc_name" argument. It fills the shared content page after the superclass
 * builds it. A button press does only what the superclass onClick does.
 */
package app.disc.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.bt.btserviceapp.R;

public class RemoveDiscInfoFragment extends ContentPageFragment {

    @Override
    @NonNull
    public String getRouteName() {
        return "RemoveDiscInfo";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The caller must supply arguments, since missing arguments make getArguments null and
        // this line throw. A missing key gives null, which String.format prints as "null".
        discName = getArguments().getString("disc_name");

        setPageContent(R.string.cw_change_disc_location_information_title, 0, R.drawable.ic_cw_change_disc_location_daisy_chain, R
                .string.cw_change_disc_location_button, 0);
        setDescription(String.format(getString(R.string.cw_change_disc_location_information_desc), discName));
        // The fourth value is zero, while the others come from dimension resources truncated from
        // float pixels to int.
        setImageLayout(17, (int)getContext().getResources().getDimension(R.dimen
                .container_horizontal_padding), (int)getContext().getResources().getDimension(R.dimen
                .spacing_xm1),0, (int)getContext().getResources().getDimension(R.dimen
                .spacing_xl));

        return rootView;
    }

    /**
     * Set in onCreateView from the arguments, so it is null before the view is created.
     */
    public String discName;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
