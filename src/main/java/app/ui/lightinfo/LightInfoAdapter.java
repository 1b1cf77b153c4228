/*
 * RecyclerView adapter that renders a list of LightListItem rows as either headers or expandable
 * light entries. The view type is the item's ItemType ordinal, which onCreateViewHolder turns back
 * into the enum. Headers are bare themed TextViews. Light entries use an inflated layout showing
 * an icon, a name, and a description built from an HTML string resource with clickable links.
 * Every holder receives the shared LightClickListener, and tapping the name or the collapse icon
 * toggles the holder's collapsed state.
 */
package app.ui.lightinfo;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.HubManager;
import app.hub.setup.HubResources;
import app.text2.LinkMovementHandler;
import app.setup.lights.LightClickListener;
import app.setup.lights.LightListItem;
import app.setup.lights.LightListItem.ItemType;
import app.setup.lights.LightViewHolder;
import app.text.LinkTagHandler;

import com.bt.btserviceapp.R;

import java.util.ArrayList;
import java.util.Objects;

public class LightInfoAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied.
     */
    public final ArrayList<LightListItem> items;
    public final LightClickListener listener;

    public LightInfoAdapter(ArrayList<LightListItem> items, LightClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal round-trips through ItemType.values(), so the enum's order must stay
        // consistent between both methods.
        return items.get(position).type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LightViewHolder holder_ = (LightViewHolder) holder;
        if (getItemViewType(position) == ItemType.HEADER.ordinal()) {
            LightListItem listItem = items.get(position);
            // Header rows are created as bare TextViews, so the cast holds.
            TextView textView = (TextView) holder_.itemView;
            // In this branch the type is always HEADER, so titleRes is what gets shown.
            textView.setText(listItem.type == ItemType.HEADER ? listItem.titleRes : listItem.light.getName());
        } else {
            // Stored on the holder so its click and toggle listeners know which item they act on.
            LightListItem listItem = holder_.item = items.get(position);

            // An icon of 0 means none. INVISIBLE rather than GONE keeps the icon's space, so names
            // stay aligned.
            if (listItem.light.getIcon() != 0) {
                holder_.iconView.setImageResource(listItem.light.getIcon());
                holder_.iconView.setVisibility(View.VISIBLE);
            } else {
                holder_.iconView.setVisibility(View.INVISIBLE);
            }

            holder_.nameView.setText(listItem.type == ItemType.HEADER ? listItem.titleRes : listItem.light.getName());

            TextView descriptionText = holder_.descriptionView;
            int descriptionRes = listItem.light.getDescription();
            Resources resources = holder_.itemView.getResources();
            String descriptionHtml = resources.getString(descriptionRes);

            // Parses the description's link tags into spans coloured with the active colour, wired
            // to the holder's click listener.
            LinkTagHandler linkHandler = new LinkTagHandler(holder_.clickListener, descriptionHtml, resources.getColor(R.color.cw_ActiveColor));
            SpannableStringBuilder spanned = linkHandler.build();

            // Doubles every line break; the original break is shrunk to 10dp
            for (int i = 0; i < spanned.length(); i++) {
                // The loop re-reads length() each pass, so inserted characters are counted. For
                // example, "A\nB" becomes "A\n\nB", with the span on index 2 and the first break
                // at normal size.
                if (spanned.charAt(i) == '\n') {
                    spanned.insert(i, "\n");
                    spanned.setSpan(new AbsoluteSizeSpan(10, true), i + 1, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i += 2;
                }
            }

            descriptionText.setText(spanned);
            // Makes the link spans in the description respond to taps.
            descriptionText.setMovementMethod(new LinkMovementHandler(holder_, null));

            // Runs on every bind, since a holder may previously have shown another item.
            holder_.updateCollapseState();
            holder_.collapseIconView.setOnClickListener(holder_.toggleListener);
            holder_.nameView.setOnClickListener(holder_.toggleListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than LIGHT_INFO, headers included, becomes a styled TextView.
        ItemType type = ItemType.values()[viewType];
        Context context = parent.getContext();
        View itemView;
        if (type == ItemType.LIGHT_INFO) {
            itemView = LayoutInflater.from(context).inflate(R.layout.light_info_item, parent, false);
        } else {
            // Applies the heading text style through the theme, as no layout file is used for
            // headers.
            ContextThemeWrapper heading = new ContextThemeWrapper(context, R.style.AppTheme_Overlay_headingType);
            itemView = new TextView(heading);
        }

        // Full list width; height follows content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fails here with an exception if device status is absent or is not a HubResources; the
        // value itself is not used.
        Objects.requireNonNull((HubResources) HubManager.getInstance().deviceStatus);
        LightViewHolder viewHolder = new LightViewHolder(itemView);
        viewHolder.listener = listener;
        return viewHolder;
    }
}
