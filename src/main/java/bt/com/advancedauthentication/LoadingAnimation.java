package bt.com.advancedauthentication;

import android.view.View;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * The animation shown in the authentication screen while a page loads.
 */
public interface LoadingAnimation extends Serializable {
    /**
     * @return the layout inflated into the loading animation container
     */
    int getLayout();

    void showLoadingAnimation(@NonNull View view);

    /**
     * Hiding takes a callback because it may end after this returns. Carry on from the callback.
     */
    void hideLoadingAnimation(@NonNull View view, @NonNull AnimationCallBack callBack);
}
