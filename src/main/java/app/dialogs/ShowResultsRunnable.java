package app.dialogs;

/** Shows the results from their top once the spinner has finished. */
public final class ShowResultsRunnable implements Runnable {
    public final SpeedTestFragment fragment;

    public ShowResultsRunnable(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.resultHandler != null) {
            ((SpeedTestPresenterImpl) fragment.resultHandler).scrollToTop();
        }
    }
}
