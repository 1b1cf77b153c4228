/*
 * Click handler that sends the user to an app's store listing through the help FAQ fragment, using
 * the package signature, tracking tag and page name fixed when the listener is built.
 */
package app.help;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AppDownloadClickListener implements View.OnClickListener {
    public final String appSignature;
    public final HelpArticleFaqFragment fragment;
    public final String omnitureTag;
    public final String pageName;

    public AppDownloadClickListener(HelpArticleFaqFragment helpArticleFaqFragment, String appSignature, String omnitureTag, String pageName) {
        this.fragment = helpArticleFaqFragment;
        this.appSignature = appSignature;
        this.omnitureTag = omnitureTag;
        this.pageName = pageName;
    }

    @Override
    public final void onClick(View view) {
        HelpArticleFaqFragment helpArticleFaqFragment = this.fragment;
        String appSignature = this.appSignature;
        String omnitureTag = this.omnitureTag;
        String pageName = this.pageName;
        int none = HelpArticleFaqFragment.NONE;
        // Each check throws if its value is null and names that value in the message, so
        // openAppStore is never reached with a null argument.
        Intrinsics.checkNotNullParameter(helpArticleFaqFragment, "this$0");
        Intrinsics.checkNotNullParameter(appSignature, "$appSignature");
        Intrinsics.checkNotNullParameter(omnitureTag, "$omnitureTag");
        Intrinsics.checkNotNullParameter(pageName, "$pageName");
        // All the work is left to the fragment; this listener adds no tracking of its own.
        helpArticleFaqFragment.openAppStore(appSignature, omnitureTag, pageName);
    }
}
