/*
 * Shows a page of tips for finding a good spot, listed as a bulleted description with five
 * numbered icons and a next button. The description scrolls within its view and gets the same top
 * and bottom margin dimensions as the plug-in step.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.text2.BulletSpanBuilder;

public class TipFragment extends ContentPageFragment {

  @NonNull
  @Override
  public String getRouteName() {
    return "Tip";
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    withToolbarTitle(R.string.btb_4g_setup_title);
    // The image argument is 0 here, where other pages pass an icon from getIconRes.
    setPageContent(R.string.btb_4g_find_good_spot, 0, 0, R.string.whw_next, 0);
    int bulletGap = (int) getResources().getDimension(R.dimen.custom_bullet_gap_3);
    // Five icons, numbered 1 to 5, are supplied for the bullets of the tips string.
    setDescription(new BulletSpanBuilder(getContext(),
        getString(R.string.btb_4g_good_spot_tips), bulletGap,
        new int[]{R.drawable.ic_number_1, R.drawable.ic_number_2, R.drawable.ic_number_3,
            R.drawable.ic_number_4, R.drawable.ic_number_5}).getText());
    descriptionText.setLineSpacing(2.0f, 1.2f);
    descriptionText.setMovementMethod(new ScrollingMovementMethod());
    int topMargin = (int) getContext().getResources().getDimension(R.dimen.spacing_xm1);
    int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.spacing_xxl);
    // The cast requires MarginLayoutParams from the parent layout, and setLayoutParams re-applies
    // the changed params so the margins take effect.
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) descriptionContainer.getLayoutParams();
    layoutParams.setMargins(0, topMargin, 0, bottomMargin);
    descriptionContainer.setLayoutParams(layoutParams);
    return rootView;
  }
}
