/*
 * Shows the setup step built around SetupStep.HUB_AND_LTE_PAIR_WITH_CABLE. The page has a numbered
 * description that scrolls inside its own view, with custom margins around it and custom image
 * spacing. The link records an analytics event and opens the hub light information dialog.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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
import app.text2.BulletSpanBuilder;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;

public class PluginModemAndHubFragment extends ContentPageFragment {

  @NonNull
  @Override
  public String getRouteName() {
    return "PluginModemAndHub";
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    withToolbarTitle(R.string.btb_4g_disc_setup);
    setPageContent(R.string.btb_4g_plug_disc_hub_title, 0,
        getIconRes(SetupStep.HUB_AND_LTE_PAIR_WITH_CABLE), R.string.myh_next, 0);
    // getDimension returns pixels as a float, and the cast truncates it; for example, 15.75
    // becomes 15.
    int bulletGap = (int) getResources().getDimension(R.dimen.custom_bullet_gap_3);
    // The builder is given the number 1 and number 2 icons for the bulleted description text.
    setDescription(new BulletSpanBuilder(getContext(),
        getString(R.string.btb_4g_plug_disc_hub_desc), bulletGap,
        new int[]{R.drawable.ic_number_1, R.drawable.ic_number_2}).getText());
    descriptionText.setLineSpacing(2.0f, 1.2f);
    // ScrollingMovementMethod lets the description scroll inside its TextView when it is taller
    // than the space it gets.
    descriptionText.setMovementMethod(new ScrollingMovementMethod());
    int topMargin = (int) getContext().getResources().getDimension(R.dimen.spacing_xm1);
    int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.spacing_xxl);
    // The cast needs the container's layout params to be MarginLayoutParams, or it throws
    // ClassCastException. setLayoutParams is called again so that the changed margins take effect.
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) descriptionContainer.getLayoutParams();
    layoutParams.setMargins(0, topMargin, 0, bottomMargin);
    descriptionContainer.setLayoutParams(layoutParams);
    setImageLayout(Gravity.CENTER, 0,
        getResources().getDimensionPixelSize(R.dimen.spacing_s),
        0, getResources().getDimensionPixelSize(R.dimen.primary_image_space_bottom));
    return rootView;
  }

  @Override
  public void onLinkClick(View v) {
    HubManager.getInstance()
        .recordEvent(MisLog.instance.platform, "4GDiscSetupTipLink", "");
    FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.HUB));
  }
}
