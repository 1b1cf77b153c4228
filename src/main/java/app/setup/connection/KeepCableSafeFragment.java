/*
 * Shows the page telling the user to hold on to the cable. The title comes from a string resource,
 * while the icon and description both come from the UNBOX_HOLD_ON_TO_CABLE setup step. Content is
 * set only the first time the retained view is built.
 */
package app.setup.connection;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;

public class KeepCableSafeFragment extends ContentPageFragment {

  public KeepCableSafeFragment() {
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
    // One step key drives both the icon and the description text, so changing it changes both.
    SetupStep iconKey = SetupStep.UNBOX_HOLD_ON_TO_CABLE;
    setPageContent(R.string.myh_hold_ethernet_cable_title, 0, getIconRes(iconKey),
       R.string.myh_next, 0);
    setDescription(getString(getDescriptionRes(iconKey)));
    // The image is aligned left with zero for two of the spacing values; the top and bottom
    // spacing come from dimension resources.
    setImageLayout(Gravity.LEFT,
       0, getResources().getDimensionPixelSize(R.dimen.primary_image_space_top),
       0, getResources().getDimensionPixelSize(R.dimen.primary_image_space_bottom));

    return rootView;
  }

  @NonNull
  @Override
  public String getRouteName() {
    return "KeepCableSafe";
  }
}
