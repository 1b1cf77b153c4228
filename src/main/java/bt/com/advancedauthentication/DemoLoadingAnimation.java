/*
 * Shows and hides the view inflated from its layout at once, with no transition.
 */
package bt.com.advancedauthentication;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The default loading animation: a progress spinner.
 */
public class DemoLoadingAnimation implements LoadingAnimation {
    @Override
    public int getLayout() {
        return R.layout.demo_loading_animation;
    }

    @Override
    public void showLoadingAnimation(@NonNull View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingAnimation(@NonNull View view, @NonNull AnimationCallBack callBack) {
        view.setVisibility(View.GONE);
        // Hiding is immediate, so the callback is told right away.
        callBack.animationFinished();
    }
}
