/*
 * Observer that rebuilds the topics list each time the observed article list changes. It sorts the
 * list with HelpArticleComparator, filters it through the fragment, and stores a new
 * TopicArticlesAdapter on the fragment. It then attaches that adapter, together with the
 * fragment's topic layout manager, to the topics recycler view. The fragment's layout and
 * topicLayoutManager must be set before the first change arrives, or this method throws.
 */
package app.help;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.help.contact.article.HelpArticle;

import com.bt.btserviceapp.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsObserver implements Observer<List<HelpArticle>> {
    public final HelpArticlesFragment fragment;

    public TopicsObserver(HelpArticlesFragment helpArticlesFragment) {
        this.fragment = helpArticlesFragment;
    }

    @Override
    public final void onChanged(List<HelpArticle> list) {
        HelpArticlesFragment helpArticlesFragment = this.fragment;
        int none = HelpArticlesFragment.NONE;
        Intrinsics.checkNotNullParameter(helpArticlesFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "topicsList");
        // Sorting reorders the delivered list itself, before filterArticles receives it.
        Collections.sort(list, new HelpArticleComparator());
        List<HelpArticle> filterArticles = helpArticlesFragment.filterArticles(list);
        FragmentActivity requireActivity = helpArticlesFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // A fresh adapter replaces the previous one on every change instead of updating it.
        helpArticlesFragment.topicAdapter = helpArticlesFragment.new TopicArticlesAdapter(filterArticles, requireActivity);
        View layout = helpArticlesFragment.layout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached.
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.help_article_topics_recycler);
        // Fixed size tells RecyclerView that changes to the adapter's content do not change the
        // view's own size.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = helpArticlesFragment.topicLayoutManager;
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView.Adapter adapter = helpArticlesFragment.topicAdapter;
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            } else {
                // This branch needs topicAdapter to be null; it was assigned a new adapter just
                // above, so it is not null here.
                Intrinsics.throwUninitializedPropertyAccessException("viewAdapterTopics");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewManagerTopics");
            throw null;
        }
    }
}
