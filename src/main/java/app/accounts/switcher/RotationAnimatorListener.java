package app.accounts.switcher;

import android.animation.ValueAnimator;

/** Turns the notification bar's chevron: the animated value is its rotation in degrees. */
public final class RotationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeFragment fragment;

    public RotationAnimatorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        fragment.chevron.setRotation((Integer) animator.getAnimatedValue());
    }
}
