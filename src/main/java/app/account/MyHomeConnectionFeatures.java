package app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.help.ContactUsFragment;
import app.log.MisLog;
import app.problem.ServiceCheckerFragment;
import app.settings.base.ConnectionFeatures;
import app.solranor.ScreenType;

import com.bt.btserviceapp.navigation.NavigationActivity;

/** The main app's pages the My Home module opens: the service status and Contact us (the main app has no guest Wi-Fi page). */
public final class MyHomeConnectionFeatures implements ConnectionFeatures {
    public final NavigationActivity activity;

    public MyHomeConnectionFeatures(NavigationActivity activity) {
        this.activity = activity;
    }

    /** The page opens once the module's screen that asked for it has finished with it (a dialog dismisses itself). */
    @Override
    public void navigate(final Feature feature, Bundle args) {
        new Handler(Looper.getMainLooper()).post(() -> open(feature));
    }

    public void open(Feature feature) {
        switch (feature) {
            case SERVICE_STATUS:
                activity.showFragment(null, new ServiceCheckerFragment(), ScreenType.SERVICE_STATUS, null);
                break;
            case HELP_SUPPORT: {
                Bundle arguments = new Bundle();
                arguments.putString("helpSupportCategory", "");
                ContactUsFragment fragment = new ContactUsFragment();
                fragment.setArguments(arguments);
                activity.showFragment(null, fragment, ScreenType.CONTACT_US, null);
                break;
            }
            default:
                MisLog.info("APP_FEATURE_NOT_AVAILABLE " + feature);
                break;
        }
    }
}
