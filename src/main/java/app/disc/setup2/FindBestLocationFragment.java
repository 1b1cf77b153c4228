/*
 * Shows a page about finding a good spot for the disc, with its title and text taken directly from
 * string resources and a looping animation. It keeps its view like the other retained pages, so
 * the content and the animation are set up only on the first creation.
 */
package app.disc.setup2;

import app.hub.ui.ContentPageFragment;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;


public class FindBestLocationFragment extends ContentPageFragment {

    public FindBestLocationFragment() {
        retainView = true;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "FindBestLocation";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (viewCreated) {
            return rootView;
        }

        int pairingStep = R.string.myh_disc_pairing_ethernet5_title;

        // Passes 0 for the icon; this page shows the animation view below instead.
        setPageContent(pairingStep, 0, 0, R.string.myh_next, 0);

        setDescription(getString(R.string.myh_disc_pairing_ethernet5_text));

        animationView.setVisibility(View.VISIBLE);

        // Loads the animation asset, starts it, then sets an INFINITE repeat count so it keeps
        // looping. Because the view is retained, this runs only once.
        animationView.setAnimation("best_location_animation.json");
        animationView.playAnimation();
        animationView.setRepeatCount(ValueAnimator.INFINITE);

        return rootView;
    }
}
