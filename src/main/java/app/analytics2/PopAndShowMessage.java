package app.analytics2;

import androidx.annotation.StringRes;

/** Goes back one screen of the module, then shows the message (0: none) on the line above the screens. */
public class PopAndShowMessage implements Runnable {
    public final FragmentNavigator navigator;
    public final FragmentNavigator messageHost;
    public final boolean inclusive;
    @StringRes
    public final int message;

    public PopAndShowMessage(FragmentNavigator navigator, FragmentNavigator messageHost, boolean inclusive, @StringRes int message) {
        this.navigator = navigator;
        this.messageHost = messageHost;
        this.inclusive = inclusive;
        this.message = message;
    }

    @Override
    public void run() {
        navigator.getChildFragmentManager().popBackStack();
        if (message != 0) {
            messageHost.showInlineContainer(messageHost.getString(message));
        }
    }
}
