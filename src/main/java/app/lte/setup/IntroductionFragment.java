package app.lte.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.settings.base.BaseFragment;

public class IntroductionFragment extends BaseFragment {

  @NonNull
  @Override
  public String getPageName() {
    return "Introduction";
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setupPage(0, 0, R.drawable.btb_4g_switch_off_disc, R.string.whw_next, 0);
    setPageTitle(getString(R.string.lte_reposition_turn_off_title));
    return rootView;
  }
}
