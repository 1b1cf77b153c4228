/*
 * Builds the introduction page of the setup flow: the base page is filled with an image and a next
 * button, and its title is then set directly from a separate string.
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


public class IntroductionFragment extends ContentPageFragment {

  @NonNull
  @Override
  public String getRouteName() {
    return "Introduction";
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The title argument is left as 0, and the title text is set on the next line instead.
    setPageContent(0, 0, R.drawable.btb_4g_switch_off_disc, R.string.whw_next, 0);
    titleText.setText(getString(R.string.lte_reposition_turn_off_title));
    return rootView;
  }
}
