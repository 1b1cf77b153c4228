/*
 * Handles taps on links in the guest WiFi stripe text. It logs the link and its id, then sends
 * GUEST_WIFI_SETUP with no disc to the home adapter's listener.
 */
package app.home.adapters;

import android.annotation.SuppressLint;

import app.home.adapters.HomePageAdapter.HomeAction;
import app.log.MisLog;
import app.text.LinkTagHandler;

public class GuestWifiStripeListener implements LinkTagHandler.ClickListener {

    public final HomePageViewHolder viewHolder;

    public GuestWifiStripeListener(HomePageViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onLinkClick(String url, int id) {
        MisLog.info(String.format("Clicked on <%s> at <%d>", url, id));
        HomePageAdapter homeAdapter = viewHolder.adapter;
        HomeAction action = HomeAction.GUEST_WIFI_SETUP;
        // The action is always GUEST_WIFI_SETUP, so only a null listener stops the call here.
        if (homeAdapter.listener == null || (action != HomeAction.GUEST_WIFI_SETUP && action != HomeAction.GUEST_WIFI_DISMISS))
            return;

        homeAdapter.listener.onAction(action, null);
    }
}
