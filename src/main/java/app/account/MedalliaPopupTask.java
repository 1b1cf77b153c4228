/*
 * Runnable that shows the thank-you dialog fragment under the tag Medallia Popup, unless the
 * activity is already finishing.
 */
package app.account;

import com.bt.btserviceapp.navigation.NavigationActivity;

import app.solranor.ThankYouDialogFragment;

import java.util.Objects;

public final class MedalliaPopupTask implements Runnable {
    public final NavigationActivity activity;
    public MedalliaPopupTask(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    public final void run() {
        NavigationActivity navigationActivity = this.activity;
        Objects.requireNonNull(navigationActivity);
        try {
            if (!navigationActivity.isFinishing()) {
                // show commits a fragment transaction, which throws IllegalStateException once the
                // activity's state has been saved.
                new ThankYouDialogFragment().show(navigationActivity.getSupportFragmentManager(), "Medallia Popup");
            }
        } catch (IllegalStateException ignored) {
            // the popup is skipped when the activity state no longer allows it
        }
    }
}
