package app.auth2;

import bt.com.advancedauthentication.AnimationCallBack;

/**
 * Shared stateless instance; the finish event needs no handling here.
 */
public final class AnimationEndCallback implements AnimationCallBack {
    @Override
    public final void animationFinished() {
        // Nothing to do once the animation ends.
    }

    public static final AnimationEndCallback INSTANCE = new AnimationEndCallback();
}
