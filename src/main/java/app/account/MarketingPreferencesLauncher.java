/*
 * Runnable that opens the marketing preferences landing screen with an explicit intent started
 * from the captured navigation activity.
 */
package app.account;

import android.content.Intent;

import com.bt.btserviceapp.marketingPreferences.MPLandingPageActivity;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.Objects;

public final class MarketingPreferencesLauncher implements Runnable {
    public final NavigationActivity activity;
    public MarketingPreferencesLauncher(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    public final void run() {
        NavigationActivity navigationActivity = this.activity;
        // Throws a NullPointerException before building the intent if the captured activity is
        // null.
        Objects.requireNonNull(navigationActivity);
        Intent intent = new Intent();
        intent.setClass(navigationActivity, MPLandingPageActivity.class);
        navigationActivity.startActivity(intent);
    }
}
