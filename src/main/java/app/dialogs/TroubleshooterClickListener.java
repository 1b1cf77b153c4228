/*
 * Click handler that opens the gfast troubleshooter address as an in-app troubleshooter page, with
 * the same behaviour as GfastTroubleshooterClickListener.
 */
package app.dialogs;

import android.view.View;

import app.solranor.ScreenType;
import app.common.ButtonType;

import com.bt.btserviceapp.R;

public final class TroubleshooterClickListener implements View.OnClickListener {

    public final SpeedTestFragment fragment;

    public TroubleshooterClickListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The cast requires resultHandler to be a SpeedTestPresenterImpl, or ClassCastException is
        // thrown; buildTroubleshooterUrl supplies the extra data.
        fragment.activity.openUrlPage(fragment.contentManager.getUrl(fragment.getString(R.string.gfast_troubleshooter_url_tag)),
                ((SpeedTestPresenterImpl) fragment.resultHandler).buildTroubleshooterUrl(),
                fragment, ScreenType.TROUBLESHOOTER, true, ButtonType.BUTTON, null);
    }
}
