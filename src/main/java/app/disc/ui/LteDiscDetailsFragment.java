/*
 * Lists the cached LTE disc's serial number, signal strength, IP address and firmware version in a
 * RecyclerView. onAttach takes the disc from DataCache, and only when the fragment has arguments;
 * onCreateView builds four rows from it and hands them to a DiscDetailsAdapter. While the disc is
 * missing, the loading overlay stays visible and the list stays empty.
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

import app.analytics2.HubManager;
import app.disc.details.DiscDetailsAdapter;
import app.disc.model.DataCache;
import app.disc.model.LteDisc;
import app.log.MisLog;
import app.settings.base.HubAwareFragment;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import disc.details.DiscHubDetailsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows list of details of the LTE disc
 */
public class LteDiscDetailsFragment extends HubAwareFragment {

    public List<DiscHubDetailsItem> detailItems;
    public LteDisc disc;
    public RecyclerView detailsRecycler;
    public LoadingOverlay loadingOverlay;
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The arguments are only checked for presence; their content is never read, because the
        // disc always comes from the cache.
        if (getArguments() == null) {
            MisLog.reportError("Disc not found in DiscHubDetailsFragment");
            return;
        }
        disc = DataCache.INSTANCE.getLteDisc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View detailsView = inflater.inflate(R.layout.layout_fragment_disc_details, container, false);
        HubManager.getInstance().updateBackgroundColor(detailsView.findViewById(R.id.baselayout_background), getResources());
        detailsRecycler = detailsView.findViewById(R.id.disc_details_recylerview);
        detailsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingOverlay = detailsView.findViewById(R.id.disc_details_overlay);
        context = getContext();

        // The overlay is shown first and hidden only after the adapter is set, so a null disc
        // leaves it visible.
        loadingOverlay.setVisibility(View.VISIBLE);
        if (disc == null) {
            MisLog.info("DiscNull_IN_LteDiscDetails");
        } else {
            detailItems = new ArrayList<>();

            // Rows are added in fixed display order: serial number, strength, IP address,
            // software.
            setToolbarTitle(R.string.lte_disc_details_title);
            DiscHubDetailsItem serialNumber = new DiscHubDetailsItem(context.getString(R.string.cw_serial_no), disc.getSerialNumber());
            detailItems.add(serialNumber);
            // The RSSI gets a unit suffix, e.g. -65 becomes "-65 dBm".
            DiscHubDetailsItem lteStrength = new DiscHubDetailsItem(context.getString(R.string.cw_strength), disc.getLteSignalStrengthRssi()+" dBm");
            detailItems.add(lteStrength);
            DiscHubDetailsItem ipAddress = new DiscHubDetailsItem(context.getString(R.string.cw_ip_address), disc.getIpAddress());
            detailItems.add(ipAddress);
            DiscHubDetailsItem software = new DiscHubDetailsItem(context.getString(R.string.cw_software), disc.getFirmwareVersion());
            detailItems.add(software);

            DiscDetailsAdapter discDetailsAdapter = new DiscDetailsAdapter(context, detailItems);
            detailsRecycler.setAdapter(discDetailsAdapter);

            loadingOverlay.setVisibility(View.GONE);
        }

        return detailsView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    @NonNull
    public String getRouteName() {
        return "LteDiscDetails";
    }
}
