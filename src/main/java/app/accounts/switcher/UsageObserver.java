package app.accounts.switcher;

import androidx.lifecycle.Observer;

public final class UsageObserver implements Observer {
    public final HomeFragment screen;

    public UsageObserver(HomeFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onChanged(Object o) {
        Double upgroundUsage = (Double) o;
        screen.updateNotificationsBar();
        screen.notificationsAdapter.notifyDataSetChanged();
        screen.notificationsViewModel.setLoaded(true);
    }
}
