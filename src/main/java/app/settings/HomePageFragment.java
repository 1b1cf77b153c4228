package app.settings;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.SignalStrength;

import java.util.ArrayList;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.model.DataCache;
import app.disc.model.DiscInfo;
import app.disc.model.LteDisc;
import app.error2.ErrorHandler;
import app.home.adapters.HomePageAdapter;
import app.hub.setup.HubResources;
import app.log.MisLog;
import app.settings.base.BaseStateFragment;
import app.settings.base.ProductFlags;
import app.ui.BaseFragment;

/**
 * Home tab. Each successful render posts another disc-list refresh 4 s later. The cycle ends once
 * onPause clears the DataCache listener, since results then no longer reach refreshContent.
 */
public class HomePageFragment extends BaseStateFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int homeTabIndex = 0;

    /**
     * view reference for swipe to refresh
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * Callback that handles the response of DataCache.refreshDiscList()
     * We update content on success, or report the failure and refresh again later.
     */
    public DataCache.DiscListener refreshCallback = new DataCache.DataCacheListenerAdapter() {
        @Override
        public void onSuccess() {
            refreshContent();
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            ErrorHandler.getInstance().logEvent("MYH_HOMESCREEN_REFRESH_FAILURE", "", null);
            refreshLayout.setRefreshing(false);
            // Retry after 4000 ms. The spinner is stopped first so a failed fetch doesn't leave it
            // running.
            new Handler().postDelayed(new RefreshRunnable(HomePageFragment.this), 4000);
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout root must be the SwipeRefreshLayout itself, or this cast throws.
        refreshLayout = (SwipeRefreshLayout) view;
        refreshLayout.setOnRefreshListener(this);
        // The spinner stays on until refreshContent finds a non-empty disc list.
        refreshLayout.setRefreshing(true);
        recyclerView = view.findViewById(R.id.home_page_recycler_view);
        DataCache dataCache = DataCache.INSTANCE;

        final HubManager hubManager = HubManager.getInstance();
        adapter = new HomePageAdapter(cardClickListener, HomePageAdapter.PageType.HOME_PAGE);
        ProductFlags productFlags = hubManager.productFlags;
        adapter.setShowGuestWifiAlert(false);
        adapter.showLte = hubManager.isChopFibre();
        adapter.showDeviceSettings = hubManager.productFlags.deviceSettingsShown;
        boolean showFooter = !hubManager.productionBuild;
        adapter.showFooter = showFooter;
        recyclerView.setAdapter(adapter);

        RecyclerView rv = recyclerView;
        // This view is inflated only to measure its height for FooterDecoration. This method never
        // attaches it to the list.
        View footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_home_page_footer, null);
        // Inflating with a null parent leaves the root without layout params, so they are set
        // before measuring.
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        View versionView = footerView.findViewById(R.id.dashboard_footer_version);
        if (!showFooter) {
            versionView.setVisibility(View.GONE);
        }

        // UNSPECIFIED ignores the 5000 size, so the footer reports its natural, unconstrained
        // height.
        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.UNSPECIFIED);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.UNSPECIFIED);
        footerView.measure(measureSpecWidth, measureSpecHeight);
        int footerHeight = footerView.getMeasuredHeight();
        FooterDecoration decoration = new FooterDecoration(footerHeight);
        rv.addItemDecoration(decoration);

        refreshContent();
        dataCache.refreshLteStatus();
        return view;
    }

    /**
     * recycler view
     */
    public RecyclerView recyclerView;

    /**
     * Adapter for our recycler view.
     */
    public HomePageAdapter adapter;

    /**
     * Callback when a card is clicked from our recycler view.
     */
    public HomePageAdapter.HomeActionListener cardClickListener = new HomePageAdapter.HomeActionListener() {
        @Override
        public void onAction(HomePageAdapter.HomeAction homeAction, DiscInfo disc) {
            final HubManager hubManager = HubManager.getInstance();

            // HELP does nothing while the hub has no help menus. The cast requires deviceStatus to
            // be a HubResources.
            if (homeAction == HomePageAdapter.HomeAction.HELP && ((HubResources) hubManager.deviceStatus).helpMenus == null) {
                return;
            }
            if (homeAction == HomePageAdapter.HomeAction.GUEST_WIFI_DISMISS) {
                // The dismissal is persisted under cw_guest_wifi_cts_dismissed, and the adapter
                // hides the alert at once.
                SharedPreferences.Editor editor = hubManager.getSettings().preferences.edit();
                editor.putBoolean("cw_guest_wifi_cts_dismissed", true);
                editor.apply();
                adapter.setShowGuestWifiAlert(false);
            } else {
                Bundle args = new Bundle();
                args.putSerializable(BaseFragment.ACTION_KEY, homeAction);
                args.putSerializable("home_page_arg_disc", disc);
                router.navigateWithBundle(HomePageFragment.this, args);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // detach the refresh callback
        DataCache.INSTANCE.listener = null;
    }

    @Override
    public void onRefresh() {
        MisLog.info("START_FETCHING_FRAGMENT");
        // DataCache holds a single listener. It is set before the fetch starts so the result
        // reaches this fragment, replacing any earlier listener.
        DataCache.INSTANCE.listener = refreshCallback;
        DataCache.INSTANCE.refreshDiscList();
    }

    @Override
    public void onStateValid() {
        MisLog.info("START_FETCHING_FRAGMENT");
        DataCache.INSTANCE.listener = refreshCallback;
        DataCache.INSTANCE.refreshDiscList();
    }

    public final void refreshContent() {
        // This is reached from async callbacks and delayed runnables, so it bails whenever
        // isFragmentSafe() is false.
        if (! isFragmentSafe()) {
            return;
        }
        DataCache dataCache = DataCache.INSTANCE;
        ArrayList<Disc> discs = dataCache.discs;
        // With a null or empty list nothing changes: the spinner keeps running and no follow-up
        // refresh is posted from here.
        if (discs != null && discs.size() != 0) {
            LteDisc lteDisc = dataCache.getLteDisc();
            final HubManager hubManager = HubManager.getInstance();
            // 4G setup counts as complete when an LTE disc exists and is not DISCONNECTED. The
            // preference is written only when this differs from is4gSetupCompleted().
            boolean currentSetupState = lteDisc != null &&  lteDisc.getLteSignalStrength() != SignalStrength.DISCONNECTED;
            if (hubManager.is4gSetupCompleted() != currentSetupState) {
                MisLog.info("SET_4G_SETUP_COMPLETED to " + currentSetupState);
                SharedPreferences.Editor editor = hubManager.getSettings().preferences.edit();
                editor.putBoolean("cw_lte_disc_setup_completed", currentSetupState);
                editor.apply();
            }
            FragmentNavigator.INSTANCE.hideInlineContainer();
            MisLog.findEventByCode("MYH_HOMESCREEN_REFRESH_SUCCESS");
            refreshLayout.setRefreshing(false);
            adapter.setDiscs(discs, dataCache.getLteDisc());
            // The next poll runs in 4000 ms. new Handler() binds to the calling thread's Looper,
            // so this must run on a thread that has one.
            new Handler().postDelayed(new RefreshRunnable(this), 4000);
        }
    }

    /**
     * This decoration sets the footer view offset based on parent height
     * It is applied on RecyclerView to keep footer view visible at the bottom
     */
    public static class FooterDecoration extends RecyclerView.ItemDecoration {
        public final int footerHeight;

        public FooterDecoration(int footerHeight) {
            MisLog.debug("HomeScreenFragment.FooterHeight " + footerHeight);
            this.footerHeight = footerHeight;
        }

        @SuppressLint("DefaultLocale")
        public final void applyFooterOffset(@NonNull Rect outRect, int viewPosition, @NonNull RecyclerView parent) {
            // The Rect is reused across calls, so it is zeroed first, and every early return
            // leaves no offset.
            outRect.set(0, 0, 0, 0);

            // bail if we don't have an adapter yet, or if we haven't been laid out
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null || parent.getHeight() == 0) {
                return;
            }

            // only modify the last item, which should be the footer
            int lastItem = adapter.getItemCount() - 1;
            if (viewPosition != lastItem) {
                return;
            }

            int childrenHeight = 0;

            // if the children are animating, then we're at the wrong view position.
            // iterate through all of the children that we can see so far, up to viewPosition.
            // if the view that's in the first position doesn't have `getViewAdapterPosition == 0`,
            // then we're animating.  if the top of the view isn't at paddingTop, then we're
            // animating.
            for (int i = 0; i < parent.getChildCount() && i < viewPosition; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

                // getViewAdapterPosition returns the 'real' position, after animations, etc.
                if (i == 0 && lp.getViewAdapterPosition() != i) {
                    return;
                }

                // need to be able to see the top of the first item.
                if (i == 0 && child.getTop() != parent.getPaddingTop()) {
                    return;
                }

                // accumulate the height of all child views to see if we're offset
                childrenHeight += child.getHeight();
            }

            // if the children are full-height, just return with no offsets applied
            if ((childrenHeight + footerHeight) >= parent.getHeight()) {
                // Content plus footer already fill the parent, so there is no gap to push the
                // footer down.
                return;
            }

            // apply a top offset equal to the amount of unused space.
            // left, right and bottom offsets are already zero.
            outRect.top = parent.getHeight() - (childrenHeight + footerHeight);
            // Example: a 1000 px parent, 600 px of children above and a 150 px footer give a 250
            // px top offset, so the footer sits at the bottom.
            MisLog.debug(String.format("ParentHeight %d CumulativeHeight %d Added offset %d",
                    parent.getHeight(), childrenHeight, outRect.top));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int viewPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            applyFooterOffset(outRect, viewPosition, parent);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, int viewPosition, @NonNull RecyclerView parent) {
            // This overload applies the footer offset only when the layout manager has a child at
            // index viewPosition.
            super.getItemOffsets(outRect, viewPosition, parent);

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            View currentChildAtPosition = (layoutManager != null) ? layoutManager.getChildAt(viewPosition) : null;

            // apply the offsets only once a child exists at this position.
            if (currentChildAtPosition != null) {
                applyFooterOffset(outRect, viewPosition, parent);
            }
        }
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "MainPage";
    }
}
