/*
 * Concrete add-disc route that puts a remove-old-discs screen at the start when HubManager reports
 * isSmartHub2, and otherwise defers to AddDiscRoute. onRouteResult handles the landing states and
 * REMOVE_OLD_DISCS itself, and navigateTo only REMOVE_OLD_DISCS; everything else goes to the
 * superclass.
 */
package app.accesscontrol;

import android.os.Bundle;

import app.analytics2.HubManager;
import app.disc.setup2.RemoveOldDiscFragment;
import app.log.MisLog;

import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;

public class AddDiscWifiRoute extends AddDiscRoute {

    /**
     * Entry point for screen results. Base-enum states go through AddDiscRoute.handleState, which
     * passes them on to DiscSetupRouter, and unknown state types are logged.
     */
    @Override
    public void onRouteResult(DiscRouteState currentState, Bundle args, ErrorResponse error) {
        if (currentState instanceof DiscSetupState) {
            super.handleState(currentState, args, error);
            return;
        }
        if (!(currentState instanceof AddDiscState)) {
            MisLog.reportError("Invalid state in AddDisc: " + currentState);
            return;
        }

        AddDiscState state = (AddDiscState) currentState;

        switch (state) {
            case LANDING_PAGE:
            case OVERVIEW: {
                if (HubManager.getInstance().isSmartHub2()) {
                    navigateTo(AddDiscState.REMOVE_OLD_DISCS);
                } else {
                    super.handleState(currentState, args, error);
                }
                return;
            }
            // After old discs are removed, pairing starts at the ethernet intro, the same step
            // that AddDiscRoute.handleState picks for the landing states.
            case REMOVE_OLD_DISCS: {
                navigateTo(AddDiscState.DISC_PAIRING_ETHERNET);
                break;
            }
            default:
                super.handleState(currentState, args, error);
        }
    }

    @Override
    public void navigateTo(DiscRouteState currentState) {
        if (currentState instanceof DiscSetupState) {
            super.navigateTo(currentState);
            return;
        }

        AddDiscState state = (AddDiscState) currentState;
        switch (state) {
            case REMOVE_OLD_DISCS: {
                showFragment(state, new RemoveOldDiscFragment(), true);
                break;
            }
            default: {
                super.navigateTo(currentState);
            }
        }

    }
}
