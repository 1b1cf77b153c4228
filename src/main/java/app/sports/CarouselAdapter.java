/*
 * A RecyclerView adapter for a row of PackageSection cards. setItems copies the given list into
 * its own and redraws every card. Each bound card shows the section's title, description and
 * button text, and its button opens the section through OfferClickListener with the owning
 * SportsFragment. CardHolder is reused by MoreAdapter with the same card layout.
 */
package app.sports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.homepage.landing.PackageSection;

import com.bt.btserviceapp.R;

import java.util.ArrayList;
import java.util.List;

/** The sport page's discovery carousel: a card for each CMS discovery section, opening its offer. */
public final class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CardHolder> {
    public final SportsFragment fragment;
    public final List<PackageSection> items = new ArrayList<>();

    public CarouselAdapter(SportsFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<? extends PackageSection> cards) {
        // The list is cleared and refilled in place, so later changes to the caller's list don't
        // reach the adapter. An empty list empties the carousel.
        items.clear();
        items.addAll(cards);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.package_area_active_card_generic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        PackageSection card = items.get(position);
        holder.heading.setText(card.getTitle());
        holder.subHeading.setText(card.getDescription());
        holder.button.setText(card.getCtaText());
        // A new listener is set on every bind because a recycled holder would otherwise keep the
        // listener of the card it showed before.
        holder.button.setOnClickListener(new OfferClickListener(fragment, card));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The class is static, and its fields have package access, so MoreAdapter can build and fill
     * it for the same layout ids.
     */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView heading;
        final TextView subHeading;
        final TextView button;

        /**
         * findViewById gives null when the inflated layout lacks one of these ids, and binding
         * would then throw on setText.
         */
        CardHolder(View view) {
            super(view);
            heading = view.findViewById(R.id.text_package_area_tile_heading);
            subHeading = view.findViewById(R.id.text_package_area_tile_sub_heading);
            button = view.findViewById(R.id.btn_manage);
        }
    }
}
