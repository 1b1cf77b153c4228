/*
 * Binds the notification bar's InfoCard list into RecyclerView rows inflated from the info_card
 * layout. Each row's call-to-action button and the whole row share the card's click target. The
 * close icon hands the card to RemoveCardListener. Colours named by the card's strings replace the
 * layout's only when they parse.
 */
package app.accounts.switcher;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.solranor.AppUtils;
import app.tracking.BaseTracker;
import app.tracking.Tracker2;

import com.bt.btserviceapp.R;

import java.util.List;

/** The cards of the home screen's notification bar: text, call to action and, when dismissible, a close icon. */
public class InfoCardAdapter extends RecyclerView.Adapter<InfoCardAdapter.InfoCardViewHolder> {
    /**
     * The adapter keeps the list it was given and reads it live, so whoever changes the list must
     * notify the adapter.
     */
    public final List<InfoCard> cards;
    public final Activity activity;
    public final Tracker2 analytics = new BaseTracker();

    public InfoCardAdapter(List<InfoCard> cards, Activity activity) {
        this.cards = cards;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public InfoCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfoCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InfoCardViewHolder holder, int position) {
        InfoCard card = cards.get(position);
        holder.text.setText(card.text);
        holder.cta.setText(card.ctaLabel);
        // A null or empty label hides the button. The button still gets the card's target.
        holder.cta.setVisibility(card.ctaLabel == null || card.ctaLabel.isEmpty() ? View.GONE : View.VISIBLE);
        holder.cta.setOnClickListener(card.target);
        holder.itemView.setOnClickListener(card.target);
        // A card with no severity gets resource 0, which clears the icon. Otherwise AppUtils maps
        // the severity string to a drawable id.
        holder.icon.setImageResource(card.severity == null ? 0 : AppUtils.getDrawableId(card.severity));
        holder.close.setVisibility(card.isDismissible ? View.VISIBLE : View.GONE);
        // The listener gets this adapter, the card and the position it was bound at.
        holder.close.setOnClickListener(new RemoveCardListener(this, card, position));
        // Color.parseColor fails on a null or malformed string, so both cases are caught as a
        // RuntimeException. If the background parses but the text colour does not, the background
        // is still applied.
        try {
            holder.itemView.setBackgroundColor(Color.parseColor(card.backgroundColor));
            holder.text.setTextColor(Color.parseColor(card.textColor));
        } catch (RuntimeException e) {
            // a card without valid colours keeps the layout's
        }
    }

    /**
     * Looks up the row's four views once per inflated row, so binding does no view lookups.
     */
    public static class InfoCardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        public final TextView cta;
        public final ImageView close;

        public InfoCardViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.info_card_icon);
            text = itemView.findViewById(R.id.info_card_text);
            cta = itemView.findViewById(R.id.info_card_cta);
            close = itemView.findViewById(R.id.close_icon);
        }
    }
}
