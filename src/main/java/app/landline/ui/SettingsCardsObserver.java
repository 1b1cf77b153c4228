/*
 * Replaces the settings adapter's cards with each newly observed list, orders them with
 * ActiveFirstComparator and then drops the inactive cards whose isNowTvCard() is true. The
 * filtered result is installed as a new list object before the whole list is redrawn.
 */
package app.landline.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.model.product.PackageCard;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsCardsObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        LandlineFragment landlineFragment = this.fragment;
        List<PackageCard> list = (List) obj;
        LandlineFragment.Companion companion = LandlineFragment.Companion;
        Intrinsics.checkNotNullParameter(landlineFragment, "this$0");
        SettingsCardsAdapter settingsCardsAdapter = landlineFragment.settingsAdapter;
        if (settingsCardsAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            Intrinsics.checkNotNullParameter(list, "newSettingsList");
            Intrinsics.stringPlus("settings card adapter updated with list of cards size ", list.size());
            settingsCardsAdapter.getSettingsCards().clear();
            settingsCardsAdapter.getSettingsCards().addAll(list);
            List<PackageCard> cards = settingsCardsAdapter.getSettingsCards();
            // Sorting is skipped for zero or one card, where the order cannot change.
            if (cards.size() > 1) {
                kotlin.collections.CollectionsKt.sortWith(cards, new ActiveFirstComparator<>());
            }
            List<PackageCard> sortedCards = settingsCardsAdapter.getSettingsCards();
            // Example: cards [active A, inactive B with isNowTvCard true, inactive C] become [A,
            // C]; an active card is kept whatever isNowTvCard returns.
            ArrayList visibleCards = new ArrayList();
            // Keep active cards, and inactive ones unless they are Now TV cards
            for (Object item : sortedCards) {
                PackageCard packageCard = (PackageCard) item;
                boolean z = false;
                if (!packageCard.isActive()) {
                    if (packageCard.isNowTvCard()) {
                        z = true;
                    }
                    if (!z) {
                        visibleCards.add(item);
                    }
                } else {
                    visibleCards.add(item);
                }
            }
            // The adapter now holds a new list rather than the one filled above, so later reads of
            // getSettingsCards() see only the filtered cards.
            settingsCardsAdapter.setSettingsCards(visibleCards);
            settingsCardsAdapter.notifyDataSetChanged();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsAdapter");
        throw null;
    }

    public final LandlineFragment fragment;

    public SettingsCardsObserver(LandlineFragment landlineFragment) {
        this.fragment = landlineFragment;
    }

}
