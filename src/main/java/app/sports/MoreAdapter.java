/*
 * A RecyclerView adapter for the sport package's product cards, using CarouselAdapter's CardHolder
 * and card layout. setItems replaces the list and redraws it. Each bound card shows the product
 * name, description and button text. A button tap records an action event built from the card's
 * tracking tag, then has the NavigationActivity open the card's CTA as a web view page.
 */
package app.sports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.product.PackageCard;
import app.solranor.ScreenType;
import app.tracking.ActionEvent;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

/** The sport package's cards: each product, what it offers, and its link to activate or manage it. */
public final class MoreAdapter extends RecyclerView.Adapter<CarouselAdapter.CardHolder> {
    public final SportsFragment fragment;
    public final List<PackageCard> items = new ArrayList<>();

    public MoreAdapter(SportsFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<? extends PackageCard> cards) {
        items.clear();
        // The list is cleared and refilled, so the adapter keeps its own copy; an empty list
        // empties the cards.
        items.addAll(cards);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarouselAdapter.CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarouselAdapter.CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.package_area_active_card_generic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselAdapter.CardHolder holder, int position) {
        PackageCard card = items.get(position);
        holder.heading.setText(card.getProductName());
        holder.subHeading.setText(card.getProductDescription());
        holder.button.setText(card.getCtaText());
        // The lambda captures this position's card, and each bind sets a fresh one, so a recycled
        // holder's button never opens a card it no longer shows.
        holder.button.setOnClickListener(view -> {
            fragment.tracker.trackAction(new ActionEvent(new ActionEvent.Builder(card.getOmnitureTag())));
            ((NavigationActivity) fragment.requireActivity()).openUrlPage(card.getCta(), null, fragment,
                    ScreenType.WEBVIEW, false, null, null);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
