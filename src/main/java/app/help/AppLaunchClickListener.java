/*
 * Click handler that opens an app when it is installed and otherwise falls back to its store
 * listing. On the installed path it first records a link action on the fragment's tracker, then
 * starts the package's launch intent.
 */
package app.help;

import android.content.pm.PackageManager;
import android.view.View;

import app.common.ButtonType;
import app.tracking.ActionEvent;
import common.util.BillingUtils;
import app.tracking.Tracker2;

import kotlin.jvm.internal.Intrinsics;

public final class AppLaunchClickListener implements View.OnClickListener {
    public final String appSignature;
    public final HelpArticleFaqFragment fragment;
    public final String omnitureTag;
    public final String pageName;

    public AppLaunchClickListener(HelpArticleFaqFragment helpArticleFaqFragment, String appSignature, String omnitureTag, String pageName) {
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
        Intrinsics.checkNotNullParameter(helpArticleFaqFragment, "this$0");
        Intrinsics.checkNotNullParameter(appSignature, "$appSignature");
        Intrinsics.checkNotNullParameter(omnitureTag, "$omnitureTag");
        Intrinsics.checkNotNullParameter(pageName, "$pageName");
        // The fragment decides whether the package is installed, so a launch is only tried for a
        // package it reports as present.
        boolean isAppInstalled = helpArticleFaqFragment.isAppInstalled(appSignature);
        if (isAppInstalled) {
            Tracker2 tracker = helpArticleFaqFragment.tracker;
            // The action name is the fragment's help prefix followed by the page name; for example
            // "help:" and "faq" give "help:faq".
            ActionEvent.Builder builder = new ActionEvent.Builder(Intrinsics.stringPlus(helpArticleFaqFragment.helpSupportPrefix, pageName));
            builder.type = ButtonType.LINK;
            builder.suffix = omnitureTag;
            BillingUtils.trackAction(builder, tracker);
            PackageManager packageManager = helpArticleFaqFragment.packageManager;
            // Throws if the fragment has no package manager; by this point the action has already
            // been tracked.
            Intrinsics.checkNotNull(packageManager);
            helpArticleFaqFragment.startActivity(packageManager.getLaunchIntentForPackage(appSignature));
        } else {
            // The not-installed case goes through the same store path as the download listener, so
            // the store open does its own handling.
            helpArticleFaqFragment.openAppStore(appSignature, omnitureTag, pageName);
        }
    }
}
