/*
 * Click handler that sends the user from the FAQ fragment to the contact us screen by calling
 * openContactUsFragment, with no tracking of its own.
 */
package app.help;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final HelpArticleFaqFragment fragment;

    public RetryClickListener(HelpArticleFaqFragment helpArticleFaqFragment) {
        this.fragment = helpArticleFaqFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpArticleFaqFragment helpArticleFaqFragment = this.fragment;
        int none = HelpArticleFaqFragment.NONE;
        Intrinsics.checkNotNullParameter(helpArticleFaqFragment, "this$0");
        helpArticleFaqFragment.openContactUsFragment();
    }
}
