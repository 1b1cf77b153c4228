/*
 * Hosts the login screen's error display and drives the user-profile fetch. Failures arrive
 * through the ServiceCallback methods. These either store an alert title and message or show an
 * animated red banner. showAlert displays the stored alert only while the activity is resumed, and
 * onResume shows it again after a pause or after recreation. Profile loading runs in a
 * UserProfileFragment that is added under a task tag, and userProfileCount is passed to it as its
 * attempt count.
 */
package app.billing.parser;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.broadband.status.AppSession;
import app.broadband.status.ServiceCallback;
import app.tracking.BaseTracker;
import app.tracking.Tracker2;
import app.billing.overview.ArticleNavigator;
import app.solranor.TaskType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginActivity
        extends AppCompatActivity
        implements LoginView, ServiceCallback {
    public ContentManager contentManager;
    public Tracker2 store = new BaseTracker();
    /**
     * Points back to this activity; fetchUserProfile and removeProfileFragment use it to skip
     * fragment work once the activity is finishing or destroyed. It is set in onCreate, so those
     * methods need onCreate to have run first.
     */
    public WeakReference<LoginActivity> activityRef;
    public Dialog alertDialog;
    public String alertTitle;
    public String alertMessage;
    public LoginState state;
    public float errorHeight;
    public String errorText;
    public boolean dismissedByPause;
    /**
     * Guards the banner animations, so showRedBanner expands the banner and hideErrorBanner
     * collapses it only when the shown state really changes.
     */
    public boolean errorBannerShown = false;
    /**
     * Starts true, so showAlert shows nothing before the first onResume; onResume clears it, and
     * onPause and onDestroy set it again.
     */
    public boolean paused = true;
    /**
     * LoginListener hands this to DialogHelper as the activity for the login error dialog.
     */
    public Activity activity = this;
    public int loginCount;
    /**
     * Counts server-error retries so far; onServerError increments it and fetchUserProfile passes
     * it to the fragment as numberOfAttempts. It is saved and restored across recreation.
     */
    public int userProfileCount;
    public UserProfileFragment profileFragment;

    @Override
    public void onServerError() {
        // The count must rise before the refetch so the new fragment sees the higher attempt
        // number; starting from 0, three 500 or 504 replies bring it to 3, and the fourth failure
        // is no longer retried.
        ++this.userProfileCount;
        this.fetchUserProfile();
    }

    @Override
    public void onUpdate() {
        // Stores the session's userId under friendlyName in the default preferences; apply writes
        // it to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("friendlyName", AppSession.getInstance().userId).apply();
    }

    @Override
    public void onRetry() {
        // Refetches without touching userProfileCount, so a retry reply does not use up a
        // server-error attempt.
        this.fetchUserProfile();
    }

    @Override
    public void onLoginError() {
        // Passes the generic login error string to the content manager and stores the result as
        // the pending alert through showErrorAlert.
        this.showErrorAlert("", this.contentManager.getErrorMessage(this.getString(R.string.generic_login_error)));
    }

    @Override
    public void onComplete() {
        // Takes the same route as onLoginError but uses the no-content error string.
        this.showErrorAlert("", this.contentManager.getErrorMessage(this.getString(R.string.no_content_error)));
    }

    /**
     * Collapses the banner from its current height to 0, then sets it to GONE (8) when the
     * animation ends so it no longer takes layout space.
     */
    public void hideErrorBanner() {
        if (this.errorBannerShown) {
            this.errorBannerShown = false;
            final ConstraintLayout constraintLayout = (ConstraintLayout)this.findViewById(R.id.login_error_container);
            ValueAnimator valueAnimator = this.createHeightAnimator(constraintLayout.getHeight(), 0);
            valueAnimator.addListener(new Animator.AnimatorListener(){

                public void onAnimationEnd(Animator animator) {
                    constraintLayout.setVisibility(8);
                }

                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                }
            });
            valueAnimator.start();
        }
    }

    public void onErrorCleared() {
    }

    public HashMap<String, String> singleEntryMap(String string2, String string3) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(string2, string3);
        return hashMap;
    }

    /**
     * Only records the alert and the GENERIC_LOGIN_ERROR state; the stored title and message are
     * what onResume later passes to showAlert.
     */
    public void showErrorAlert(String string2, String string3) {
        this.state = LoginState.GENERIC_LOGIN_ERROR;
        this.alertTitle = string2;
        this.alertMessage = string3;
        this.onErrorCleared();
    }

    /**
     * Updates the text on every call, but the expand animation runs only while the banner is
     * hidden. For f = 48.6 the container becomes VISIBLE (0) and grows from 0 to Math.round(f) =
     * 49 pixels; a second call while the banner is shown keeps the old height.
     */
    public void showRedBanner(String string2, float f) {
        this.state = LoginState.RED_BANNER_ERROR_STATE;
        this.errorHeight = f;
        ((TextView)this.findViewById(R.id.error_message)).setText(string2);
        f = this.errorHeight;
        if (!this.errorBannerShown) {
            this.errorBannerShown = true;
            ((ConstraintLayout)this.findViewById(R.id.login_error_container)).setVisibility(0);
            this.createHeightAnimator(0, Math.round(f)).start();
        }
    }

    public void showAlert(String string2, String string3) {
        // Shows a dialog only when the activity is resumed, the message is non-null and no earlier
        // dialog is still showing, so repeated calls never stack dialogs.
        if (!this.paused && string3 != null && (this.alertDialog == null || this.alertDialog != null && !this.alertDialog.isShowing())) {
            this.alertDialog = ArticleNavigator.createDialog(string2, string3, this);
            this.alertDialog.setOnDismissListener(new RefreshListener(this));
            this.alertDialog.show();
        }
    }

    @Override
    public void onLoginFailed() {
    }

    /**
     * Builds an animator from n to n2 without starting it; each frame writes the current value
     * into the error container's layout height, and callers start it.
     */
    public ValueAnimator createHeightAnimator(int n, int n2) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int)n, (int)n2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ConstraintLayout constraintLayout = (ConstraintLayout)LoginActivity.this.findViewById(R.id.login_error_container);
                int n = (Integer)valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                layoutParams.height = n;
                constraintLayout.setLayoutParams(layoutParams);
            }
        });
        return valueAnimator;
    }

    public void fetchUserProfile() {
        // Removal commits synchronously first, so the tag lookup below finds no earlier fragment
        // and a fresh one carrying the current attempt count is added.
        this.removeProfileFragment();
        AppCompatActivity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            TaskType taskType = TaskType.USER_PROFILE_TASK;
            Fragment fragment = fragmentManager.findFragmentByTag(taskType.toString());
            this.profileFragment = (UserProfileFragment)fragment;
            Bundle bundle = new Bundle();
            bundle.putInt("numberOfAttempts", this.userProfileCount);
            if (this.profileFragment == null) {
                this.profileFragment = new UserProfileFragment();
                this.profileFragment.setArguments(bundle);
                if (!this.profileFragment.isAdded()) {
                    // commitNowAllowingStateLoss adds the fragment at once and does not throw if
                    // state was already saved, so a fetch started after onSaveInstanceState still
                    // proceeds.
                    fragmentManager.beginTransaction().add((Fragment)this.profileFragment, taskType.toString()).commitNowAllowingStateLoss();
                }
            }
        }
    }

    public void removeProfileFragment() {
        AppCompatActivity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && (this.profileFragment = (UserProfileFragment)activity.getSupportFragmentManager().findFragmentByTag(TaskType.USER_PROFILE_TASK.toString())) != null) {
            this.getSupportFragmentManager().beginTransaction().remove((Fragment)this.profileFragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activityRef = new WeakReference<LoginActivity>(this);
        // Phones are locked to portrait (1), while tablets keep free rotation.
        if (!this.getResources().getBoolean(R.bool.isTablet)) {
            this.setRequestedOrientation(1);
        }
        // Restores the counters and the pending alert so onResume can show again an alert that was
        // up before recreation.
        if (bundle != null) {
            this.loginCount = bundle.getInt("loginCount");
            this.userProfileCount = bundle.getInt("userProfileCount");
            this.alertTitle = bundle.getString("alertTitle");
            this.alertMessage = bundle.getString("alertMessage");
            this.errorText = bundle.getString("errorText");
            this.errorHeight = bundle.getFloat("errorHeight");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.paused = true;
        Dialog dialog = this.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            // Marks the dismissal as lifecycle-driven; the alert text stays stored, so the next
            // onResume shows it again.
            this.dismissedByPause = true;
            this.alertDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.dismissedByPause = true;
            this.alertDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // Shows the stored alert again, if there is one, now that paused is false; showAlert skips
        // it when alertMessage is null.
        this.showAlert(this.alertTitle, this.alertMessage);
        this.dismissedByPause = false;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("loginCount", this.loginCount);
        bundle.putInt("userProfileCount", this.userProfileCount);
        bundle.putString("alertTitle", this.alertTitle);
        bundle.putString("alertMessage", this.alertMessage);
        bundle.putSerializable("state", this.state);
        bundle.putFloat("errorHeight", this.errorHeight);
        TextView textView = (TextView)this.findViewById(R.id.error_message);
        // The text is saved only while the message view is VISIBLE (0).
        if (textView.getVisibility() == 0) {
            bundle.putString("errorText", textView.getText().toString());
        }
    }

    @Override
    public void onUnauthenticated() {
    }
}
