/*
 * Shows StringPair items in a RecyclerView, one row each. The key goes into the header TextView
 * and the value into the data TextView. The row count and binding follow the list passed to the
 * constructor.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.disc.model.StringPair;

import com.bt.btserviceapp.R;

import java.util.ArrayList;

public  class ListDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<StringPair> items = new ArrayList<>();

    public ListDetailsAdapter(Context context, ArrayList<StringPair> items){
        this.context = context;
        // The given list replaces the empty default, so a null argument makes getItemCount throw.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DetailsViewHolder dRow = (DetailsViewHolder) holder;
        StringPair detail = items.get(position);
        dRow.setDetail(detail);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_details_row, parent, false);
        return new DetailsViewHolder(view);
    }

    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        public TextView header;
        public TextView data;

        public DetailsViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
            data = itemView.findViewById(R.id.data);

        }

        protected void setDetail(StringPair item){

            // A null key or value leaves that TextView as it was. A recycled row then keeps the
            // text from the item it showed before.
            if(item.key != null)
                header.setText(item.key);
            if(item.value != null)
                data.setText(item.value);
        }
    }
}
