/*
 * Starts the Lottie progress animation inside the fragment's products view each time the observed
 * state becomes 0; other values leave the animation as it is. The fragment's productsView must
 * already be set.
 */
package app.products.overview;

import android.view.View;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/*
  Plays the progress animation when the observed value is 0
  param @GalveDexFragment containing the context
*/
public final class ProgressAnimationObserver implements Observer<Integer> {
    public final GalveDexFragment fragment;

    public ProgressAnimationObserver(GalveDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer state) {
        GalveDexFragment fragment = this.fragment;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The value is unboxed directly, so a null state throws NullPointerException rather than
        // mapping to a default as the other observers do.
        int intValue = state;
        if (intValue == 0) {
            View productsView = fragment.productsView;
            if (productsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("productsView");
                throw null;
            }
            // The view is looked up on every change rather than cached; the products layout must
            // contain bb_progress.
            LottieAnimationView view = productsView.findViewById(R.id.bb_progress);
            view.playAnimation();
        }
    }
}
