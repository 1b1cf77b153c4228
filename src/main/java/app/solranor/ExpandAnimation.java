/*
 * Grows a view's layout height from zero toward a target height during an Android view animation,
 * then lets the view size itself.
 */
package app.solranor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {
    public final View view;

    public final int targetHeight;

    public ExpandAnimation(InstanceHolder inst, View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        // On the last frame the height becomes -2 (WRAP_CONTENT), so the view fits its content;
        // before that, a target of 300 at 0.5 gives 150.
        this.view.getLayoutParams().height = ((double) f) == 1.0d ? -2 : (int) (((float) this.targetHeight) * f);
        this.view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
