/*
 * Click handler that opens a help article's troubleshooter page in the FAQ fragment.
 */
package app.help;

import android.view.View;

import app.help.contact.article.HelpArticle;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleClickListener implements View.OnClickListener {
    public final HelpArticleFaqFragment fragment;
    public final HelpArticle article;

    public ArticleClickListener(HelpArticleFaqFragment helpArticleFaqFragment, HelpArticle helpArticle) {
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
        // The URL and tracking tag are read from the article at click time, not at construction;
        // the middle argument of openUrl is passed as null.
        helpArticleFaqFragment.openUrl(helpArticle.getTroubleShooterUrl(), null, helpArticle.getTroubleShooterOmnitureTag());
    }
}
