/*
 * Observer that restarts the app when the products view model signals a reset.
 */
package app.account;

import androidx.lifecycle.Observer;

import app.solranor.AppUtils;

import com.bt.btserviceapp.navigation.NavigationActivity;

public final class ResetStateObserver implements Observer<Boolean> {
    public final NavigationActivity activity;

    public ResetStateObserver(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean resetState) {
        if (resetState) {
            // The flag is set back to false first, so the observer's next call with the cleared
            // value does nothing.
            activity.productsViewModel.resetState.setValue(false);

            AppUtils.restartApp(activity);
        }
    }
}
