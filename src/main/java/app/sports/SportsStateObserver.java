/*
 * Maps each load state of the sports page onto the UI. LOADING shows the progress indicator and
 * COMPLETE hides it, and both then let the fragment update its refresh state. ERROR hides
 * progress, disables pull-to-refresh, sends an error state event for the screen name, and reveals
 * the error page with its two buttons made clickable. Any other value, including null, changes
 * nothing.
 */
package app.sports;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bt.btserviceapp.teldelin.state.LoadState;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;

import com.bt.btserviceapp.R;

import kotlin.jvm.internal.Intrinsics;

/*
  Observes the LoadingState and handles the showing/hiding of progress bar or Error page
  param @SportsFragment containing the context
*/
public final class SportsStateObserver implements Observer<LoadState> {
    public final SportsFragment fragment;

    public SportsStateObserver(SportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LoadState state) {
        SportsFragment this$0 = this.fragment;
        int SPORTS_KEY = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (state == LoadState.LOADING) {
            this$0.showProgress();
            this$0.updateRefreshState();
        } else if (state == LoadState.COMPLETE) {
            this$0.hideProgress();
            this$0.updateRefreshState();
        } else if (state == LoadState.ERROR) {
            this$0.hideProgress();

            View view = this$0.getView();
            SwipeRefreshLayout refreshLayout =
                    view == null ? null : view.findViewById(R.id.sportsswiperefresh);

            // Refresh stays disabled until the ready observer enables it again.
            if (refreshLayout != null)
                refreshLayout.setEnabled(false);

            Tracker2 tracker2 = this$0.tracker;
            ErrorEvent.Builder builder = new ErrorEvent.Builder(this$0.screenName);
            // The error is sent with trackState under screenName, unlike the page action, which
            // uses pageName.
            tracker2.trackState(new ErrorEvent(builder));

            // Unlike the refresh layout lookup, these steps dereference the result directly, so
            // the fragment must have a view containing sports_error_page when ERROR arrives; 0 is
            // View.VISIBLE.
            View view2 = this$0.getView();
            (view2 == null ? null : view2.findViewById(R.id.sports_error_page)).setVisibility(0);

            // 2 is View.OVER_SCROLL_NEVER, so the error page shows no overscroll effect.
            View view3 = this$0.getView();
            (view3 == null ? null : view3.findViewById(R.id.sports_error_page)).setOverScrollMode(2);

            View view4 = this$0.getView();
            // Each button is looked up inside the error page, and the page itself is fetched again
            // for each lookup.
            Button btn = (view4 == null ? null : view4.findViewById(R.id.sports_error_page))
                    .findViewById(R.id.api_error_btn_try_again);
            btn.setClickable(true);

            View view5 = this$0.getView();
            Button button2 = (view5 != null ? view5.findViewById(R.id.sports_error_page) : null)
                    .findViewById(R.id.api_error_btn_help);
            button2.setClickable(true);
        }
    }
}
