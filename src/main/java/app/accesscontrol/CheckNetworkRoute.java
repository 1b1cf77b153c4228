/*
 * Handles the one result of the network check screen. An ADMIN_LOGIN_SUCCESS outcome just pops the
 * top back stack entry. Any other outcome, including a missing one, removes the check screen, pops
 * every back stack entry of the navigator's child fragment manager and starts the startup flow
 * again from a new StartupFlowController. Fragment state is dumped before and after the pops for
 * logging.
 */
package app.accesscontrol;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.analytics2.FragmentNavigator;
import app.log.MisLog;
import app.marker.RouterHost;
import app.routing.AbstractRouter;
import app.setup.connection.NetworkCheckFragment;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;

public class CheckNetworkRoute extends AbstractRouter {

    public enum CheckNetworkState {
        CHECK_NETWORK
    }

    @Override
    @NonNull
    public RouterHost getHost() {
        return FragmentNavigator.INSTANCE;
    }

    @Override
    public String getRouteName() {
        return "";
    }

    /**
     * The outcome is read from RESULT_KEY. A null outcome is logged and then goes to the else
     * branch, since it does not equal ADMIN_LOGIN_SUCCESS.
     */
    @Override
    public void onRouteResult(Serializable currentState, Bundle args, ErrorResponse responseError) {
        CheckNetworkState state = (CheckNetworkState) currentState;

        NetworkCheckFragment.NetworkCheckOutcome outcome = (NetworkCheckFragment.NetworkCheckOutcome) args.getSerializable(BaseFragment.RESULT_KEY);
        if (outcome == null) {
            MisLog.reportError("No args specified");
        }
        MisLog.info("NETWORK_CHECK_RESULT " + outcome);
        if (outcome == NetworkCheckFragment.NetworkCheckOutcome.ADMIN_LOGIN_SUCCESS) {
            FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack();
        } else {
            FragmentNavigator.INSTANCE.removeFragment(fragmentTag(NetworkCheckFragment.class));
            MisLog.infoWithTag("WHW_UI", "REMOVE_ALL_FRAGMENTS");

            FragmentManager fragManager = FragmentNavigator.INSTANCE.getChildFragmentManager();
            if (fragManager == null) {
                MisLog.infoWithTag("WHW_UI", "ChildFragmentManager is null");
            } else {
                FragmentNavigator.dumpState(fragManager);
                // popBackStack only queues a pop, so the entry count is read once and one pop is
                // queued per entry. For example, three entries queue three pops, which empty the
                // stack once the queue runs.
                int backStackCount = fragManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    fragManager.popBackStack();
                }

                FragmentNavigator.dumpState(fragManager);
            }

            // start the startup flow again
            new StartupFlowController().launchRouter();
        }
    }
}
