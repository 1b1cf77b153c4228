/*
 * Observes landline API resources and, after checking that the fragment is non-null, builds a text
 * joining a fixed label with the resource's string form; it changes no state and nothing on
 * screen.
 */
package app.landline.ui;

import androidx.lifecycle.Observer;

import app.teldelin.network.Resource;
import kotlin.jvm.internal.Intrinsics;

public final class LandlineResponseLogObserver implements Observer {
    public final LandlineFragment fragment;

    public LandlineResponseLogObserver(LandlineFragment landlineFragment) {
        this.fragment = landlineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LandlineFragment landlineFragment = this.fragment;
        Resource resource = (Resource) obj;
        LandlineFragment.Companion companion = LandlineFragment.Companion;
        Intrinsics.checkNotNullParameter(landlineFragment, "this$0");
        Intrinsics.stringPlus("landlineApiresponse returned with ", resource);
    }
}
