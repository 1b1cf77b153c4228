package app.disc.setup2;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.settings.base.BaseFragment;

public class FindBestLocationFragment extends BaseFragment {

    public FindBestLocationFragment() {
        skipSetup = true;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "FindBestLocation";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (setupComplete) {
            return contentView;
        }

        int pairingStep = R.string.myh_disc_pairing_ethernet5_title;

        setHeader(pairingStep, 0, 0, R.string.myh_next, 0);

        setBodyText(getString(R.string.myh_disc_pairing_ethernet5_text));

        initAnimationView();

        animationView.setAnimation("best_location_animation.json");
        animationView.playAnimation();
        animationView.setRepeatCount(ValueAnimator.INFINITE);

        return contentView;
    }
}
