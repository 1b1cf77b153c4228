package app.disc.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.core.shared.common.nav.NavFragment;
import app.core.ui.BaseFragment;

import com.bt.btserviceapp.R;

public class DiscIntroFragment extends BaseFragment {
	public enum DiscScreen {
		REPOSITION_DISC_INTRO2
	}

    @Override
    @NonNull
    public String getRouteName() {
        return "Introduction";
    }

	@Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
		prepareLayout();
        setupContent(0, 0, R.drawable.disk_removal_image, R.string.myh_next, 0);
		setTitleText(getString(R.string.cw_change_disc_location_title));
		setContentLayout(17, (int)getContext().getResources().getDimension(R.dimen
				.spacing_xm1), (int)getContext().getResources().getDimension(R.dimen
				.spacing_xm1), (int)getContext().getResources().getDimension(R.dimen
				.spacing_xm1), (int)getContext().getResources().getDimension(R.dimen
				.disc_name_padding_top));
		setToolbarTitle(R.string.cw_disc_reposition_toolbar);
        return contentView;
    }

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putSerializable(NavFragment.ACTION_KEY, DiscScreen.REPOSITION_DISC_INTRO2);
		router.navigate(this, args);
	}
}
