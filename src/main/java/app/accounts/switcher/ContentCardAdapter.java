/*
 * Feeds a RecyclerView from a list of BannerItem. Items whose type is "special" (in any case) get
 * view type 0 and an empty placeholder view. All other items inflate the content card layout and
 * are bound with an icon, texts, a click listener and a tracked analytics state. The context is
 * saved in onCreateViewHolder and reused in onBindViewHolder, so binding relies on a holder having
 * been created first.
 */
package app.accounts.switcher;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.AnalyticsTracker;

import com.bt.btserviceapp.R;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

public class ContentCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String tag = ContentCardAdapter.class.getSimpleName();
    public List<BannerItem> items;
    public Context context;
    /**
     * View type for non-special items; it must stay different from 0, which marks the placeholder.
     */
    public int defaultViewType = 1;

    public ContentCardAdapter(List<BannerItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison ignores case, so "Special" and "SPECIAL" also map to the placeholder
        // type.
        if (items.get(position).type.equalsIgnoreCase("special")) {
            return 0;
        } else
            return defaultViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 0 holders are the anonymous placeholder, not ContentCardViewHolder, so they must
        // skip the casts below.
        if (holder.getItemViewType() == 0) {
            // special items are not bound
        } else {
            BannerItem item = items.get(position);
            try {
                // Glide loads the icon by resource id; if a NotFoundException is thrown here, the
                // image gets a solid background colour instead.
                Glide.with(context).load(item.iconRes).into(((ContentCardViewHolder) holder).image);
            } catch (Resources.NotFoundException e) {
                String title = item.title;
                ((ContentCardViewHolder) holder).image.setBackgroundColor(ContextCompat.getColor(context, R.color.bt_purple));
            }
            ((ContentCardViewHolder) holder).title.setText(item.title);
            ((ContentCardViewHolder) holder).body.setText(item.body);
            ((ContentCardViewHolder) holder).cta.setText(item.ctaText);
            ((ContentCardViewHolder) holder).chevron.setVisibility(item.ctaText.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            ((ContentCardViewHolder) holder).root.setOnClickListener(item.clickListener);

            // Every bind, including a rebind when a row scrolls back into view, sends a state
            // event named by the item's tracker with the home page id attached.
            HashMap<String, String> trackingData = new HashMap<>();
            trackingData.put("home", HomeFragment.HOME_PAGE_ID);
            AnalyticsTracker.Tracker.trackStateWithData(item.tracker.getStateName(), trackingData);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Saved here because onBindViewHolder needs a context for Glide and for colour lookups.
        context = viewGroup.getContext();

        if (i == 0) {
            // Empty placeholder for the special type; an anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new View(context)) {};
        }
        ConstraintLayout cl = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.content_card, viewGroup, false);
        return new ContentCardViewHolder(cl);
    }

    /**
     * Looks up the card layout's child views once per holder, so binding does not repeat
     * findViewById calls.
     */
    public static class ContentCardViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout root;
        public ImageView image;
        public TextView title, body, cta;
        public ImageView chevron;

        public ContentCardViewHolder(@NonNull ConstraintLayout itemView) {
            super(itemView);
            root = itemView;
            image = itemView.findViewById(R.id.content_card_image);
            title = itemView.findViewById(R.id.content_card_title);
            body = itemView.findViewById(R.id.content_card_body);
            cta = itemView.findViewById(R.id.content_card_cta);
            chevron = itemView.findViewById(R.id.right_chevron);
        }
    }
}
