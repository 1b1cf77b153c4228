/*
 * Shows the setup page that asks the user to check the device lights, in one of two journeys.
 * newInstance packs the journey type and two flags into the arguments and picks a toolbar title.
 * onCreateView reads the arguments back into public fields and uses them to choose the title,
 * image, description and button text. getRouteName reads those same fields, so its answer depends
 * on onCreateView having run. The help link records an event and opens the LTE light information
 * dialog.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.hub.setup.SetupStep;
import app.log.MisLog;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;

public class LightJourneyFragment extends ContentPageFragment {

  public JourneyType journeyType;
  public boolean showDesc;
  public boolean testAnotherSpot;

  public static LightJourneyFragment newInstance(
      boolean showDesc, JourneyType journeyType,
      boolean changingLocation, boolean testAnotherSpot) {
    final LightJourneyFragment fragment = new LightJourneyFragment();
    final Bundle args = new Bundle();
    args.putSerializable("light_journey_type", journeyType);
    args.putBoolean("show_desc", showDesc);
    args.putBoolean("test_another_spot", testAnotherSpot);
    // changingLocation is not stored in the arguments; it only chooses the toolbar title given
    // here.
    if (changingLocation) {
      fragment.withToolbarTitle(R.string.lte_change_location_title);
    } else {
      fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  @Override
  public String getRouteName() {
    // Before onCreateView runs, the fields hold Java defaults (null and false), so this method
    // returns RetryWaitForBlueLights.
    if (journeyType == JourneyType.INITIAL_SETUP) {
      return "WaitForLights";
    } else {
      if (!showDesc) {
        return "RetryWaitForBlueLights";
      }
      return "WaitForBlueLights";
    }
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final Bundle args = getArguments();
    // This sets the disc setup title on every view creation, whatever title newInstance chose.
    withToolbarTitle(R.string.btb_4g_disc_setup);
    // The arguments must hold a non-null journey type, because switching on a null enum below
    // throws NullPointerException.
    journeyType = (JourneyType) args.getSerializable("light_journey_type");
    showDesc = args.getBoolean("show_desc", false);
    testAnotherSpot = args.getBoolean("test_another_spot", false);
    setLinkText(getString(R.string.btb_4g_setup_help_link));
    switch (journeyType) {
      case INITIAL_SETUP:
        setPageContent(R.string.btb_4g_light_title, 0,
            getIconRes(SetupStep.LTE_LIGHT_STATUS_INITIAL_SETUP), R.string.myh_next, 0);
        if (showDesc) {
          setDescription(getString(R.string.btb_4g_light_desc));
        } else {
          // Without a description, the description view's gravity is reset to none.
          descriptionText.setGravity(Gravity.NO_GRAVITY);
        }
        break;
      case SIGNAL_CHECK:
        int image = getIconRes(SetupStep.LTE_LIGHT_STATUS_SIGNAL_CHECK);
        // Of the four flag combinations, only testAnotherSpot false with showDesc true gives the
        // hybrid title and description. The other three end on the solid blue title with the test
        // signal strength button.
        if (testAnotherSpot) {
          setPageContent(R.string.btb_4g_light_title_solid_blue, 0, image,
              R.string.lte_test_signal_strength, 0);
          primaryButton.setText(R.string.lte_test_signal_strength);
          descriptionText.setGravity(Gravity.NO_GRAVITY);
        } else {
          setPageContent(R.string.hybrid_connect_light_title, 0, image, R.string.myh_next, 0);
          if (showDesc) {
            setDescription(getString(R.string.hybrid_connect_light_desc));
          } else {
            // This replaces the content set just above, so this combination ends up matching the
            // testAnotherSpot page.
            setPageContent(R.string.btb_4g_light_title_solid_blue, 0, image, R.string.myh_next, 0);
            primaryButton.setText(R.string.lte_test_signal_strength);
            descriptionText.setGravity(Gravity.NO_GRAVITY);
          }
        }
        break;
    }
    return rootView;
  }

  @Override
  public void onLinkClick(View v) {
    HubManager.getInstance()
        .recordEvent(MisLog.instance.platform, "LteLightPopUp", "");
    FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.LTE));
  }

  public enum JourneyType {
    INITIAL_SETUP, SIGNAL_CHECK
  }
}
