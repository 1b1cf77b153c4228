/*
 * Click handler that opens the bill explainer. The fragment's content manager maps the
 * help_billing_bill_explainer string to a URL, and openLink opens it as a BUTTON action with null
 * as the final argument.
 */
package app.help;

import android.view.View;

import com.bt.btserviceapp.R;

import app.common.ButtonType;

import kotlin.jvm.internal.Intrinsics;

public final class BillExplainerClickListener implements View.OnClickListener {
    public final HelpArticleFaqFragment fragment;

    public BillExplainerClickListener(HelpArticleFaqFragment helpArticleFaqFragment) {
        this.fragment = helpArticleFaqFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpArticleFaqFragment helpArticleFaqFragment = this.fragment;
        int none = HelpArticleFaqFragment.NONE;
        Intrinsics.checkNotNullParameter(helpArticleFaqFragment, "this$0");
        helpArticleFaqFragment.openLink(helpArticleFaqFragment.contentManager.getUrl(helpArticleFaqFragment.getString(R.string.help_billing_bill_explainer)), helpArticleFaqFragment, ButtonType.BUTTON, null);
    }
}
