/*
 * Removes one card from an InfoCardAdapter when tapped. It tracks the action, drops the card at
 * its stored position and records dismissed cards in the default preferences. It then broadcasts
 * the removal locally and animates the list.
 */
package app.accounts.switcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.tracking.ActionEvent;
import app.tracking.Tracker2;

public final class RemoveCardListener implements View.OnClickListener {

    public final InfoCardAdapter adapter;
    public final InfoCard item;
    public final int position;

    public RemoveCardListener(InfoCardAdapter adapter, InfoCard item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        InfoCardAdapter adapter = this.adapter;
        InfoCard item = this.item;
        int position = this.position;

        Tracker2 tracker = adapter.analytics;
        tracker.trackAction(new ActionEvent(new ActionEvent.Builder(item.analytics.getTag(), false)));
        try {
            // The position was fixed when the listener was created; any exception in this block,
            // such as an out-of-range index, is swallowed, and the broadcast and notify calls
            // still run.
            adapter.cards.remove(position);

            if (item.isDismissed) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(adapter.activity).edit();
                edit.putBoolean(item.subtext, false).apply();
            }

        } catch (Exception e) {
        }

        Intent intent = new Intent("custom-event-name");
        // Receivers get the priority as "message", and the subtext as "uuid" only when the subtext
        // is non-empty.
        intent.putExtra("message", item.priority);
        if (null != item.subtext && !item.subtext.isEmpty()) {
            intent.putExtra("uuid", item.subtext);
        }
        LocalBroadcastManager
                .getInstance(adapter.activity)
                .sendBroadcast(intent);

        // Animation
        adapter.notifyItemRemoved(position);
        // Rebinds the rows from the removed position onward so their stored positions stay
        // current.
        adapter.notifyItemRangeChanged(position, adapter.cards.size());
    }
}
