/*
 * Adapts a ConstraintLayout easing curve, named by the string given at construction, to the
 * Interpolator interface. Easing.getInterpolator runs again on each getInterpolation call rather
 * than being cached.
 */
package app.easing;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class NamedEasingInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float fraction) {
      return (float) Easing.getInterpolator(easingName).get((double) fraction);
    }

    public NamedEasingInterpolator(String easingName) {
      this.easingName = easingName;
    }

    public final String easingName;
}
