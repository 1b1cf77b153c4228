/*
 * Backs a list of disc names in which one row can be marked selected and others disabled. Each row
 * is inflated anew, and its colours come from resources read once in the constructor.
 */
package app.disc.setup2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import java.util.ArrayList;

public class DiscNameListAdapter extends ArrayAdapter<DiscNameListAdapter.DiscNameItem> {

    public int availableColor;
    public int selectedColor;
    public int disabledColor;

    /**
     * -1 means no row is selected; any index outside the list has the same effect.
     */
    public int selectedIndex=-1;

    public static class DiscNameItem {
        public String name;
        public boolean enabled;

        public DiscNameItem(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }
    }

    public DiscNameListAdapter(@NonNull Context context, @NonNull ArrayList<DiscNameItem> list) {
        super(context, 0, list);

        availableColor = context.getResources().getColor(R.color.myh_disc_name_list_bg);
        selectedColor = context.getResources().getColor(R.color.cw_setting_header_background);
        disabledColor = context.getResources().getColor(R.color.myh_btGrey);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DiscNameItem item = getItem(position);

        // The recycled view is not reused, so no styling from an earlier row can carry over.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_name_list_item, parent, false);

        TextView textView = convertView.findViewById(R.id.disc_name_list_item_text);
        textView.setText(item.name);

        if(position==selectedIndex) {
            convertView.setBackgroundColor(selectedColor);
            convertView.findViewById(R.id.disc_name_list_item_img).setVisibility(View.VISIBLE);
        }
        else {
            convertView.setBackgroundColor(availableColor);
            convertView.findViewById(R.id.disc_name_list_item_img).setVisibility(View.GONE);
        }

        // Disabled styling applies only to unselected rows, so a selected row keeps normal colours
        // even if its item is disabled.
        if(position!= selectedIndex && !item.enabled){
            ((TextView)convertView.findViewById(R.id.disc_name_list_item_text)).setTextColor(disabledColor);
            convertView.setEnabled(false);
        }

        // Return the completed view to render on screen
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        DiscNameItem item = getItem(position);
        return item.enabled;
    }
}
