/*
 * Handles a tap on one do-more card. It opens the card's action URL as a web view page over the
 * fragment currently in main_view_container, records the card's tracking id as an action and sets
 * the toolbar title to a fixed text. The position is captured when the listener is created and
 * indexes the adapter's list as it stands at click time.
 */
package app.landline.ui;

import android.view.View;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

import app.base.BaseFragment;
import app.solranor.ScreenType;
import app.tracking.ActionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class MoreCardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        LandlineDoMoreAdapter landlineDoMoreAdapter = this.owner;
        int i = this.position;
        Intrinsics.checkNotNullParameter(landlineDoMoreAdapter, "this$0");
        String activateFlag = landlineDoMoreAdapter.getMoreCardlist().get(i).getActionUrl();
        BaseFragment baseFragment = (BaseFragment) landlineDoMoreAdapter.getActivity().getSupportFragmentManager().findFragmentById(R.id.main_view_container);
        NavigationActivity navigationActivity = landlineDoMoreAdapter.getActivity();
        // Both a null action URL and an empty main container throw here, before any navigation or
        // tracking happens.
        Intrinsics.checkNotNull(activateFlag);
        Intrinsics.checkNotNull(baseFragment);
        navigationActivity.openUrlPage(activateFlag, null, baseFragment, ScreenType.WEBVIEW, false, null, null);
        landlineDoMoreAdapter.getTracker().trackAction(new ActionEvent(new ActionEvent.Builder(landlineDoMoreAdapter.getMoreCardlist().get(i).getTrackingId())));
        landlineDoMoreAdapter.getActivity().setToolbarTitle("Manage your home phone extras");
    }

    public final LandlineDoMoreAdapter owner;
    public final int position;

    public MoreCardClickListener(LandlineDoMoreAdapter landlineDoMoreAdapter, int i) {
        this.owner = landlineDoMoreAdapter;
        this.position = i;
    }

}
