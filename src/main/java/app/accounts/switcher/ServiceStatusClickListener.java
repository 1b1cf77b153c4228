/*
 * Opens the service status checker from a home tile, but only when AppUtils reports a live service
 * in the category. In every case it then reports the tile's analytics tag through the fragment's
 * presenter, after any navigation.
 */
package app.accounts.switcher;

import android.view.View;

import com.bt.btserviceapp.R;

import app.contentcards.model.ContentCard;
import app.solranor.AppUtils;
import app.solranor.ScreenType;
import app.problem.ServiceCheckerFragment;

public final class ServiceStatusClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final ContentCard tile;

    public ServiceStatusClickListener(HomeFragment fragment, ContentCard tile) {
        this.fragment = fragment;
        this.tile = tile;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.hasLiveServiceInCategory()) {
            fragment.navigationActivity.showFragment(fragment, new ServiceCheckerFragment(), ScreenType.SERVICE_STATUS, fragment.getString(R.string.service_status_tag));
        }
        ((NotificationPresenter) fragment.presenter).getOmnitureTags(tile.getOmnitureTags().getTag());
    }
}
