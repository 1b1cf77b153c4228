/*
 * Click handler in AddNowDialogFragment. It opens the given URL from the hosting activity, fires
 * the configured analytics action with the fragment's analytics params, and then dismisses the
 * dialog fragment.
 */
package app.products.overview;

import android.view.View;

import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlClickListener implements View.OnClickListener {

    public final AddNowDialogFragment fragment;
    public final String omnitureTag;
    public final String url;

    public OpenUrlClickListener(String str, AddNowDialogFragment addNowDialogFragment, String str2) {
        this.url = str;
        this.fragment = addNowDialogFragment;
        this.omnitureTag = str2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.url;
        AddNowDialogFragment dialogFragment = this.fragment;
        String str2 = this.omnitureTag;
        int i = AddNowDialogFragment.DEFAULT_FLAG;
        // url and omnitureTag must not be null. A null passed to the constructor only fails here,
        // on click, with NullPointerException.
        Intrinsics.checkNotNullParameter(str, "$url");
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(str2, "$omnitureTag");
        AppUtils.openUrl(str, dialogFragment.getActivity());
        AnalyticsTracker.Tracker.trackConfiguredAction(str2, dialogFragment.getAnalyticsParams());
        // dismiss runs last, so getActivity and getAnalyticsParams above are read while the
        // fragment is still attached.
        dialogFragment.dismiss();
    }
}
