/*
 * Advises turning off mobile data, showing an animation instead of a still image. setPageContent
 * gets 0 for the image, the description comes from the HUB_TURN_OFF_MOBILE_DATA step, and
 * animationView is made visible and started. The primary button moves on through the router
 * without extra data.
 */
package app.setup.connection;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;

/**
 * Advising the user to turn off mobile data.
 */
public class TurnOffMobileDataFragment extends ContentPageFragment {

  public TurnOffMobileDataFragment() {
    retainView = true;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    if (viewCreated) {
      return rootView;
    }
    // Image id 0 leaves the still image unset; the animation view below takes its place.
    setPageContent(R.string.myh_turn_off_mobile_data_title, 0, 0, R.string.myh_next, 0);
    setDescription(getString(getDescriptionRes(SetupStep.HUB_TURN_OFF_MOBILE_DATA)));
    // The animation view is made visible before its animation is loaded and started, and the
    // repeat count is applied only after playAnimation.
    animationView.setVisibility(View.VISIBLE);

    animationView.setAnimation(R.raw.turn_off_mobile_data_bb_inactive);
    animationView.playAnimation();
    animationView.setRepeatCount(0);
    return rootView;
  }

  @Override
  public void onPrimaryButtonClick(View view) {
    // Navigates with no bundle, unlike WaitForBlueLightFragment, which passes data to the router.
    this.router.navigate(this);
  }


  @NonNull
  @Override
  public String getRouteName() {
    return "TurnOffMobileDataFragment";
  }
}
