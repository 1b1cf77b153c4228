/*
 * Renders MenuItem2 objects as list rows, inflating a new view on every call. Each row shows the
 * label, the value when present, and a right chevron for enabled items. Disabled items lose the
 * chevron and get the disabled menu-item background color.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import java.util.ArrayList;

public class MenuListAdapter  extends ArrayAdapter<MenuItem2> {
    public Context context;
    public MenuListAdapter(@NonNull Context context, @NonNull ArrayList<MenuItem2> objects) {
        super(context, R.layout.myh_menu_list_item, objects);
        this.context = context;
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        MenuItem2 item = getItem(position);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // convertView is ignored and a new row is inflated each time, hence the suppressed
        // ViewHolder lint. Because of this, no state such as a disabled background carries over
        // from a recycled row.
        convertView = inflater.inflate(R.layout.myh_menu_list_item, parent, false);

        TextView menuItemName = (TextView) convertView.findViewById(R.id.menu_item_name);
        ImageView iconRight = (ImageView) convertView.findViewById(R.id.chevron_right);
        TextView menuItemValue = (TextView) convertView.findViewById(R.id.menu_item_value);
        // Style 0 puts label and value into the name view, so label "Channel" and value "6" become
        // "Channel 6". Other styles put the value in its own view and hide that view when the
        // value is null.
        switch (item.layoutStyle) {
            case 0:
                menuItemValue.setVisibility(View.GONE);
                if (item.value == null) {
                    menuItemName.setText(item.label);
                } else {
                    menuItemName.setText(String.format("%s %s", item.label, item.value));
                }
                break;
            default:
                if (item.value == null) {
                    menuItemName.setText(item.label);
                    menuItemValue.setVisibility(View.GONE);
                } else {
                    menuItemName.setText(item.label);
                    menuItemValue.setText(item.value);
                    menuItemValue.setVisibility(View.VISIBLE);
                }

        }
        // Only the disabled branch changes the background. Enabled rows keep the background the
        // layout gives them.
        convertView.setEnabled(item.enabled);
        if (item.enabled) {
            iconRight.setVisibility(View.VISIBLE);
        } else {
            iconRight.setVisibility(View.GONE);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.cw_menuitem_disabled_color));
        }

        return convertView;
    }
}
