package app.settings.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.accesscontrol.CheckNetworkRoute;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.model.DataCache;
import app.log.MisLog;
import app.setup.connection.NetworkCheckFragment;

public abstract class BaseStateFragment extends HubAwareFragment {
    public boolean appStateValid;

    public void reloadIfStateValid() {
        updateAppState();
        if (this.appStateValid) {
            onAppStateValid();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        updateAppState();
        if (!this.appStateValid) {
            // without a valid app state the network check has to run first
            new CheckNetworkRoute().navigateTo(CheckNetworkRoute.CheckNetworkState.CHECK_NETWORK,
                    NetworkCheckFragment.newInstance(HubManager.getInstance().getRouter(), 2), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentNavigator.dumpState(FragmentNavigator.current.getChildFragmentManager());
        updateAppState();
    }

    public final void updateAppState() {
        this.appStateValid = DataCache.instance.discs != null;
        if (this.appStateValid) {
            MisLog.debug(String.format("%s:APP_STATE_VALID_TRUE", getScreenName()));
            return;
        }
        MisLog.warn(String.format("%s:APP_STATE_VALID_FALSE", getScreenName()));
    }

    public abstract void onAppStateValid();
}
