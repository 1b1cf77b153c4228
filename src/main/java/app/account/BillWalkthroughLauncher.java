/*
 * Runnable that opens the bill walkthrough screen with an explicit intent started from the
 * captured navigation activity.
 */
package app.account;

import android.content.Intent;

import com.bt.btserviceapp.navigation.NavigationActivity;
import com.bt.btserviceapp.walkthroughs.BillPresenterNativeWalkthroughActivity;

import java.util.Objects;

public final class BillWalkthroughLauncher implements Runnable {
    public final NavigationActivity activity;
    public BillWalkthroughLauncher(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    public final void run() {
        NavigationActivity navigationActivity = this.activity;
        // Throws a NullPointerException before any intent is built if the launcher was given a
        // null activity.
        Objects.requireNonNull(navigationActivity);
        Intent intent = new Intent();
        intent.setClass(navigationActivity, BillPresenterNativeWalkthroughActivity.class);
        navigationActivity.startActivity(intent);
    }
}
