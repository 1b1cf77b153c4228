/*
 * Shrinks a view's layout height from a starting value toward zero, frame by frame, as an Android
 * view animation.
 */
package app.solranor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {
    public final int initialHeight;

    public final View view;

    public CollapseAnimation(InstanceHolder inst, View view, int initialHeight) {
        this.view = view;
        this.initialHeight = initialHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Nothing changes at time zero; after that the height is initialHeight minus the elapsed
        // share, so 200 at 0.25 gives 200 - 50 = 150, and 0 at the end.
        if (interpolatedTime > 0) {
            view.getLayoutParams().height = initialHeight - ((int) (initialHeight * interpolatedTime));
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
