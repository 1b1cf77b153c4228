/*
 * Shows the first page of the disc-repositioning flow on the shared content-page layout, with an
 * image, a next button, a title, a toolbar title and image padding taken from dimension resources.
 * Pressing the button navigates with REPOSITION_DISC_INTRO2 as the action, and the router picks
 * the next screen from that action.
 */
package app.disc.setup;

import app.hub.ui.ContentPageFragment;
import app.ui.BaseFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;


import com.bt.btserviceapp.R;

public class DiscIntroFragment extends ContentPageFragment {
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
        // Called before any setter, so the superclass sets up the page first; rootView, returned
        // at the end, is inherited from it.
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(0, 0, R.drawable.disk_removal_image, R.string.myh_next, 0);
		titleText.setText(getString(R.string.cw_change_disc_location_title));
		// Dimensions come back as float pixels and are truncated to int.
		setImageLayout(17, (int)getContext().getResources().getDimension(R.dimen
				.spacing_xm1), (int)getContext().getResources().getDimension(R.dimen
				.spacing_xm1), (int)getContext().getResources().getDimension(R.dimen
				.spacing_xm1), (int)getContext().getResources().getDimension(R.dimen
				.disc_name_padding_top));
		setToolbarTitle(R.string.cw_disc_reposition_toolbar);
        return rootView;
    }

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putSerializable(BaseFragment.ACTION_KEY, DiscScreen.REPOSITION_DISC_INTRO2);
		router.navigateWithBundle(this, args);
	}
}
