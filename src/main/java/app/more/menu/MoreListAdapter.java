/*
 * A ListView adapter with two row types. A row is a header when itemAction is exactly "", and an
 * item row otherwise, which includes a null itemAction. Every call to getView inflates a new row.
 * Item rows are tagged with their MoreItem for the click listener, show a "new" badge from shared
 * preferences, and hide the separator on the last row of a group. Header rows are disabled.
 */
package app.more.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bt.btserviceapp.R;

import java.util.List;

public class MoreListAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public List<MoreItem> items;
    public SharedPreferences preferences;
    /**
     * Holds the badge timestamp read for the row most recently bound.
     */
    public Long lastSeenTime = new Long(0);

    public MoreListAdapter(Activity activity, List<MoreItem> items) {
        this.items = items;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getItemViewType(int imageAction) {
        if (items.get(imageAction).itemAction != null && items.get(imageAction).itemAction.equals("")) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The recycled view passed in is never reused; it is replaced by a freshly inflated row of the
     * matching type.
     */
    public View getView(int imageId, View imgName, ViewGroup parent) {
        int type = getItemViewType(imageId);
        switch (type) {
            case 0: {
                imgName = inflater.inflate(R.layout.more_row_header, parent, false);
                break;
            }
            case 1: {
                imgName = inflater.inflate(R.layout.more_row_item, parent, false);
            }
        }

        switch (type) {
            case 0: {
                MoreItem item = items.get(imageId);
                TextView accountDescription = (TextView) imgName.findViewById(R.id.accountDescription);
                // Header text is shown in upper case.
                accountDescription.setText(item.groupHeader.toUpperCase());
                break;
            }
            case 1: {
                final MoreItem item = items.get(imageId);
                // MoreItemClickListener reads the item back from this tag.
                imgName.setTag(item);
                TextView txtTitle = (TextView) imgName.findViewById(R.id.nameLabel);
                txtTitle.setText(item.itemName);
                if (item.newService) {
                    // A stored value of 0 means never seen, and -1 means dismissed or expired.
                    // Only a future-expiry timestamp above 0 shows the badge; otherwise the icon
                    // keeps its inflated visibility.
                    lastSeenTime = preferences.getLong(item.guid, 0);
                    if (lastSeenTime > 0) {
                        imgName.findViewById(R.id.newIcon).setVisibility(View.VISIBLE);
                    }
                }

                if (item.guid.equals("a62d119b-03cb-460b-9cc1-26e180727918")) {
                    txtTitle.setText(item.itemName);
                }

                // Matched by exact display name: "Log out" is drawn bold and red with no arrow.
                if (item.itemName.equals("Log out")) {
                    txtTitle.setTypeface(txtTitle.getTypeface(), Typeface.BOLD);
                    txtTitle.setTextColor(activity.getResources().getColor(R.color.red));
                    imgName.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
                } else {
                    txtTitle.setTextColor(activity.getResources().getColor(R.color.dark_grey));
                    imgName.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                }
                // The last row of each group hides its separator, because the loader removes the
                // ListView divider.
                if (item.lastInGroup) {
                    ImageView imgline = (ImageView) imgName.findViewById(R.id.separatorLine);
                    imgline.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }

        return imgName;
    }

    /**
     * Header rows (type 0) cannot be clicked.
     */
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 1;
    }
}
