package app.disc.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ui.BaseFragment;

import com.bt.btserviceapp.R;

public class RemoveDiscInfoFragment extends BaseFragment {

    @Override
    @NonNull
    public String getRouteName() {
        return "RemoveDiscInfo";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        discName = getArguments().getString("disc_name");

        prepareLayout();
        setupContent(R.string.cw_change_disc_location_information_title, 0, R.drawable.ic_cw_change_disc_location_daisy_chain, R
                .string.cw_change_disc_location_button, 0);
        setDescriptionText(String.format(getString(R.string.cw_change_disc_location_information_desc), discName));
        setContentLayout(17, (int)getContext().getResources().getDimension(R.dimen
                .container_horizontal_padding), (int)getContext().getResources().getDimension(R.dimen
                .spacing_xm1),0, (int)getContext().getResources().getDimension(R.dimen
                .spacing_xl));

        return contentView;
    }

    public String discName;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
