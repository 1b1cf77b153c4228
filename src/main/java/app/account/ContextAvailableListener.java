/*
 * Runs once the activity has a context and, on the first call only, injects the
 * NavigationActivity's fields through its generated Hilt component.
 */
package app.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bt.btserviceapp.navigation.NavigationActivity;

public class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseNavigationActivity owner;
    public ContextAvailableListener(BaseNavigationActivity baseNavigationActivity) {
        this.owner = baseNavigationActivity;
    }

    public void onContextAvailable(Context context) {
        BaseNavigationActivity baseNavigationActivity = this.owner;
        if (!baseNavigationActivity.injected) {
            // The flag is set before injecting; the cast below assumes the owner is a
            // NavigationActivity and throws ClassCastException otherwise.
            baseNavigationActivity.injected = true;
            ((NavigationActivityInjector) baseNavigationActivity.generatedComponent()).injectNavigationActivity((NavigationActivity) baseNavigationActivity);
        }
    }
}
