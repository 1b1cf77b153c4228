/*
 * Copies each package overview load state into the activity's apiStateLiveData. When a load
 * completes while the products view model asks for it, the observer starts the next package load
 * once.
 */
package app.account;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.navigation.NavigationActivity;

import com.bt.btserviceapp.teldelin.state.LoadState;

import java.util.Objects;

public final class PackageOverviewObserver implements Observer {
    public final NavigationActivity activity;

    public final void onChanged(Object obj) {
        NavigationActivity navigationActivity = this.activity;
        LoadState loadState = (LoadState) obj;
        String logTag = NavigationActivity.logTag;
        Objects.requireNonNull(navigationActivity);
        String message = "Making package overview API state has changed " + loadState;
        navigationActivity.apiStateLiveData.setValue(loadState);
        // The flag is cleared after starting the load, so later COMPLETE states do not trigger
        // another load until something sets the flag again.
        if (loadState == LoadState.COMPLETE && navigationActivity.productsViewModel.getShouldLoadNextPackage()) {
            navigationActivity.loadNextPackageApi();
            navigationActivity.productsViewModel.setShouldLoadNextPackage(false);
        }
    }

    public PackageOverviewObserver(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
