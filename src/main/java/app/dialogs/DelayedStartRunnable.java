/*
 * Refreshes the speed test fragment's interface whenever it runs.
 */
package app.dialogs;

public final class DelayedStartRunnable implements Runnable {

    public final SpeedTestFragment fragment;

    public DelayedStartRunnable(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The runnable may run after the fragment has been removed, so the refresh is skipped
        // then.
        if (fragment.isAdded()) {
            fragment.updateInterface();
        }
    }
}
