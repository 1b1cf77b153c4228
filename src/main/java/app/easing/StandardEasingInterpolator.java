/*
 * Shared interpolator with no state that evaluates the "standard" easing curve, repeating the
 * lookup on each call and narrowing the double result to float.
 */
package app.easing;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class StandardEasingInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float fraction) {
      return (float) Easing.getInterpolator("standard").get((double) fraction);
    }

    public static final StandardEasingInterpolator INSTANCE = new StandardEasingInterpolator();
}
