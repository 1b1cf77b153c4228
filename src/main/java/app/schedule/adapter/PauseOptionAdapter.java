/*
 * Lists pause options by text, each with a chevron and a subtitle worked out from its position.
 * The last option gets the custom-pause subtitle; position 2 reads "until tomorrow"; every other
 * position shows the clock time a whole number of hours from now. Row count comes from the options
 * list held here, not from ArrayAdapter's own storage, which the constructor leaves empty.
 */
package app.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import java.util.Calendar;
import java.util.List;

public class PauseOptionAdapter extends ArrayAdapter<String> {

    public List<String> options;

    public PauseOptionAdapter(Context context, List<String> options) {
        super(context, 0);
        this.options = options;
    }

    @Override
    public int getCount() {
        // Overridden because super was given no items, so without this the list would show no
        // rows.
        return options.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.pausenow_list_item, parent, false);
        }
        TextView textViewPauseTitle = convertView.findViewById(R.id.item_name);
        textViewPauseTitle.setText(options.get(position));

        // The last-position check runs first, so in a list of three options position 2 gets the
        // custom subtitle, not the "until tomorrow" one.
        if (position == options.size() - 1) {
            convertView.findViewById(R.id.img_next).setVisibility(View.VISIBLE);
            TextView textViewPauseSubText = convertView.findViewById(R.id.pause_subtext);
            textViewPauseSubText.setText(getContext().getResources().getString(R.string.whw_custom_pause_subText));
        } else {
            convertView.findViewById(R.id.img_next).setVisibility(View.VISIBLE);


            if(position == 2) {
                TextView textViewPauseSubText = convertView.findViewById(R.id.pause_subtext);
                textViewPauseSubText.setText(R.string.whw_pause_until_tomorrow);
            } else {
                Calendar calendarNow    = Calendar.getInstance();
                // Position 0 means one hour from now and position 1 two hours; example: at 14:35,
                // position 1 shows hour 16 and minute 35.
                calendarNow.add(Calendar.HOUR_OF_DAY, position + 1);
                TextView textViewPauseSubText = convertView.findViewById(R.id.pause_subtext);
                textViewPauseSubText.setText(getContext().getResources().getString(R.string.whw_pause_until, calendarNow.get(Calendar.HOUR_OF_DAY), calendarNow.get(Calendar.MINUTE)));

            }
        }

        return convertView;
    }
}
