/*
 * Turns on Medallia intercepts for the current broadband account when media is enabled and neither
 * Medallia nor intercepts are paused in AppConfig. Nothing happens when a web view is in the main
 * container or no broadband account is set. The account's role decides whether the role parameter
 * is account or service. Each enabled case registers a new InterceptAcceptListener, so accepting
 * an intercept clears the pending feedback form.
 */
package app.account;

import androidx.fragment.app.Fragment;

import app.common.AppConfig;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;
import app.webview.WebViewFragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.medallia.digital.mobilesdk.MedalliaDigital;

public final class InterceptSetupRunnable implements Runnable {
    public final NavigationActivity activity;

    public InterceptSetupRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean mediaEnabled = BTServiceApp.mediaEnabled
                               && !AppConfig.medalliaPaused
                               && !AppConfig.interceptPaused;

        if (mediaEnabled) {
            Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container);
            BroadbandAccount broadband = AppSession.getInstance().getCurrentBroadband();

            if (!(main instanceof WebViewFragment) && broadband != null) {
                // the first three roles are account roles, the next two service roles
                switch (broadband.role.ordinal()) {
                    case 0:
                    case 1:
                    case 2: {
                        MedalliaDigital.enableIntercept();
                        MedalliaDigital.setCustomParameter("environment", "live");
                        MedalliaDigital.setCustomParameter("role", "account");
                        // A fresh listener is registered on every run.
                        MedalliaDigital.setInterceptListener(new InterceptAcceptListener(activity));
                        break;
                    }

                    case 3:
                    case 4: {
                        MedalliaDigital.enableIntercept();
                        MedalliaDigital.setCustomParameter("environment", "live");
                        MedalliaDigital.setCustomParameter("role", "service");
                        MedalliaDigital.setInterceptListener(new InterceptAcceptListener(activity));

                        break;
                    }

                    default: {
                        // no medallia
                        break;
                    }
                }
            }
        }
    }
}
