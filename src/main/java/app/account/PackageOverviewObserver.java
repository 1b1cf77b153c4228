package app.account;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.navigation.NavigationActivity;

import app.overview.state.LoadState;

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
        if (loadState == LoadState.COMPLETE && navigationActivity.productsViewModel.shouldLoadNextPackage) {
            navigationActivity.loadNextPackageApi();
            navigationActivity.productsViewModel.shouldLoadNextPackage = false;
        }
    }

    public PackageOverviewObserver(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
