/*
 * Turns a list of discs into an ordered list of HomeRow kinds, one per adapter position.
 * getItemCount, getItemViewType and onBindViewHolder all read that list. A row's view type is its
 * HomeRow ordinal, and onCreateViewHolder maps it back to choose a layout. Disc rows find their
 * disc in parentDiscs by subtracting discListOffset from the position. Clicks go through
 * HomePageViewHolder.clickListener, which turns the row into a HomeAction for the
 * HomeActionListener. No rows exist until setDiscs is called with a non-empty list.
 */
package app.home.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.hub.setup.DashboardIcon;
import app.analytics2.HubManager;
import app.disc.model.DiscInfo;
import app.disc.model.LteDisc;
import app.log.MisLog;
import app.text.LinkTagHandler;
import app.ui.dialog.MenuListRow;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.DiscImage;
import com.bt.whw.shared.model.Disc;

import java.util.ArrayList;

public class HomePageAdapter extends RecyclerView.Adapter {

    /**
     * These actions are what the listener receives. The view holder's click mapping and the guest
     * WiFi stripe and dismiss listeners produce them.
     */
    public enum HomeAction {
        GUEST_WIFI_SETUP, GUEST_WIFI_DISMISS,
        VIEW_WIFI_DISC, VIEW_LTE_DISC,
        SETUP_WIFI_DISC, SETUP_LTE_DISC, WIFI_DISC_LIST,
        DEVICE_SETTINGS, WIFI_SETTINGS, WIFI_BLACK_SPOT, HELP,
        CHECK_SIGNAL
    }

    public enum PageType {
        HOME_PAGE, CHILD_DISCS
    }

    public interface HomeActionListener {
        void onAction(HomeAction action, DiscInfo disc);
    }

    /**
     * Rebuilt by setDiscs. Each entry decides both the layout and the binding used at that
     * position.
     */
    public final ArrayList<HomePageViewHolder.HomeRow> rows = new ArrayList<>();

    /**
     * May be null. Each click handler checks for null and then does nothing.
     */
    public final HomeActionListener listener;

    public final PageType pageType;

    // gets and stores disc information / home page items
    public final ArrayList<Disc> parentDiscs = new ArrayList<>();
    public Disc masterDisc;
    /**
     * A null value on the home page gives an LTE setup row instead of an LTE info row.
     */
    public LteDisc lteState;
    public boolean showGuestWifiAlert;
    public boolean showDeviceSettings;
    public boolean showFooter;
    public boolean showLte;

    /* The position in a list of Discs that the disc list items start at.
    * The guest wifi alert and lte discs / sims have a different position to Discs.
    */
    public int discListOffset = -1;

    /**
     * The home page turns on the guest alert, LTE, device settings and footer version. The child
     * disc page leaves all four off.
     */
    public HomePageAdapter(HomeActionListener listener, PageType pageType) {
        this.listener = listener;
        this.pageType = pageType;

        boolean isHomePage = pageType == PageType.HOME_PAGE;
        this.showGuestWifiAlert = isHomePage;
        this.showLte = isHomePage;
        this.showDeviceSettings = isHomePage;
        this.showFooter = isHomePage;
    }

    /**
     * This only removes an alert that is already shown. Turning the flag on adds the alert at the
     * next setDiscs call.
     */
    public void setShowGuestWifiAlert(boolean show) {
        this.showGuestWifiAlert = show;

        // need to update so the top item is removed
        if (this.rows.size() > 0 && this.rows.get(0) == HomePageViewHolder.HomeRow.GUEST_WIFI_ALERT) {
            this.rows.remove(0);
            // Every later row moves up one place, so the first disc row moves too. For example, an
            // offset of 3 becomes 2, so each disc still maps to its own index in parentDiscs.
            this.discListOffset--;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Setup rows that appear for discs
     * @param discs Hub or child discs
     * @param lteState hub's lte state
     */
    public void setDiscs(ArrayList<Disc> discs, LteDisc lteState) {
        // For a null or empty list, the rows and discs stay as they were and no refresh is sent.
        if (discs == null || discs.size() == 0) {
            MisLog.info("NO_DISCS");
            return;
        }

        // The child page lists only non-master discs, one WIFI_DISC_INFO row each. With an offset
        // of 0, a row's position equals its index in parentDiscs.
        if (this.pageType == PageType.CHILD_DISCS) {
            this.rows.clear();
            this.parentDiscs.clear();

            this.discListOffset = 0;
            for (Disc disc : discs) {
                if (!disc.isMasterDisc()) {
                    this.parentDiscs.add(disc);
                    this.rows.add(HomePageViewHolder.HomeRow.WIFI_DISC_INFO);
                }
            }
            this.notifyDataSetChanged();
            return;
        }

        // The home page rows go in this order: alert, hub, LTE, then discs or the list row, then
        // add, device settings, WiFi settings, help and footer.
        this.rows.clear();
        if (this.showGuestWifiAlert)
            this.rows.add(HomePageViewHolder.HomeRow.GUEST_WIFI_ALERT);

        // Cleared first so that a hub from an earlier list is not kept when the new list has no
        // master disc.
        this.masterDisc = null;
        this.lteState = lteState;
        this.parentDiscs.clear();

        // set discs to properties
        for (Disc disc : discs) {
            // If more than one disc reports as master, the last one in the list is kept.
            if (disc.isMasterDisc()) {
                this.masterDisc = disc;
            } else {
                this.parentDiscs.add(disc);
            }
        }

        if (this.masterDisc != null)
            this.rows.add(HomePageViewHolder.HomeRow.SMART_HUB_INFO);

        // The LTE row appears only when showLte is on. A null lteState picks the setup row, and
        // any other value picks the info row.
        if (this.showLte && lteState == null) {
            this.rows.add(HomePageViewHolder.HomeRow.LTE_DISC_SETUP);
        } else if (this.showLte) {
            this.rows.add(HomePageViewHolder.HomeRow.LTE_DISC_INFO);
        }

        // only show list if more than 3 Discs
        if (this.parentDiscs.size() > 3) {
            // With four or more discs, a single list row stands in for them. No WIFI_DISC_INFO
            // rows are added, and discListOffset keeps its earlier value.
            this.rows.add(HomePageViewHolder.HomeRow.WIFI_DISC_LIST);
        } else {
            // The offset is the number of rows placed before the first disc row. For example, with
            // alert, hub and LTE rows it is 3, so position 4 binds parentDiscs.get(1).
            this.discListOffset = this.rows.size();
            // add all discs
            for (int i = 0; i < this.parentDiscs.size(); i++) {
                this.rows.add(HomePageViewHolder.HomeRow.WIFI_DISC_INFO);
            }
        }

        // only offer to add a disc while there are fewer than 6
        if (this.parentDiscs.size() < 6) {
            // The add row is dropped once there are six or more discs.
            this.rows.add(HomePageViewHolder.HomeRow.WIFI_DISC_ADD);
        }

        if (this.showDeviceSettings) {
            this.rows.add(HomePageViewHolder.HomeRow.DEVICE_SETTINGS);
        }
        // These three rows and the footer are added on every home page build.
        this.rows.add(HomePageViewHolder.HomeRow.WIFI_SETTINGS);
        this.rows.add(HomePageViewHolder.HomeRow.HELP);
        this.rows.add(HomePageViewHolder.HomeRow.FOOTER);

        MisLog.info("HOME_PAGE_ITEMS: " + this.rows.size());
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is used so that onCreateViewHolder can get the row kind back with
        // HomeRow.values().
        return rows.get(position).ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomePageViewHolder vh = (HomePageViewHolder) holder;
        HomePageViewHolder.HomeRow row = HomePageViewHolder.HomeRow.values()[rows.get(position).ordinal()];

        // store type
        vh.itemView.setTag(row);

        // The alert and footer rows get no whole-row click. The alert uses its close icon and
        // link, and the footer uses its own button.
        if (row != HomePageViewHolder.HomeRow.GUEST_WIFI_ALERT && row != HomePageViewHolder.HomeRow.FOOTER)
            vh.itemView.setOnClickListener(vh.clickListener);

        switch (row) {
            case DEVICE_SETTINGS:
                vh.bindStringRow(R.string.homescreen_devices_button, R.string.homescreen_devices_button_subtitle);
                break;
            case WIFI_SETTINGS:
                vh.bindStringRow(R.string.homescreen_network_setting_button, R.string.homescreen_network_setting_button_subtitle);
                break;
            case WIFI_BLACK_SPOT:
                // A description of 0 makes bindStringRow skip setDescription.
                vh.bindStringRow(0, 0);
                break;
            case HELP:
                // Help has no subtitle, so bindStringRow skips the description.
                vh.bindStringRow(R.string.homescreen_network_help_button, 0);
                break;
            case GUEST_WIFI_ALERT:
                // if there are no resources we cannot really do anything here...
                Resources resources = vh.itemView.getResources();
                // Without resources the alert row is left unbound.
                if (resources == null)
                    break;

                // Runs on every bind, so the screen is recorded again each time the alert row is
                // bound.
                HubManager.getInstance().recordScreen("SetupGuestWifi");

                // create guest wifi stripe
                LinkTagHandler.ClickListener stripeClickListener = new GuestWifiStripeListener(vh);
                // Builds link-styled text from the stripe string. Taps on its links go to
                // GuestWifiStripeListener.
                LinkTagHandler guestWifiHandler = new LinkTagHandler(
                        stripeClickListener,
                        resources.getString(R.string.guest_wifi_stripe_desc),
                        resources.getColor(R.color.cw_ActiveColor),
                        true, 1.0f, true
                );

                TextView description = vh.itemView.findViewById(R.id.subtitle);
                View closeIcon = vh.itemView.findViewById(R.id.close_icon);
                // The close icon sends GUEST_WIFI_DISMISS through DismissClickListener.
                closeIcon.setOnClickListener(new DismissClickListener(vh));
                description.setText(guestWifiHandler.build());
                // Link spans in a TextView only respond to taps when LinkMovementMethod is set.
                description.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case WIFI_DISC_INFO:
                // The position is turned into an index in parentDiscs. For example, with an offset
                // of 2, position 3 binds parentDiscs.get(1). On the child page the offset is 0.
                DiscInfo disc = vh.adapter.parentDiscs.get(position - vh.adapter.discListOffset);
                vh.bindDisc(disc);
                break;
            case WIFI_DISC_LIST:
                // List, add and LTE setup rows reuse the disc layout but show only an image and a
                // name, so the status views are hidden.
                vh.hideConnectionInfo();

                DiscImage discImage = vh.itemView.findViewById(R.id.disc_item_image);
                discImage.setImageResource(discImage.getDiscImageResource(DashboardIcon.MULTI_DISC_BUTTON_DASHBOARD));
                TextView discName = vh.itemView.findViewById(R.id.disc_item_name);
                discName.setText(R.string.cw_your_discs);
                // some views to hide, disc properties to set
                break;
            case WIFI_DISC_ADD:
                vh.hideConnectionInfo();

                discImage = vh.itemView.findViewById(R.id.disc_item_image);
                discImage.setImageResource(discImage.getDiscImageResource(DashboardIcon.SETUP_NEW_DISC_DASHBOARD));
                discName = vh.itemView.findViewById(R.id.disc_item_name);
                discName.setText(R.string.setup_new_disc);
                // some views to hide, disc properties to set
                break;
            case SMART_HUB_INFO:
                // The hub row is only added when masterDisc is non-null, so bindDisc gets a disc
                // here.
                vh.bindDisc(vh.adapter.masterDisc);
                break;
            case LTE_DISC_INFO:
                // The LTE info row is only added when lteState is non-null.
                vh.bindDisc(vh.adapter.lteState);
                break;
            case LTE_DISC_SETUP:
                vh.hideConnectionInfo();

                discImage = vh.itemView.findViewById(R.id.disc_item_image);
                discImage.setImageResource(discImage.getDiscImageResource(DashboardIcon.SETUP_LTE_DISC_DASHBOARD));
                discName = vh.itemView.findViewById(R.id.disc_item_name);
                discName.setText(R.string.cw_setup_your_4g_disc);
                break;
            case FOOTER:
                // configure check signal click
                Button checkSignal = vh.itemView.findViewById(R.id.dashboard_footer_signal_check);
                checkSignal.setText(R.string.myh_check_signal_button_title1);
                // The tag lets the shared clickListener read FOOTER from the button and send
                // CHECK_SIGNAL.
                checkSignal.setTag(HomePageViewHolder.HomeRow.FOOTER);
                checkSignal.setOnClickListener(vh.clickListener);

                // set the app version
                resources = vh.itemView.getResources();
                if (resources != null) {
                    TextView version = vh.itemView.findViewById(R.id.dashboard_footer_version);
                    CharSequence verText = resources.getString(R.string.myh_version_number, "mybt_3.1.82");
                    version.setText(verText);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType, which returns the HomeRow ordinal.
        HomePageViewHolder.HomeRow type = HomePageViewHolder.HomeRow.values()[viewType];
        Context context = parent.getContext();
        LayoutInflater flater = LayoutInflater.from(context);
        View view = null;
        switch (type) {
            case WIFI_SETTINGS:
            case WIFI_BLACK_SPOT:
            case HELP:
            case DEVICE_SETTINGS:
                // Settings-style rows are MenuListRow views. bindStringRow later calls setTitle
                // with each row's own string.
                String title = context.getString(R.string.forget);
                view = new MenuListRow(context, title);
                // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                break;
            case LTE_DISC_INFO:
            case LTE_DISC_SETUP:
            case SMART_HUB_INFO:
            case WIFI_DISC_INFO:
            case WIFI_DISC_LIST:
            case WIFI_DISC_ADD:
                view = flater.inflate(R.layout.disc_list_item, parent, false);
                break;
            case GUEST_WIFI_ALERT:
                view = flater.inflate(R.layout.layout_card_row_guest_wifi, parent, false);
                break;
            case FOOTER:
                view = flater.inflate(R.layout.layout_home_page_footer, parent, false);
                // hide version text if required
                view.findViewById(R.id.dashboard_footer_version).setVisibility(this.showFooter ? View.VISIBLE : View.GONE);
                view.setBackgroundColor(context.getResources().getColor(R.color.myh_white));
                break;
        }
        // Every row kind uses this holder, which keeps this adapter for clicks and disc lookups.
        return new HomePageViewHolder(view, this);
    }
}
