/*
 * Shows the final success page, picking its title and image from the LTE signal strength in the
 * LteDisc argument, and routes onward with no extra data when the finish button is tapped.
 * newInstance stores the disc and the hybrid-continued flag in the arguments, chooses the toolbar
 * title and writes changingLocation to a static field. getRouteName reads the lteDisc field, which
 * onCreateView sets, so it needs the view to have been created.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.disc.model.LteDisc;
import app.hub.setup.SetupStep;
import app.settings.base.Availability;

public class SuccessFragment extends ContentPageFragment implements Availability {

  /**
   * Static, so every instance shares it, and it holds the value from the most recent newInstance
   * call.
   */
  public static boolean changingLocation;
  public boolean hybridContinued = false;
  public LteDisc lteDisc;

  public static SuccessFragment newInstance(
      LteDisc lteDisc,
      boolean changingLocation, boolean hybridContinued) {
    final Bundle args = new Bundle();
    args.putSerializable("lte_disc", lteDisc);
    args.putBoolean("hybrid_continued_after_hub_setup", hybridContinued);
    SuccessFragment fragment = new SuccessFragment();
    // Both branches store the same flag value; they differ only in the toolbar title.
    if (changingLocation) {
      fragment.withToolbarTitle(R.string.lte_change_location_title);//set title text
      SuccessFragment.changingLocation = changingLocation;
    } else {
      fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
      SuccessFragment.changingLocation = changingLocation;
    }
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  @Override
  public String getRouteName() {
    // EXCELLENT maps to Success:Excellent, GOOD and VERY_GOOD map to Success:Good, and any other
    // strength, such as POOR or DISCONNECTED, maps to Success:Poor. A null strength throws
    // NullPointerException in the switch.
    switch (lteDisc.getLteSignalStrength()) {
      case EXCELLENT:
        return "Success:Excellent";
      case VERY_GOOD:
      case GOOD:
        return "Success:Good";
      default:
        return "Success:Poor";
    }
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    Bundle args = getArguments();
    lteDisc = (LteDisc) args.getSerializable("lte_disc");
    hybridContinued = args.getBoolean("hybrid_continued_after_hub_setup", false);

    withToolbarTitle(R.string.btb_4g_disc_setup); // Show Title for the screen

    // myh_connected is the default title. Only EXCELLENT replaces it, with myh_all_done, while
    // POOR and every other unmatched strength keep it and get the poor image.
    int pageTitle = R.string.myh_connected;
    int pageImage;
    switch (lteDisc.getLteSignalStrength()) {
      case GOOD:
      case VERY_GOOD:
        pageImage = getIconRes(SetupStep.LTE_DISC_SETUP_SUCCESS_GOOD);
        break;
      case EXCELLENT:
        pageImage = getIconRes(SetupStep.LTE_DISC_SETUP_SUCCESS_GREAT);
        pageTitle = R.string.myh_all_done;
        break;
      default:
        pageImage = getIconRes(SetupStep.LTE_DISC_SETUP_SUCCESS_POOR);
        break;
    }

    setPageContent(pageTitle, 0, pageImage, R.string.myh_finish, 0);//set the Title, image and button

    setDescription(getString(R.string.btb_4g_success_desc)); //set the description

    return rootView;
  }

  @Override
  public void onPrimaryButtonClick(View nextButton) {
    // Plain navigate, unlike the signal result page, passes no action bundle.
    router.navigate(this);
  }

  @Override
  public boolean isAvailable() {
    return false;
  }
}
