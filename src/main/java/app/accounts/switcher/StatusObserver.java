package app.accounts.switcher;

import androidx.lifecycle.Observer;

/** When the account's service status changes, the home screen's notification bar is shown again. */
public final class StatusObserver implements Observer {
    public final HomeFragment fragment;

    public StatusObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        if (fragment.isAdded()) {
            fragment.updateNotificationsBar();
        }
    }
}
