/*
 * Observes a Discovery value. While the fragment is added, it sets shouldRefresh to true unless
 * the status equals "ACTIVE", and then refreshes the cards. A null value sets shouldRefresh to
 * false.
 */
package app.accounts.switcher;

import androidx.lifecycle.Observer;

import app.model.product.Discovery;

import java.util.Objects;

final public class FragmentStateObserver implements Observer {

    public final HomeFragment fragment;

    public FragmentStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        HomeFragment fragment = this.fragment;
        Discovery discovery = (Discovery) o;

        // Updates that arrive while the fragment is not added are ignored, and shouldRefresh keeps
        // its previous value.
        if (!fragment.isAdded()) return;

        if (discovery != null) {
            fragment.shouldRefresh = !Objects.equals(discovery.getStatus(), "ACTIVE");
        } else {
            fragment.shouldRefresh = false;
        }

        fragment.refreshCards();
    }
}
