/*
 * Observer that rebuilds the home fragment's content card list from scratch and redraws the whole
 * adapter whenever the observed value changes; the value itself is ignored.
 */
package app.accounts.switcher;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

/** When the account's amounts change, the content cards are built again. */
public final class ErrorObserver implements Observer {
    public final HomeFragment fragment;
    public final RecyclerView recyclerView;
    public final ContentCardAdapter adapter;

    public ErrorObserver(HomeFragment fragment, RecyclerView recyclerView, ContentCardAdapter adapter) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object o) {
        // Runs only while the fragment is attached to its activity.
        if (fragment.isAdded()) {
            // Cleared first so the reload starts from an empty list rather than adding to the old
            // cards.
            fragment.getContentCards().clear();
            fragment.loadContentCards();
            adapter.notifyDataSetChanged();
        }
    }
}
