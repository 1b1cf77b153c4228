/*
 * Receives a parsed Lottie composition and starts it playing on the drawable passed in at
 * construction, looping with a repeat count of 1000.
 */
package app.image;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.OnCompositionLoadedListener;

public final class LottieLoadListener implements OnCompositionLoadedListener {
    public final LottieDrawable lottieDrawable;

    public LottieLoadListener(LottieDrawable lottieDrawable) {

        this.lottieDrawable = lottieDrawable;
    }

    /**
     * Lottie calls this once the composition has loaded; the drawable gets the composition first
     * and is then set to loop and started.
     */
    @Override
    public final void onCompositionLoaded(LottieComposition lottieComposition) {

        LottieDrawable lottieDrawable = this.lottieDrawable;

        lottieDrawable.setComposition(lottieComposition);
        lottieDrawable.loop(true);
        lottieDrawable.setRepeatCount(1000);
        lottieDrawable.playAnimation();

    }
}
