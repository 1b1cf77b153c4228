/*
 * Observer for an integer LiveData on the products screen. When the emitted value is 0, it sends a
 * state-tracking ErrorEvent tagged products:errorpage through the fragment's Tracker2. Every other
 * value is ignored.
 */
package app.products.overview;

import androidx.lifecycle.Observer;

import app.tracking.ErrorEvent;
import app.tracking.Tracker2;
import common.util.BillingUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorPageObserver implements Observer {

    public final GalveDexFragment owner;

    public ErrorPageObserver(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GalveDexFragment galveDexFragment = this.owner;
        // Unboxing throws NullPointerException if the LiveData ever emits null.
        int intValue = (Integer) obj;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(galveDexFragment, "this$0");
        if (intValue == 0) {
            // tracker is read directly from the fragment without a check, so it must already be
            // injected when the first 0 arrives.
            Tracker2 tracker2 = galveDexFragment.tracker;
            ErrorEvent.Builder builder = new ErrorEvent.Builder("products:errorpage");
            tracker2.trackState(new ErrorEvent(builder));
        }
    }
}
