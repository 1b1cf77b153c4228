/*
 * Shows the logout confirmation screen and wires its two buttons to listeners that receive this
 * activity. onCreate builds a LogoutTracker, stores it as the presenter and records a
 * "logoutconfirmation" action through its tracker. It then fills the header and body from
 * ContentManager, putting the saved friendly name into the body. onPause and onResume report
 * lifecycle to Adobe Mobile Core and the current screen to Firebase Analytics. The screen is
 * finished whenever it is paused, except during a configuration change.
 */
package com.bt.btserviceapp.logout;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AppConfig;
import app.logout.LogoutHandler;
import app.logout.LogoutLoginClickListener;
import app.logout.LogoutOptions;
import app.logout.LogoutSwitchUserClickListener;
import app.logout.LogoutTracker;
import app.tracking.ActionEvent;
import app.tracking.Tracker2;

import com.adobe.marketing.mobile.MobileCore;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import common.util.BillingUtils;

import kotlin.jvm.internal.Intrinsics;

public class LogoutActivity extends AppCompatActivity implements LogoutOptions {

    /**
     * Holds the LogoutTracker made in onCreate; it is null until onCreate runs.
     */
    public LogoutHandler presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assignment inside the cast stores the presenter before its tracker is read. The
        // action is recorded on every onCreate, so an activity recreated after a configuration
        // change records it again.
        Tracker2 tracker = ((LogoutTracker) (presenter = new LogoutTracker(this))).tracker;
        ActionEvent.Builder event = new ActionEvent.Builder("logoutconfirmation");
        tracker.trackAction(new ActionEvent(event));

        // Phones are locked to portrait; on tablets (isTablet true) the orientation is left free.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // lastLaunchTime is a static field, so any later code in the process that reads it sees 0
        // once this screen has been created.
        AppConfig.lastLaunchTime = 0;

        setContentView(R.layout.activity_logout);

        ContentManager manager = ContentManager.getInstance();

        TextView logoutHeader = findViewById(R.id.logout_title);
        // The text of the local string resource is passed to ContentManager.getString, and that
        // result is the header shown; the body below is looked up the same way.
        String logoutLoginTitle = manager.getString(getString(R.string.logout_confirmation_header));
        logoutHeader.setText(logoutLoginTitle);

        TextView logoutBody = findViewById(R.id.logout_body);
        String logoutLoginBody = manager.getString(getString(R.string.logout_confirmation_body));
        String replaceText = getString(R.string.first_name_replace);
        // A missing friendlyName preference reads as "", so the check below only has to handle the
        // empty string.
        String firstName = (BTServiceApp.getDefaultPreferences().getString("friendlyName", ""));
        // A non-empty name is passed to BillingUtils.concat with ", " in front of it. An empty
        // name is left as "", so the placeholder is removed without leaving a stray comma.
        if (!firstName.equals("")) {
            firstName = BillingUtils.concat(", ", firstName);
        }
        // String.replace swaps every occurrence of the placeholder text; a body without the
        // placeholder is shown unchanged.
        logoutBody.setText(logoutLoginBody.replace(replaceText, firstName));

        Button logoutLogin = findViewById(R.id.login_button);
        logoutLogin.setOnClickListener(new LogoutLoginClickListener(this));

        Button switchUser = findViewById(R.id.switch_user_button);
        switchUser.setOnClickListener(new LogoutSwitchUserClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobileCore.lifecycleStart in onResume, so Adobe lifecycle sessions track this
        // screen's visibility.
        MobileCore.lifecyclePause();
        // isChangingConfigurations is true while the activity is being recreated, for example on a
        // tablet rotation, so that case keeps the screen. Any other pause, such as going to the
        // background or opening another activity, finishes it, so it does not stay on the back
        // stack.
        if (!isChangingConfigurations()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Gives "LOGOUTACTIVITY", the screen name sent to Firebase.
        String screenName = LogoutActivity.class.getSimpleName().toUpperCase();

        // These Kotlin runtime checks throw if the value is null. Here this and the result of
        // toUpperCase are never null, so they always pass.
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BTServiceApp.getAppContext());
        Intrinsics.checkNotNull(firebaseAnalytics);
        // Passing null as the class override lets Firebase use the activity's own class name for
        // the screen class.
        firebaseAnalytics.setCurrentScreen(this, screenName, null);

        // Hand the application to Adobe Mobile Core and resume lifecycle tracking
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }
}
