/*
 * Lists name/value pairs of DiscHubDetailsItem in a RecyclerView. It inflates
 * layout_disc_details_item for each row and fills the row's two text views from the item's
 * mItemName and mItemValue. The adapter holds the caller's list directly, so getItemCount and
 * binding read its current contents.
 */
package app.disc.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btserviceapp.R;

import java.util.List;

import disc.details.DiscHubDetailsItem;

public class DiscDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<DiscHubDetailsItem> discs;

    public DiscDetailsAdapter(Context context, List<DiscHubDetailsItem> discs) {
        this.context = context;
        this.discs = discs;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_disc_details_item, parent, false);
        return new DiscDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiscDetailsViewHolder vh = (DiscDetailsViewHolder) holder;
        DiscHubDetailsItem item = discs.get(position);
        // Tagging the row with its item lets code that holds only the view find which item the row
        // shows.
        vh.itemView.setTag(item);
        vh.nameView.setText(item.mItemName);
        vh.valueView.setText(item.mItemValue);
    }

    @Override
    public int getItemCount() {
        return discs.size();
    }

    /**
     * Looks up both text views once per holder, so rebinding on scroll only sets text.
     */
    public class DiscDetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView valueView;

        public DiscDetailsViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.item_name);
            valueView = view.findViewById(R.id.item_value);
        }
    }
}
