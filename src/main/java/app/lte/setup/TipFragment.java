package app.lte.setup;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.settings.base.BaseFragment;
import app.ui.bullets.BulletSpanBuilder;

public class TipFragment extends BaseFragment {

  @NonNull
  @Override
  public String getPageName() {
    return "Tip";
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setHeaderTitle(R.string.btb_4g_setup_title);
    setupPage(R.string.btb_4g_find_good_spot, 0, 0, R.string.whw_next, 0);
    showDescription();
    int bulletGap = (int) getResources().getDimension(R.dimen.custom_bullet_gap_3);
    setSpannedDescription(new BulletSpanBuilder(getContext(),
        getString(R.string.btb_4g_good_spot_tips), bulletGap,
        new int[]{R.drawable.ic_number_1, R.drawable.ic_number_2, R.drawable.ic_number_3,
            R.drawable.ic_number_4, R.drawable.ic_number_5}).build());
    descriptionText.setLineSpacing(2.0f, 1.2f);
    descriptionText.setMovementMethod(new ScrollingMovementMethod());
    int topMargin = (int) getContext().getResources().getDimension(R.dimen.spacing_xm1);
    int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.spacing_xxl);
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) descriptionContainer.getLayoutParams();
    layoutParams.setMargins(0, topMargin, 0, bottomMargin);
    descriptionContainer.setLayoutParams(layoutParams);
    return rootView;
  }
}
