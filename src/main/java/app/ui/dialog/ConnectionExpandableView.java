/*
 * Shows a title row that expands or collapses a list of string pairs beneath it. The constructor
 * inflates the layout and attaches one shared toggle listener to both the title and the chevron
 * icon. setExpandableData supplies the rows through a ListDetailsAdapter. Each tap flips the
 * expanded flag, the list visibility and the chevron direction together.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapters.ListDetailsAdapter;
import app.disc.model.StringPair;

import com.bt.btserviceapp.R;

import java.util.ArrayList;

public class ConnectionExpandableView extends ConstraintLayout {
    public Context context;
    public View contentView;
    public TextView titleText;
    public RecyclerView listView;
    public ListDetailsAdapter adapter;
    public ImageView directionIcon;

    public ArrayList<StringPair> expandableData = new ArrayList<>();
    /**
     * Tracks only the toggle state. It starts false whatever visibility the layout gives the list,
     * so the first tap always sets the list VISIBLE.
     */
    public boolean expanded = false;


    public ConnectionExpandableView(Context context) {
        super(context);
        this.context = context;
        // Inflated with attachToRoot false so that inflate returns the layout's own root, which is
        // then added as this view's child.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_connection_view, this, false);
        addView(contentView);

        titleText = contentView.findViewById(R.id.title_text);
        listView = contentView.findViewById(R.id.list);
        directionIcon = contentView.findViewById(R.id.direction_icon);

        // toggleListener is a field initializer, which runs before this constructor body, so it is
        // already non-null here.
        directionIcon.setOnClickListener(toggleListener);
        titleText.setOnClickListener(toggleListener);

    }


    public void setExpandableData(ArrayList<StringPair> data) {
        // A null list is ignored and the current rows stay. The list reference is stored as given.
        if (data == null) return;
        this.expandableData = data;
        // Only the first call installs the vertical layout manager. Later calls keep it and swap
        // in a new adapter over the new list.
        if (adapter == null) {
            adapter = new ListDetailsAdapter(context, this.expandableData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            listView.setLayoutManager(linearLayoutManager);
            listView.setAdapter(adapter);
        }else{
            adapter = new ListDetailsAdapter(context, this.expandableData);
            listView.setAdapter(adapter);
        }

    }

    public void setTitle(String title) {
        if (title == null) return;
        titleText.setText(title);
    }

    public View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap inverts the state, so the list visibility and the chevron image always
            // change together, up when open and down when closed.
            if(expanded!=true){
                expanded = true;
                listView.setVisibility(VISIBLE);
                directionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.chevron_up));
            }else{
                expanded = false;
                listView.setVisibility(GONE);
                directionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.chevron_down));
            }
        }
    };

}
