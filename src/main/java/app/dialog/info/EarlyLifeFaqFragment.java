/*
 * Screen that inflates a fixed layout and fills its title and message from the early-life labels
 * in the package content held by ContentManager. When the package overview labels or their
 * early-life part are missing, a new EarlyLifeLabels is used instead. The screen still inflates in
 * that case, and the texts are whatever that object's getters return.
 */
package app.dialog.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import app.model.product.EarlyLifeLabels;
import app.model.product.PackageOverViewLabels;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

/** More about your package, for a customer whose products are still being set up: the CMS early-life texts. */
public class EarlyLifeFaqFragment extends BaseFragment {

    @Override
    public ScreenType getScreen() {
        return ScreenType.EARLYLIFE_FAQ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_early_life, container, false);
        PackageOverViewLabels labels = ContentManager.getInstance().getPackageData().getPackageOverviewLabels();
        // Falls back to a fresh EarlyLifeLabels when either level is null, so the two setText
        // calls below never call a method on a null labels object.
        EarlyLifeLabels earlyLife = labels == null || labels.getEarlyLifeLabels() == null ? new EarlyLifeLabels() : labels.getEarlyLifeLabels();
        ((TextView) view.findViewById(R.id.textTitle)).setText(earlyLife.getEarlyLifeSubHeader());
        ((TextView) view.findViewById(R.id.textMessage)).setText(earlyLife.getEarlyLifeDescription());
        return view;
    }
}
