/*
 * Runs a sign-in step that ends in PIN creation. onCreate either reports a failed PIN and clears
 * the session, or shows the splash layout and starts authentication with this activity as
 * listener. A retrieved token sets the performed2SAUpgrade flag and swaps the screen for a
 * progress animation plus a UserProfileFragment carrying attemptCount. ServiceCallback results
 * then drive the flow: an update stores the user id and opens CreatePINActivity, and a server
 * error increments attemptCount and repeats the progress step. The remaining error callbacks show
 * a generic dialog.
 */
package com.bt.btserviceapp.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import bt.com.advancedauthentication.OAuthToken;
import bt.com.advancedauthentication.listeners.OAuthTokenListener;
import bt.com.advancedauthentication.response.ErrorType;

import app.billing.overview.ArticleNavigator;
import dialog.flags.ShownFlag;
import app.billing.parser.DialogHelper;
import app.billing.parser.DismissListener;
import app.billing.parser.ErrorCodes;
import app.billing.parser.DialogButtonListener;
import app.billing.parser.UserProfileFragment;
import app.broadband.status.AppSession;
import app.broadband.status.ServiceCallback;
import app.solranor.AppUtils;
import app.solranor.TaskType;
import app.tracking.BaseTracker;
import app.tracking.Tracker2;
import app.auth.session.LogoutCallback;
import app.auth.session.AuthSession;
import app.common.AppConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;

import java.lang.ref.WeakReference;

public class TwoStateAuthActivity extends AppCompatActivity implements ServiceCallback, OAuthTokenListener {
    public static final String TAG = TwoStateAuthActivity.class.getSimpleName();

    /**
     * Count of server errors so far; each new profile fragment receives it as "numberOfAttempts".
     */
    public int attemptCount;
    /**
     * Weak reference to this activity, set first in onCreate. showProgressFragment reads it and
     * skips fragment work if the reference is cleared or the activity is finishing.
     */
    public WeakReference<TwoStateAuthActivity> activityRef;
    public UserProfileFragment progressFragment;
    /**
     * Kept so a second pin-failure dialog is not stacked on one that is still showing.
     */
    public Dialog errorDialog;
    public Tracker2 storage = new BaseTracker();

    @Override
    public void onServerError() {

        attemptCount++;
        showProgressFragment();
    }

    /**
     * Saves AppSession's userId under "friendlyName" and opens CreatePINActivity with getProfile
     * set to false. It then finishes this activity.
     */
    @Override
    public void onUpdate() {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);

        preference.edit().putString("friendlyName", AppSession.getInstance().userId).apply();

        Intent intent = new Intent(this, CreatePINActivity.class);
        intent.putExtra(getString(R.string.getProfile),false);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRetry() {
        showProgressFragment();
    }

    /**
     * onLoginError, onComplete and onUnauthenticated all end at the same generic error dialog.
     */
    @Override
    public void onLoginError() {
        showErrorScreen();
    }

    @Override
    public void onComplete() {
        showErrorScreen();
    }

    @Override
    public void onUnauthenticated() {

        showErrorScreen();
    }

    /**
     * Shows the shared error dialog with ErrorCodes.GENERIC, tagged with this class's TAG.
     */
    public final void showErrorScreen() {
        DialogHelper.showErrorDialog(this, BTServiceApp.getAppContext(), ErrorCodes.GENERIC, TAG);
    }

    /**
     * Creates an alert dialog to display on "Invalid Request" errors
     */
    public final void showInvalidRequestDialog() {
        final Dialog layout = ArticleNavigator.createInvalidRequestDialog(this);
        // The dialog's btn_two button gets a DialogButtonListener holding this activity and the
        // dialog.
        Button dialogButton = layout.findViewById(R.id.btn_two);
        dialogButton.setOnClickListener(new DialogButtonListener(this, layout));
        layout.show();
    }

    public void showProgressFragment() {
        // Replaces everything under the first child of the content root with the bouncing-balls
        // layout, so any earlier screen content is removed.
        final ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View newView = inflater.inflate(R.layout.fragment_bouncing_balls_progress, rootView, false);

        LottieAnimationView poolAnim =newView.findViewById(R.id.check_service_image_view);
        poolAnim.playAnimation();

        rootView.removeAllViews();
        rootView.addView(newView);

        AppCompatActivity activity = this.activityRef.get();

        // An existing profile fragment is removed synchronously first, so the lookup below
        // normally finds nothing and a fresh fragment is added with the current attemptCount.
        // commitNowAllowingStateLoss lets both steps run even after state has been saved.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            this.progressFragment = ((UserProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(TaskType.USER_PROFILE_TASK.toString()));
                if (this.progressFragment!=null) {
                    getSupportFragmentManager().beginTransaction().remove(this.progressFragment).commitNowAllowingStateLoss();
                }

        }

        activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragMgr = activity.getSupportFragmentManager();
            this.progressFragment = ((UserProfileFragment) fragMgr.findFragmentByTag(TaskType.USER_PROFILE_TASK.toString()));
            Bundle bundle = new Bundle();
            bundle.putInt("numberOfAttempts", attemptCount);
            bundle.putString("email", "");

            // A fragment is only added when none is registered under the profile task tag.
            if (this.progressFragment == null) {
                 this.progressFragment = new UserProfileFragment();
                this.progressFragment.setArguments(bundle);
                if (!this.progressFragment.isAdded()) {
                    fragMgr.beginTransaction().add(this.progressFragment, TaskType.USER_PROFILE_TASK.toString()).commitNowAllowingStateLoss();
                }
            }

        }
    }


    /**
     * @param savedInstanceState state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityRef = new WeakReference<>(this);

        // Phones are held in portrait.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            // Allow rotation if device is a tablet
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        boolean pinFailed = false;

        Bundle bundle = getIntent().getExtras();


        if (bundle != null) {

            ContentManager contentManager = ContentManager.getInstance();

            // getBoolean falls back to false, so a missing key takes the normal authentication
            // path.
            pinFailed = bundle.getBoolean(getString(R.string.pinFailed), false);

            if(pinFailed){
                String errorTitle = getString(R.string.pin_error_title);
                String errorMsg = getString(R.string.pin_error_message);
                errorMsg = contentManager.getErrorMessage(errorMsg);

                // The dialog is shown when a mapped message exists and no earlier dialog is still
                // up; otherwise the user is logged out. Session data is cleared either way.
                if(errorMsg != null && (errorDialog == null || !errorDialog.isShowing())){
                    errorDialog = ArticleNavigator.createAlertDialog(errorTitle, errorMsg, this);
                    errorDialog.setOnDismissListener(new DismissListener(this));
                    errorDialog.show();
                }else{
                    AuthSession security = BTServiceApp.getSecurityStatus();
                    security.authManager.logOut(new LogoutCallback(security, this, null));
                }

                AppUtils.clearSessionData();
            }
        }

        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before any content view
        // is set.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);

        // On the PIN-failure path no layout is set and authentication does not start, leaving the
        // dialog or logout in charge.
        if(!pinFailed){
            setContentView(R.layout.activity_splash);
            AuthSession auth = BTServiceApp.getSecurityStatus();
            auth.authManager.authenticate(this);

            boolean pinlocked = AppConfig.isPinLocked;
        }

    }

    /**
     * @param errorType the authentication error
     */

    @Override
    public void onError(@NonNull ErrorType errorType) {
        String errorMessage = "starting service test errorMessage " + errorType;

        AuthSession.logErrorEvent("authenticate", errorType);
        // Errors whose text contains "Invalid_request" get the dedicated dialog, and all others
        // get the generic one; onFail below splits the same way.
        if (String.valueOf(errorType).contains("Invalid_request")) {

            showInvalidRequestDialog();

        } else {

            showErrorScreen();
        }
    }

    /**
     * @param error the authentication failure
     */

    @Override
    public void onFail(@NonNull bt.com.advancedauthentication.Error error) {
        String errorMessage = "starting service test errorMessage " + error;

        AuthSession.logFailEvent("authenticate", error);

        if (String.valueOf(error).contains("Invalid_request")) {

            showInvalidRequestDialog();
        } else {

            showErrorScreen();
        }
    }

    /**
     * @param oAuthToken the retrieved token
     */
    @Override
    public void onOAuthTokenRetrieved(@NonNull OAuthToken oAuthToken) {

        String tokenMessage = BTServiceApp.getSecurityStatus().getSafCookie() + " Session Splash starting service test token " + oAuthToken + " authenticationManager.getLoginUser() " + BTServiceApp.getSecurityStatus().authManager.getNMFP();

        AuthSession.logSuccessEvent("authenticate");

        // Marks the upgrade as done before moving on to the profile step.
        ArticleNavigator.putBoolean(ShownFlag.performed2SAUpgrade, true);

        oAuthToken.getAccessToken();
        BTServiceApp.getSecurityStatus().getSafCookie();
        showProgressFragment();
    }

}
