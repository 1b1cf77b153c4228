/*
 * Holds one home page row and turns user taps into HomeAction calls. The shared clickListener
 * reads the HomeRow tag that onBindViewHolder stored on the view. It maps that row to an action,
 * and for disc rows to a disc taken from the adapter's state, then calls the adapter's listener.
 * bindDisc fills disc layout rows with name, image and status styling, and makes the hub status
 * reflect LTE use. bindStringRow fills MenuListRow settings rows, and hideConnectionInfo hides a
 * disc row's status views.
 */
package app.home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.disc.model.DiscInfo;
import app.disc.style.DiscStatusStyle;
import app.home.adapters.HomePageAdapter.HomeAction;
import app.log.MisLog;
import app.settings.base.WifiUtils;
import app.ui.dialog.MenuListRow;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.DiscImage;

public class HomePageViewHolder extends RecyclerView.ViewHolder {

    /**
     * The order matters: each constant's ordinal is the adapter's view type and is read back
     * through values().
     */
    public enum HomeRow {
        GUEST_WIFI_ALERT,
        SMART_HUB_INFO,
        LTE_DISC_SETUP,
        LTE_DISC_INFO,
        WIFI_DISC_INFO,
        WIFI_DISC_LIST,
        WIFI_DISC_ADD,
        DEVICE_SETTINGS,
        WIFI_SETTINGS,
        WIFI_BLACK_SPOT,
        HELP,
        FOOTER
    }

    public final HomePageAdapter adapter;

    /**
     * One listener serves both whole rows and the footer button. Each case is chosen by the tag on
     * the clicked view, not by the holder's row.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HomePageAdapter homeAdapter = HomePageViewHolder.this.adapter;
            HomeRow row = (HomeRow) view.getTag();
            // A position of NO_POSITION (-1) gives a negative list index, which the range check
            // below rejects.
            int position = HomePageViewHolder.this.getAdapterPosition();

            // nothing to do without a listener or a row type
            if (homeAdapter.listener == null || row == null) {
                MisLog.info("HomePageAdapter listener or type is null");
                return;
            }

            // holds the action to be sent to the listener
            HomeAction rowValue;
            DiscInfo disc = null;
            switch (row) {
                case SMART_HUB_INFO:
                    rowValue = HomeAction.VIEW_WIFI_DISC;
                    disc = homeAdapter.masterDisc;
                    break;
                case LTE_DISC_INFO:
                    rowValue = HomeAction.VIEW_LTE_DISC;
                    disc = homeAdapter.lteState;
                    break;
                case LTE_DISC_SETUP:
                    rowValue = HomeAction.SETUP_LTE_DISC;
                    break;
                case WIFI_DISC_INFO:
                    rowValue = HomeAction.VIEW_WIFI_DISC;

                    // This matches the adapter's binding rule. For example, position 4 with an
                    // offset of 3 selects parentDiscs.get(1).
                    int listPos = position - homeAdapter.discListOffset;

                    // check that the disc pos is within range before getting from disc list
                    if (listPos >= 0 && listPos < homeAdapter.parentDiscs.size()) {
                        disc = homeAdapter.parentDiscs.get(listPos);
                    } else {
                        MisLog.reportError(String.format("Home.DiscList.ArrayIndex %s/%s pos=%s start=%s",
                                listPos,
                                homeAdapter.parentDiscs.size(),
                                position,
                                homeAdapter.discListOffset));
                        return;
                    }
                    break;
                case WIFI_DISC_ADD:
                    rowValue = HomeAction.SETUP_WIFI_DISC;
                    break;
                case WIFI_DISC_LIST:
                    rowValue = HomeAction.WIFI_DISC_LIST;
                    break;
                case DEVICE_SETTINGS:
                    rowValue = HomeAction.DEVICE_SETTINGS;
                    break;
                case WIFI_SETTINGS:
                    rowValue = HomeAction.WIFI_SETTINGS;
                    break;
                case WIFI_BLACK_SPOT:
                    rowValue = HomeAction.WIFI_BLACK_SPOT;
                    break;
                case HELP:
                    rowValue = HomeAction.HELP;
                    break;
                case FOOTER:
                    rowValue = HomeAction.CHECK_SIGNAL;
                    break;
                // Only GUEST_WIFI_ALERT is left unhandled here, and alert rows are not given this
                // listener.
                default:
                    return;
            }

            // send rowValue
            homeAdapter.listener.onAction(rowValue, disc);
        }
    };

    public HomePageViewHolder(@NonNull View itemView, HomePageAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * The disc must be non-null, because its name and master flag are read without a check.
     */
    public final void bindDisc(DiscInfo disc) {
        // reshow disc connection data
        View connectionViews = this.itemView.findViewById(R.id.disc_row_connection_info_views);
        // This is the reverse of hideConnectionInfo, so the status views always show for a bound
        // disc.
        connectionViews.setVisibility(View.VISIBLE);

        // get disc status styling
        DiscStatusStyle discStatusStyle = WifiUtils.getDiscStatusStyle(disc);

        // set disc image
        DiscImage image = this.itemView.findViewById(R.id.disc_item_image);
        image.setDisc(disc);

        // set disc name
        TextView discName = this.itemView.findViewById(R.id.disc_item_name);
        discName.setText(disc.getName());

        // update to connected via lte for master disc connectivity status
        boolean usingLte = adapter.lteState != null && adapter.lteState.isUsingLteConnection();
        // A master disc on LTE gets its own text, colour and icon. Without LTE, only the text
        // changes and the colour and icon come from the disc's status style.
        if (disc.isMasterDisc() && usingLte) {
            discStatusStyle.text = R.string.myh_hub_connected_via_lte;
            discStatusStyle.color = R.color.cw_bullet_point_purple;
            discStatusStyle.icon = R.drawable.ic_btb_purple_tick;
        } else if (disc.isMasterDisc()) {
            discStatusStyle.text = R.string.myh_hub_connected_text;
        }

        // set the connected status
        TextView discStatus = this.itemView.findViewById(R.id.disc_item_connection_status);
        discStatus.setText(discStatusStyle.text);

        // set the connected status icon
        ImageView discStatusImage = this.itemView.findViewById(R.id.disc_status_image);
        discStatusImage.setImageResource(discStatusStyle.icon);

        // set the disc status color
        View statusColor = this.itemView.findViewById(R.id.disc_side_color_bar);
        // The style holds a colour resource id, which is resolved to a colour value here.
        int resources = this.itemView.getResources().getColor(discStatusStyle.color);
        statusColor.setBackgroundColor(resources);
    }

    public final void bindStringRow(@StringRes int title, @StringRes int description) {
        // Only valid for views built as MenuListRow, which onCreateViewHolder does for the
        // settings row kinds.
        MenuListRow settingsRow = (MenuListRow) this.itemView;
        settingsRow.setTitle(title);
        // A value of 0 means no description, so setDescription is not called.
        if (description != 0)
            settingsRow.setDescription(description);
        settingsRow.setArrowVisibility(true);
    }

    public final void hideConnectionInfo() {
        this.itemView.findViewById(R.id.disc_row_connection_info_views).setVisibility(View.GONE);
    }
}
