package app.billing.parser;

import android.content.Intent;
import android.view.animation.Animation;

import app.common.AppConfig;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.PINLoginActivity;
import com.bt.btserviceapp.login.TwoStateAuthActivity;

/**
 * After the wrong-PIN wobble the boxes are cleared for the next try; at the attempt limit the PIN is
 * locked and the web sign-in says so.
 */
public final class WobbleAnimationListener implements Animation.AnimationListener {
    public final PINLoginActivity activity;

    public WobbleAnimationListener(PINLoginActivity pinLoginActivity) {
        this.activity = pinLoginActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        PINLoginActivity activity = this.activity;
        activity.clearPinBoxes();
        AppConfig.lastAttemptTime = System.currentTimeMillis();
        if (activity.attemptTracker.isLimitReached()) {
            AppConfig.isPinLocked = true;
            Intent intent = new Intent(activity, TwoStateAuthActivity.class);
            intent.putExtra(activity.getString(R.string.pinFailed), true);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
