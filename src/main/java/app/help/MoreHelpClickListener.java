/*
 * Click handler for an article's more help link. It opens the article's URL through the FAQ
 * fragment as a LINK action.
 */
package app.help;

import android.view.View;

import app.common.ButtonType;
import app.help.contact.article.HelpArticle;

import com.bt.btserviceapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class MoreHelpClickListener implements View.OnClickListener {
    public final HelpArticle article;
    public final HelpArticleFaqFragment fragment;

    public MoreHelpClickListener(HelpArticleFaqFragment helpArticleFaqFragment, HelpArticle helpArticle) {
        this.fragment = helpArticleFaqFragment;
        this.article = helpArticle;
    }

    @Override
    public final void onClick(View view) {
        HelpArticleFaqFragment helpArticleFaqFragment = this.fragment;
        HelpArticle helpArticle = this.article;
        int none = HelpArticleFaqFragment.NONE;
        Intrinsics.checkNotNullParameter(helpArticleFaqFragment, "this$0");
        Intrinsics.checkNotNullParameter(helpArticle, "$selectedHelpArticle");
        // The last argument joins the article's friendly name and the more_help string with a
        // colon; for example "Broadband" and "More help" give "Broadband:More help".
        helpArticleFaqFragment.openLink(helpArticle.getBtUrl(), helpArticleFaqFragment, ButtonType.LINK, helpArticle.getFriendlyName() + ":" + helpArticleFaqFragment.getString(R.string.more_help));
    }
}
