/*
 * Copies each newly observed list of do-more cards into the adapter's own list in place and
 * redraws the whole list. The adapter must already be set on the fragment, or the call throws
 * UninitializedPropertyAccessException.
 */
package app.landline.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MoreCardsObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        LandlineFragment landlineFragment = this.fragment;
        List list = (List) obj;
        LandlineFragment.Companion companion = LandlineFragment.Companion;
        Intrinsics.checkNotNullParameter(landlineFragment, "this$0");
        LandlineDoMoreAdapter landlineDoMoreAdapter = landlineFragment.moreAdapter;
        if (landlineDoMoreAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            Intrinsics.checkNotNullParameter(list, "newMoreList");
            Intrinsics.stringPlus("do more card adapter updated with list of cards size ", list.size());
            // Clearing before addAll leaves the adapter holding exactly the new cards, so an empty
            // list removes every card; click listeners that index this list by position then read
            // the new contents.
            landlineDoMoreAdapter.getMoreCardlist().clear();
            landlineDoMoreAdapter.getMoreCardlist().addAll(list);
            landlineDoMoreAdapter.notifyDataSetChanged();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("moreAdapter");
        throw null;
    }

    public final LandlineFragment fragment;
    public MoreCardsObserver(LandlineFragment landlineFragment) {
      this.fragment = landlineFragment;
    }
}
