package app.sports;

import androidx.lifecycle.Observer;

import app.homepage.landing.PackageSection;
import app.teldelin.state.LoadState;

import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/*
  Observes the changes on the current list of more cards
  param @SportsFragment containing the context
*/
public final class MoreCardsObserver implements Observer<List<? extends PackageSection>> {
    public final SportsFragment fragment;

    public MoreCardsObserver(SportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<? extends PackageSection> moreCards) {
        SportsFragment this$0 = this.fragment;
        int SPORTS_KEY = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SportsViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccess("viewModel");
            throw null;
        }
        if (viewModel.loadState.getValue() == LoadState.ERROR || moreCards == null) return;
        MoreAdapter moreAdapter = this$0.moreAdapter;
        if (moreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccess("moreAdapter");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(moreCards, "moreList");
        moreAdapter.setItems(moreCards);
    }
}
