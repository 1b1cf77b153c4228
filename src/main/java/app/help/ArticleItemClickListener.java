/*
 * Click handler for one row of the FAQ list. It records a tracking action for the chosen FAQ item
 * and then opens that item's page in the fragment. The adapter and position are fixed at
 * construction, so the position must still index the adapter's faqItems when the row is clicked.
 */
package app.help;

import android.view.View;

import app.tracking.ActionEvent;
import common.util.BillingUtils;
import app.tracking.Tracker2;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleItemClickListener implements View.OnClickListener {
    public final HelpArticleFaqFragment.FaqAdapter adapter;
    public final HelpArticleFaqFragment fragment;
    public final int position;

    public ArticleItemClickListener(HelpArticleFaqFragment helpArticleFaqFragment, HelpArticleFaqFragment.FaqAdapter faqAdapter, int position) {
        this.fragment = helpArticleFaqFragment;
        this.adapter = faqAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HelpArticleFaqFragment helpArticleFaqFragment = this.fragment;
        HelpArticleFaqFragment.FaqAdapter faqAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(helpArticleFaqFragment, "this$0");
        Intrinsics.checkNotNullParameter(faqAdapter, "this$1");
        Tracker2 tracker = helpArticleFaqFragment.tracker;
        // The action name joins help prefix, product, separator and lower-cased title; for example
        // "help:", "broadband", ":" and "Reset Router" give "help:broadband:reset router".
        String actionName = helpArticleFaqFragment.helpSupportPrefix + faqAdapter.entitledProduct + helpArticleFaqFragment.articleSeparator + faqAdapter.faqItems.get(position).getTitle().toLowerCase();
        BillingUtils.trackAction(new ActionEvent.Builder(actionName), tracker);
        // The item's original title, not lower-cased, goes to openUrl as the last argument.
        helpArticleFaqFragment.openUrl(faqAdapter.faqItems.get(position).getBtUrl(), null, faqAdapter.faqItems.get(position).getTitle());
    }
}
