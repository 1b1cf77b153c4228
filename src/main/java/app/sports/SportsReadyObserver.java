/*
 * Reacts to every readiness signal whatever its value (true, false or null). It re-enables
 * pull-to-refresh when the view exists, shows the progress indicator, sends a page action for the
 * fragment's page name and starts loading sports data.
 */
package app.sports;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tracking.ActionEvent;
import app.tracking.Tracker2;

import com.bt.btserviceapp.R;

import kotlin.jvm.internal.Intrinsics;

/*
  Re-enables refreshing, tracks the page and reloads the sports data
  param @SportsFragment - Containing the context
*/
public final class SportsReadyObserver implements Observer<Boolean> {
    public final SportsFragment fragment;

    public SportsReadyObserver(SportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean isSectionReady) {
        SportsFragment this$0 = this.fragment;
        int default_value = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        View view = this$0.getView();
        SwipeRefreshLayout refreshLayout =
                view == null ? null : view.findViewById(R.id.sportsswiperefresh);

        // getView is null before the view is created or after it is destroyed; the refresh step is
        // then skipped while the remaining steps still run.
        if (refreshLayout != null)
            refreshLayout.setEnabled(true);

        // Progress is shown before loading starts; the state observer hides it once the load state
        // reaches COMPLETE or ERROR.
        this$0.showProgress();

        Tracker2 tracker2 = this$0.tracker;
        ActionEvent.Builder builder = new ActionEvent.Builder(this$0.pageName);
        tracker2.trackAction(new ActionEvent(builder));
        this$0.loadSportsData();
    }
}
