/*
 * Each animation frame sets the notification recycler's height to the animator's current value.
 */
package app.accounts.switcher;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/** Opens or closes the notification bar's cards: the animated value is their height. */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeFragment fragment;

    public HeightAnimatorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The params are read, changed and set back, so the recycler lays itself out again at the
        // new height on every frame.
        ViewGroup.LayoutParams params = fragment.notificationsRecycler.getLayoutParams();
        // The animator must produce Integer values, as ValueAnimator.ofInt does; a float animator
        // would fail this cast with a ClassCastException.
        params.height = (Integer) animator.getAnimatedValue();
        fragment.notificationsRecycler.setLayoutParams(params);
    }
}
