/*
 * Shows a read-only list of facts about one disc or the hub, looked up in the shared cache by the
 * id passed in the arguments. The id is resolved to a disc when the fragment attaches, and the
 * view is then built as label/value rows handed to a recycler adapter. A loading overlay covers
 * the screen from the start and is hidden only after the rows are in place, so failing to find the
 * disc or a context leaves the screen covered.
 */
package app.disc.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.base.HubAwareFragment;
import app.analytics2.HubManager;
import app.disc.details.DiscDetailsAdapter;
import disc.details.DiscHubDetailsItem;
import app.log.MisLog;
import app.disc.model.DataCache;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.model.Disc;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiscDetailsFragment extends HubAwareFragment {
    public Disc mDisc;
    public RecyclerView mRecyclerView;
    public LoadingOverlay mLoadingOverlay;
    /**
     * Rows in display order; built fresh in each onCreateView and passed to the adapter.
     */
    public List<DiscHubDetailsItem> mDiscItem;

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);

        // With no arguments, or no "disc" id in them, mDisc stays null and onCreateView reports it
        // instead of building rows.
        Bundle args = getArguments();
        if (args == null) {
            MisLog.reportError("Disc not found in DiscHubDetailsFragment");
            return;
        }

        String discId = args.getString("disc");
        if (discId != null) {
            mDisc = DataCache.INSTANCE.getDiscById(discId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_disc_details, container, false);
        // set background color
        Objects.requireNonNull(HubManager.getInstance());
        view.findViewById(R.id.baselayout_background).setBackgroundColor(getResources().getColor(R.color.cw_theme_background));

        mRecyclerView = view.findViewById(R.id.disc_details_recylerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Spinner which hides the UI and makes it not clickable.
        mLoadingOverlay = view.findViewById(R.id.disc_details_overlay);
        mLoadingOverlay.setVisibility(View.VISIBLE);

        // Returning here keeps the overlay visible, so the empty list is never exposed.
        if (mDisc == null) {
            MisLog.reportError("DiscNull_IN_DiscDetails");
            return view;
        }

        Context context = getContext();
        if (context == null) {
            MisLog.reportError("DiscDetails.Context.Null");
            return view;
        }

        mDiscItem = new ArrayList<>();

        // Set the header of the fragment
        int headerTextId = mDisc.isMaster() ? R.string.cw_hub_details_toolbar : R.string.cw_disc_details_toolbar;
        setToolbarTitle(headerTextId);

        // Add the serial no. row
        DiscHubDetailsItem serialNo = new DiscHubDetailsItem(context.getString(R.string.cw_serial_no), mDisc.getSerialNo());
        mDiscItem.add(serialNo);

        // Add the strength row if it is wireless discs
        if (!mDisc.isMaster() && !mDisc.isWiredConnection()) {
            // Only non-hub discs that are not wired get this row, placed second; a reading of -60
            // shows as "-60 dBm". A wired disc therefore gets three rows and a wireless one four.
            DiscHubDetailsItem strength = new DiscHubDetailsItem(context.getString(R.string.cw_strength),
                    String.format("%s dBm", mDisc.getWifiSignalStrengthRssi()));
            mDiscItem.add(strength);
        }

        // Add the ip address row
        DiscHubDetailsItem ipAddress = new DiscHubDetailsItem(context.getString(R.string.cw_ip_address), mDisc.getIpAddress());
        mDiscItem.add(ipAddress);

        // Add the software row
        DiscHubDetailsItem software = new DiscHubDetailsItem(context.getString(R.string.cw_software), mDisc.getFirmwareVersion());
        mDiscItem.add(software);

        // Initialize and assign the adapter
        DiscDetailsAdapter adapter = new DiscDetailsAdapter(context, mDiscItem);
        mRecyclerView.setAdapter(adapter);
        // hide the overlay
        mLoadingOverlay.setVisibility(View.GONE);

        return view;
    }

    @NonNull
    @Override
    public String getRouteName() {
        // An unresolved disc is named "DiscDetails"; only a resolved hub gives "HubDetails".
        return mDisc != null && mDisc.isMaster() ? "HubDetails" : "DiscDetails";
    }
}
