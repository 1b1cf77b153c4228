package app.lte.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;
import app.settings.base.BaseFragment;

public class WirelessConnectionFragment extends BaseFragment {

  @NonNull
  @Override
  public String getPageName() {
    return "WirelessConnection";
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setHeaderTitle(R.string.btb_4g_disc_setup);
    setupPage(R.string.btb_4g_connect_wireless, 0,
        getStepImage(SetupStep.HUB_AND_LTE_PAIR_OVER_WIFI), R.string.whw_next, 0);
    return rootView;
  }
}
