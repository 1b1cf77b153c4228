/*
 * Shared Runnable whose run only reads the activity's log tag and has no other effect.
 */
package app.account;

import com.bt.btserviceapp.navigation.NavigationActivity;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable instance = new NoOpRunnable();

    public final void run() {
        String logTag = NavigationActivity.logTag;
    }
}
