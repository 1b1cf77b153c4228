/*
 * Base fragment that gates its content on cached disc data. The app state counts as valid only
 * while the cache holds a discs value. When the activity is created, an invalid state routes to
 * the network check screen. refreshState lets subclasses rerun the check and receive onStateValid
 * when it passes.
 */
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

    /**
     * onStateValid is called only from here; onResume and onActivityCreated refresh the flag
     * without calling it.
     */
    public void refreshState() {
        updateAppState();
        if (this.appStateValid) {
            onStateValid();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        updateAppState();
        if (!this.appStateValid) {
            // without a valid app state the network check has to run first
            new CheckNetworkRoute().showFragment(CheckNetworkRoute.CheckNetworkState.CHECK_NETWORK,
                    NetworkCheckFragment.newInstance(HubManager.getInstance().getCurrentAdminPassword(), 2), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentNavigator.dumpState(FragmentNavigator.INSTANCE.getChildFragmentManager());
        updateAppState();
    }

    public final void updateAppState() {
        // Only a null discs field makes the state invalid; an empty but non-null value still
        // counts as valid.
        this.appStateValid = DataCache.INSTANCE.discs != null;
        if (this.appStateValid) {
            MisLog.debug(String.format("%s:APP_STATE_VALID_TRUE", getRouteName()));
            return;
        }
        MisLog.info(String.format("%s:APP_STATE_VALID_FALSE", getRouteName()));
    }

    public abstract void onStateValid();
}
