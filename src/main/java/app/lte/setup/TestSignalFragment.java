/*
 * Shows the page that prompts a signal test: the disc setup toolbar title, the
 * SetupStep.LTE_TEST_SIGNAL icon and a primary button labelled with the test signal string.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;

public class TestSignalFragment extends ContentPageFragment {

  @NonNull
  @Override
  public String getRouteName() {
    return "TestSignal";
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    withToolbarTitle(R.string.btb_4g_disc_setup);
    // The primary button uses the test signal label rather than the next label most other pages
    // use.
    setPageContent(R.string.btb_4g_test_signal_title, 0,
        getIconRes(SetupStep.LTE_TEST_SIGNAL), R.string.btb_4g_test_signal, 0);
    return rootView;
  }
}
