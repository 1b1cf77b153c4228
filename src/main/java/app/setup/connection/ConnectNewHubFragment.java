/*
 * Fills the hub-connection page once per retained view. The title, the port highlighted in the
 * icon and the description are chosen from the ordinal of HubManager's fibre connection type.
 * Ordinals 0–3 highlight the DSL port and 4–7 the WAN port, and both groups use the same tooltip
 * step for the helper text. Any other ordinal leaves the page content unset.
 */
package app.setup.connection;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.analytics2.HubManager;
import app.hub.setup.SetupStep;

/**
 * Asking the customer to connect their hub. Note that the wording / image depends on whether
 * the customer is FTTP or not.
 */
public class ConnectNewHubFragment extends ContentPageFragment {

  public ConnectNewHubFragment() {
    retainView = true;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // If viewCreated is true after the base call, the stored rootView is returned so the content
    // is not set a second time.
    super.onCreateView(inflater, container, savedInstanceState);
    if (viewCreated) {
      return rootView;
    }
    HubManager hubManager = HubManager.getInstance();
    switch (hubManager.getFibreConnectionType().ordinal()) {
      case 0:
      case 1:
      case 2:
      case 3:
        // Message id 0 is passed because the text is set separately through setDescription.
        setPageContent(R.string.myh_unbox_title_connect_hub, 0,
            getIconRes(SetupStep.HUB_HIGHLIGHT_DSL_PORT), R.string.myh_next, 0);
        setDescription(getString(R.string.myh_unbox_message_connect_hub));
        setHelperText(getString(getTooltipRes(SetupStep.UNBOX_PLUG_HUB_TO_PHONE_SOCKET)));
        break;
      case 4:
      case 5:
      case 6:
      case 7:
        setPageContent(R.string.myh_unbox_title_connect_hub_fttp, 0,
            getIconRes(SetupStep.HUB_HIGHLIGHT_WAN_PORT), R.string.myh_next, 0);
        setDescription(getString(R.string.myh_unbox_message_connect_hub_fttp));
        // Same tooltip step as the DSL branch, so both groups show the same helper text.
        setHelperText(getString(getTooltipRes(SetupStep.UNBOX_PLUG_HUB_TO_PHONE_SOCKET)));
        break;
      default:
        break;
    }
    return rootView;
  }

  @NonNull
  @Override
  public String getRouteName() {
    // The route name is the same for every connection type.
    return "ConnectNewHub";
  }
}
