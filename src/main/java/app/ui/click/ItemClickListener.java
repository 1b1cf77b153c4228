/*
 * Binds a fixed list position to a click listener, so a click on the view reaches the handler
 * together with the position captured at creation.
 */
package app.ui.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public interface OnItemClick {
        void onItemClick(int position, View view);
    }

    public final OnItemClick handler;
    public final int position;

    public ItemClickListener(OnItemClick handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        handler.onItemClick(position, v);
    }
}
