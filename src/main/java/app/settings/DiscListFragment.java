/*
 * Shows the cached discs on a page of their own by reusing the home page layout and
 * HomePageAdapter in CHILD_DISCS mode, with pull-to-refresh turned off. Any action on a disc puts
 * that DiscInfo in a bundle for the router, which moves on from this route.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.disc.model.DataCache;
import app.disc.model.DiscInfo;
import app.home.adapters.HomePageAdapter;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;

/** The customer's Wi-Fi discs (not the hub), when the home page has too many to list; one opens its settings. */
public class DiscListFragment extends BaseFragment implements HomePageAdapter.HomeActionListener {
    public static final String ARG_DISC = "arg_disc";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        ((SwipeRefreshLayout) view).setEnabled(false);
        HomePageAdapter adapter = new HomePageAdapter(this, HomePageAdapter.PageType.CHILD_DISCS);
        ((RecyclerView) view.findViewById(R.id.home_page_recycler_view)).setAdapter(adapter);
        // Both the discs and the LTE disc are read from the shared DataCache as it was last
        // filled; nothing is loaded here.
        adapter.setDiscs(DataCache.INSTANCE.discs, DataCache.INSTANCE.lteDisc);
        return view;
    }

    @Override
    public void onAction(HomePageAdapter.HomeAction action, DiscInfo disc) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DISC, disc);
        router.navigateWithBundle(this, bundle);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "DiscList";
    }
}
