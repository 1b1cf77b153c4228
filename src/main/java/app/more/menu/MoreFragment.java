/*
 * Hosts the More menu screen. onCreateView inflates the layout and creates a MoreMenuLoader, which
 * builds the list and installs the adapter and click listener back into this fragment's fields. A
 * local broadcast registered in onAttach and removed in onDetach makes the menu reload when
 * network detection completes. Two static flags are shared with MoreItemClickListener, and
 * isLoggingOut is saved across recreation so the logout dialog can be shown again.
 */
package app.more.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.BaseFragment;
import app.broadband.status.AppSession;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.List;

public class MoreFragment extends BaseFragment implements MoreView {
    public static final String TAG = MoreFragment.class.getSimpleName();
    /**
     * Set by MoreItemClickListener when an item named "App feedback" is tapped; it is required
     * before the feedback form opens.
     */
    public static boolean feedbackRequested = false;
    /**
     * Static, so it is shared by every instance. The click listener sets it before showing the
     * logout dialog, and onSaveInstanceState persists it.
     */
    public static boolean isLoggingOut = false;
    public NavigationActivity activity;
    public FragmentManager fragmentManager;
    public ContentManager contentManager;
    public String userId;
    public LocalBroadcastManager broadcastManager;
    public MoreMenuLoader menuLoader;
    public MoreListAdapter adapter;
    public View view;
    /**
     * Checked by the click listener before it shows the logout dialog.
     */
    public boolean isActive = true;

    public MoreFragment() {
        // Required empty public constructor
    }


    @Override
    public ScreenType getScreen() {
        return ScreenType.ABOUT_APP;
    }

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The reload is skipped when no current broadband is set in the session.
            if (AppSession.getInstance().getCurrentBroadband() != null) {

                // load() rebuilds the loader's items and installs a fresh adapter on this
                // fragment. The lines below point that adapter at the loader's list and refresh
                // it.
                menuLoader.load();
                MoreMenuLoader menuLoader = MoreFragment.this.menuLoader;

                List<MoreItem> items = menuLoader.items;
                MoreListAdapter adapter = ((MoreFragment) menuLoader.host).adapter;

                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a NavigationActivity, or this cast throws.
        activity = (NavigationActivity) getActivity();
        fragmentManager = getFragmentManager();

        contentManager = ContentManager.getInstance();
        // The feedback form id, later passed to showFeedbackForm.
        userId = contentManager.getMedalliaFormId();


        /* Reload the menu whenever network detection completes */
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Must be balanced by the unregister call in onDetach.
        broadcastManager.registerReceiver(networkReceiver, new IntentFilter("SH2_NETWORK_DETECTION_COMPLETE"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_more_screen, container, false);

        // The view must already be inflated, because load() looks up the ListView inside this
        // fragment's view.
        menuLoader = new MoreMenuLoader(this);

        menuLoader.load();
        // Re-shows the logout dialog when the fragment is recreated while a logout was in
        // progress.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("isLoggingOut")) {
                activity.showLogoutDialog();
            }
        }
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        broadcastManager.unregisterReceiver(networkReceiver);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the static logout flag so onCreateView can restore the dialog.
        outState.putBoolean("isLoggingOut", isLoggingOut);
        /* Always call the superclass so it can save the view hierarchy state */
        super.onSaveInstanceState(outState);
    }
}
