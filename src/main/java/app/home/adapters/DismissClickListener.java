package app.home.adapters;

import android.view.View;

import app.home.adapters.HomePageAdapter.HomeAction;

/**
 * <p>Used when the user clicks on the "dismiss" icon in the card. It informs the
 * listener that a user wants to dismiss the card.</p>
 */
public class DismissClickListener implements View.OnClickListener {

    public final HomePageViewHolder viewHolder;

    public DismissClickListener(HomePageViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        HomePageAdapter homeAdapter = viewHolder.adapter;
        HomeAction action = HomeAction.GUEST_WIFI_DISMISS;
        // Without a listener on the adapter, the tap is dropped.
        if (homeAdapter.listener == null || (action != HomeAction.GUEST_WIFI_SETUP && action != HomeAction.GUEST_WIFI_DISMISS))
            return;

        // Always sends GUEST_WIFI_DISMISS with no disc.
        homeAdapter.listener.onAction(action, null);
    }
}
