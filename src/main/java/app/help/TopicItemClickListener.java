/*
 * Click handler for one entry of a ProductArticlesAdapter. It records a tracking action and then
 * navigates to that entry's article with ArticleNavigator, using the adapter's activity. The
 * position is fixed at construction and must still index listOfProductsHelpArticle when the entry
 * is clicked.
 */
package app.help;

import android.view.View;

import app.tracking.ActionEvent;
import common.util.BillingUtils;
import app.tracking.Tracker2;

import app.billing.overview.ArticleNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class TopicItemClickListener implements View.OnClickListener {
    public final HelpArticlesFragment fragment;
    public final HelpArticlesFragment.ProductArticlesAdapter holder;
    public final int position;

    public TopicItemClickListener(HelpArticlesFragment helpArticlesFragment, HelpArticlesFragment.ProductArticlesAdapter productArticlesAdapter, int position) {
        this.fragment = helpArticlesFragment;
        this.holder = productArticlesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HelpArticlesFragment helpArticlesFragment = this.fragment;
        HelpArticlesFragment.ProductArticlesAdapter productArticlesAdapter = this.holder;
        int position = this.position;
        Intrinsics.checkNotNullParameter(helpArticlesFragment, "this$0");
        Intrinsics.checkNotNullParameter(productArticlesAdapter, "this$1");
        Tracker2 tracker = helpArticlesFragment.tracker;
        // The action name is help prefix, then product prefix, then the article's friendly name;
        // for example "help:", "product:" and "TV" give "help:product:TV".
        BillingUtils.trackAction(new ActionEvent.Builder(helpArticlesFragment.helpSupportPrefix + helpArticlesFragment.productPrefix + productArticlesAdapter.listOfProductsHelpArticle.get(position).getFriendlyName()), tracker);
        // The article is fetched from the list again at this point, so the same index drives both
        // the tracking and the navigation.
        ArticleNavigator.navigate(productArticlesAdapter.listOfProductsHelpArticle.get(position), productArticlesAdapter.activity);
    }
}
