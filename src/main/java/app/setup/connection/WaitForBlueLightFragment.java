/*
 * Shows the page where the user waits for a hub light. The ordinal of HubManager's fibre
 * connection type picks either a blue-light page (ordinals 0, 1, 4, 5) or a no-light page (2, 3,
 * 6, 7). Helper text is set for every ordinal. The link opens the hub light info dialog, and the
 * next button passes on, in its bundle, whether the barcode detector is operational. The route
 * name depends on hasBroadband.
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
import com.google.android.gms.vision.barcode.BarcodeDetector;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.hub.setup.SetupStep;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;
import app.log.MisLog;

public class WaitForBlueLightFragment extends ContentPageFragment {
  
  public WaitForBlueLightFragment() {
    retainView = true;
  }
  
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    if (viewCreated) {
      return rootView;
    }
    
    HubManager hubManager = HubManager.getInstance();
    // Each case uses one SetupStep key for both title and description and a separate illustration
    // step for the icon. An unknown ordinal leaves title and description unset but still gets the
    // helper text.
    switch (hubManager.getFibreConnectionType().ordinal()) {
      case 0:
      case 1:
      case 4:
      case 5: {
        SetupStep key = SetupStep.HUB_LIGHT_BB_ACTIVE;
        setPageContent(getTitleRes(key), 0, getIconRes(SetupStep.HUB_ILLUSTRATION_BLUE_LIGHT), R.string.myh_next, 0);
        setDescription(getString(getDescriptionRes(key)));
        break;
      }
      case 2:
      case 3:
      case 6:
      case 7: {
        SetupStep key = SetupStep.HUB_LIGHT_BB_INACTIVE;
        setPageContent(getTitleRes(key), 0, getIconRes(SetupStep.HUB_ILLUSTRATION_NO_LIGHT), R.string.myh_next, 0);
        setDescription(getString(getDescriptionRes(key)));
        break;
      }
      default:
        break;
    }

    // This sits outside the switch, so it runs for every ordinal, including the default case.
    setHelperText(getString(R.string.helper_text_hub_lights));
    return rootView;
  }
  
  @Override
  public void onLinkClick(View view) {
    // Records "HubLightPopUp" against the logged platform before the dialog opens.
    HubManager.getInstance().recordEvent(MisLog.instance.platform, "HubLightPopUp", "");
    FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.HUB));
  }
  
  @Override
  public void onPrimaryButtonClick(View view) {
    Bundle bundle = new Bundle();
    // A detector is built on each tap only to read isOperational. The next route gets the result
    // under "qr_code_operational", for example false when the detector reports it is not
    // operational.
    BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(getContext()).build();
    bundle.putBoolean("qr_code_operational", barcodeDetector.isOperational());
    this.router.navigateWithBundle(this, bundle);
  }
  
  @NonNull
  @Override
  public String getRouteName() {
    // Adds the "_nobb" suffix when hasBroadband is false.
    return HubManager.getInstance().hasBroadband() ? "WaitForBlueLight" : "WaitForBlueLight_nobb";
  }
}
