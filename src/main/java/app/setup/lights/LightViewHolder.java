/*
 * Holds the views of one row in the light list and ties them to a LightListItem. A header row
 * keeps its view fields null, while a light row looks up its icon, chevron, name and description
 * views. toggleListener flips the item's expanded flag and redraws the chevron and description,
 * and clickListener forwards link taps with the item to the LightClickListener.
 */
package app.setup.lights;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btserviceapp.R;

import app.log.MisLog;
import app.text2.LinkMovementHandler;
import app.text.LinkTagHandler;

public class LightViewHolder extends RecyclerView.ViewHolder implements LinkMovementHandler.ViewBinder {

    public ImageView iconView;
    public ImageView collapseIconView;
    public TextView  nameView;
    public TextView  descriptionView;

    public LightListItem item;
    public LightClickListener listener;

    /**
     * Logs every link tap, even with no listener set, then copies the outer listener into a local
     * so the null check and the call use the same reference.
     */
    public LinkTagHandler.ClickListener clickListener = new LinkTagHandler.ClickListener() {
        @Override
        @SuppressLint("DefaultLocale")
        public void onLinkClick(String url, int spanId) {

            MisLog.info(String.format(
                    "CLICKED at %d <%s> (handler=%s)",
                    spanId, url, listener != null
            ));

            LightClickListener listener = LightViewHolder.this.listener;
            if (listener != null) {
                listener.onLightClicked(item, spanId, url);
            }
        }
    };

    public View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The flag lives on the item rather than the holder, so it stays with the item when
            // this holder is bound to another one.
            if (item != null) {
                item.expanded = !item.expanded;
                updateCollapseState();
            }
        }
    };

    public  LightViewHolder(@NonNull View itemView) {

        super(itemView);

        // Header rows are plain TextViews without the light info views
        if (itemView instanceof TextView) {
            return;
        }

        iconView = itemView.findViewById(R.id.light_info_main_icon);
        collapseIconView = itemView.findViewById(R.id.light_info_collapse);
        nameView = itemView.findViewById(R.id.light_info_name);
        descriptionView = itemView.findViewById(R.id.light_info_description);
    }

    /**
     * Call only on light rows once item is set, since header holders leave collapseIconView and
     * descriptionView null. Collapsing uses GONE, so the hidden description takes no layout space.
     */
    public void updateCollapseState() {

        if (item == null) {
            return;
        }

        if (item.expanded) {
            collapseIconView.setImageResource(R.drawable.ic_chevron_up);
            descriptionView.setVisibility(View.VISIBLE);
        }
        else {
            collapseIconView.setImageResource(R.drawable.ic_chevron_down);
            descriptionView.setVisibility(View.GONE);
        }
    }
}
