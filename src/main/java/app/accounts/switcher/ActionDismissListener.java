package app.accounts.switcher;

import android.content.SharedPreferences;
import android.view.View;

import app.contentcards.model.ContentCard;

public final class ActionDismissListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final ContentCard card;
    public final InfoCard item;

    public ActionDismissListener(HomeFragment fragment, ContentCard card, InfoCard item) {
        this.fragment = fragment;
        this.card = card;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        HomeFragment fragment = this.fragment;
        ContentCard card = this.card;
        InfoCard item = this.item;

        fragment.presenter.trackPageView(card.getOmnitureTags().getTag());

        fragment.navigationActivity.openWifiModule();

        if (card.getDismissable().equals("on_action")) {
            SharedPreferences.Editor edit = fragment.prefs.edit();
            edit.putBoolean(card.getUuid(), false).apply();

            fragment.notifications.remove(item);
            fragment.notificationsAdapter.notifyDataSetChanged();

            fragment.handleNotificationAction(7);
        }
    }
}
