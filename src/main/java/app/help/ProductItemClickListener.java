/*
 * Click handler for one entry of a TopicArticlesAdapter. It records a tracking action and then
 * navigates to that entry's article with ArticleNavigator, using the adapter's activity. The
 * position is fixed at construction and must still index listOfTopicsHelpArticle when the entry is
 * clicked.
 */
package app.help;

import android.view.View;

import app.tracking.ActionEvent;
import common.util.BillingUtils;
import app.tracking.Tracker2;

import app.billing.overview.ArticleNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class ProductItemClickListener implements View.OnClickListener {
    public final HelpArticlesFragment fragment;
    public final HelpArticlesFragment.TopicArticlesAdapter holder;
    public final int position;

    public ProductItemClickListener(HelpArticlesFragment helpArticlesFragment, HelpArticlesFragment.TopicArticlesAdapter topicArticlesAdapter, int position) {
        this.fragment = helpArticlesFragment;
        this.holder = topicArticlesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HelpArticlesFragment helpArticlesFragment = this.fragment;
        HelpArticlesFragment.TopicArticlesAdapter topicArticlesAdapter = this.holder;
        int position = this.position;
        Intrinsics.checkNotNullParameter(helpArticlesFragment, "this$0");
        Intrinsics.checkNotNullParameter(topicArticlesAdapter, "this$1");
        Tracker2 tracker = helpArticlesFragment.tracker;
        // The action name is help prefix, then topic prefix, then the article's friendly name; for
        // example "help:", "topic:" and "Billing" give "help:topic:Billing".
        BillingUtils.trackAction(new ActionEvent.Builder(helpArticlesFragment.helpSupportPrefix + helpArticlesFragment.topicPrefix + topicArticlesAdapter.listOfTopicsHelpArticle.get(position).getFriendlyName()), tracker);
        // The article is fetched from the list again at this point, so the same index drives both
        // the tracking and the navigation.
        ArticleNavigator.navigate(topicArticlesAdapter.listOfTopicsHelpArticle.get(position), topicArticlesAdapter.activity);
    }
}
