package app.dialogs;

import app.error.SpeedTestViewModel;

/** The AppSync client a speed test's view model holds while its test runs. */
public final class AWSAppSyncClientHolder {
    private AWSAppSyncClientHolder() {
    }

    /** Lets go of the view model's client once its test is over. */
    public static void clear(SpeedTestViewModel viewModel) {
        viewModel.setAppSyncClient(null);
        viewModel.subscriptionCall = null;
    }
}
