package app.account;

import com.bt.btserviceapp.navigation.NavigationActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/** Hilt's injector of NavigationActivity, which BaseNavigationActivity asks its component for. */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface NavigationActivityInjector {
    void injectNavigationActivity(NavigationActivity activity);
}
