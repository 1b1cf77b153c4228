/*
 * Holds the hosting NavigationActivity and a BaseTracker. LandingPageFragment creates one per view
 * and uses its tracker to record the page state.
 */
package app.accounts.switcher;

import android.app.Activity;

import app.tracking.BaseTracker;
import app.tracking.Tracker2;

import com.bt.btserviceapp.navigation.NavigationActivity;

public class LandingPresenter implements LandingContract {
    public NavigationActivity activity;
    public Tracker2 tracker = new BaseTracker();
    public final String tag = LandingPresenter.class.getSimpleName();


    public LandingPresenter(Activity activity) {
        // The cast throws ClassCastException for any other activity type.
        this.activity = (NavigationActivity) activity;
    }
}
