package app.accounts.switcher;

import androidx.lifecycle.Observer;

/** When the account's notices (open orders, faults, MSO) have been fetched, the home screen shows their cards. */
public final class StatusObserver implements Observer {
    public final HomeFragment fragment;

    public StatusObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        if (fragment.isAdded()) {
            fragment.refreshNotificationCards();
        }
    }
}
