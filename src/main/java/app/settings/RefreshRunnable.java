package app.settings;

import app.disc.model.DataCache;

/**
 * This runnable is posted to a handler to refresh the disc list again after a delay.
 * */
public class RefreshRunnable implements Runnable {

    public RefreshRunnable(HomePageFragment homePageFragment) {
    }

    @Override
    public void run() {
        // Starts a fetch whose result goes to whichever listener DataCache holds when it
        // completes.
        DataCache.INSTANCE.refreshDiscList();
    }
}
