package app.lte.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;
import app.settings.base.BaseFragment;

public class TestSignalFragment extends BaseFragment {

  @NonNull
  @Override
  public String getPageName() {
    return "TestSignal";
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setHeaderTitle(R.string.btb_4g_disc_setup);
    setupPage(R.string.btb_4g_test_signal_title, 0,
        getStepImage(SetupStep.LTE_TEST_SIGNAL), R.string.btb_4g_test_signal, 0);
    return rootView;
  }
}
