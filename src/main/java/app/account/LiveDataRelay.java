/*
 * Observer that forwards each Discovery value, null included, into the activity's
 * productStateLiveData.
 */
package app.account;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.model.product.Discovery;

import com.bt.btserviceapp.navigation.NavigationActivity;

public final class LiveDataRelay implements Observer<Discovery> {
    public final NavigationActivity activity;

    public LiveDataRelay(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Discovery discovery) {
        // postValue works off the main thread, and if several values arrive before delivery only
        // the last is kept.
        activity.productStateLiveData.postValue(discovery);
    }
}
