/*
 * Fills a list with one row per AccessConfig, showing its description and its start and end time
 * as two "HH:MM" values. The fragment that owns the adapter sets the public enabled flag before
 * each redraw; it sets only colours and the arrow, not whether rows accept clicks. The configs
 * field holds the same list passed to the ArrayAdapter constructor, so callers can compare a new
 * list against it by reference.
 */
package app.schedule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.dialog.MenuListRow;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.AccessConfig;

import java.util.ArrayList;

public class AccessConfigAdapter extends ArrayAdapter<AccessConfig> {
   public boolean enabled;
   public ArrayList<AccessConfig> configs;

   public AccessConfigAdapter(Context context, ArrayList<AccessConfig> configs) {
      super(context, 0, configs);
      this.configs = configs;
   }

   @SuppressLint("DefaultLocale")
   public final String formatTime(int seconds) {
      int minutes = seconds / 60;
      int minute = minutes % 60;
      return String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes / 60), Integer.valueOf(minute)});
   }


   @Override
   @NonNull
   public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      AccessConfig config = (AccessConfig)this.getItem(position);
      MenuListRow row;
      // A recycled view is reused only when it is already a MenuListRow; otherwise a new row is
      // built.
      if(convertView == null || !(convertView instanceof MenuListRow)) {
         row = new MenuListRow(this.getContext());
      } else {
         row = (MenuListRow)convertView;
      }

      row.setTitle(config.getDescription());
      row.setTextAtRightEnd(this.formatTime(config.getStartTime()) + " - " + this.formatTime(config.getEndTime()));
      // Colours and the arrow are set in both branches because a recycled row may still carry the
      // other state.
      if(!this.enabled) {
         row.titleView.setTextColor(row.getResources().getColor(R.color.myh_text_disabled_color));
         row.rightTextView.setTextColor(row.getResources().getColor(R.color.myh_text_disabled_color));
         row.setArrowVisibility(false);
      } else {
         row.titleView.setTextColor(row.getResources().getColor(R.color.myh_btDarkGrey));
         row.rightTextView.setTextColor(row.getResources().getColor(R.color.myh_btMediumGrey));
         row.setArrowVisibility(true);
      }

      return row;
   }
}
