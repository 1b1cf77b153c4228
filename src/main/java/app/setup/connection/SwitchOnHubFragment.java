/*
 * Shows the fixed page asking the user to switch on the hub. The icon comes from the
 * HUB_SETUP_POWER_ON_PAGE step, and the title and description come from string resources. Because
 * the view is retained, content and image layout are applied only on the first build.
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

public class SwitchOnHubFragment extends ContentPageFragment {
  
  public SwitchOnHubFragment() {
    retainView = true;
  }
  
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    if (viewCreated) {
      return rootView;
    }
    // The title and description ids go straight into setPageContent, so no separate setDescription
    // call is needed.
    setPageContent(R.string.myh_switch_on_hub_title, R.string.myh_switch_on_hub_description,
        getIconRes(SetupStep.HUB_SETUP_POWER_ON_PAGE), R.string.myh_next, 0);

    // Unlike KeepCableSafeFragment, the third spacing value is not zero but comes from
    // image_large_margin_right_100.
    setImageLayout(Gravity.LEFT,
        0, getResources().getDimensionPixelSize(R.dimen.primary_image_space_top),
        getResources().getDimensionPixelSize(R.dimen.image_large_margin_right_100),
        getResources().getDimensionPixelSize(R.dimen.primary_image_space_bottom));

    return rootView;
  }
  
  @NonNull
  @Override
  public String getRouteName() {
    return "SwitchOnHub";
  }
}
