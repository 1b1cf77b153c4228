/*
 * Shows the setup step built around SetupStep.HUB_AND_LTE_PAIR_OVER_WIFI. It has the disc setup
 * toolbar title, the connect wireless title, the matching icon and a next button. No arguments are
 * read, and the route name is fixed.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;

public class WirelessConnectionFragment extends ContentPageFragment {

  @NonNull
  @Override
  public String getRouteName() {
    return "WirelessConnection";
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    withToolbarTitle(R.string.btb_4g_disc_setup);
    setPageContent(R.string.btb_4g_connect_wireless, 0,
        getIconRes(SetupStep.HUB_AND_LTE_PAIR_OVER_WIFI), R.string.whw_next, 0);
    return rootView;
  }
}
