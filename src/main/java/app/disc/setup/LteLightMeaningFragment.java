/*
 * Lists the meanings of one light type's states in a RecyclerView and turns a tap on an entry into
 * help: either the service status screen or the technical support page in a browser. newInstance
 * stores the light type in the arguments, and onCreateView reads it back and takes the entries
 * from the hub's current device status. So the fragment must be created through newInstance, and
 * deviceStatus must already be a SmartHubResources.
 */
package app.disc.setup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.base.HubAwareFragment;
import app.analytics2.HubManager;
import app.hub.setup.SmartHubResources;
import app.setup.lights.LightClickListener;
import app.setup.lights.LightListItem;
import app.ui.lightinfo.LightInfoAdapter;
import app.ui.lightinfo.LightType;

import com.bt.btserviceapp.R;

import java.util.ArrayList;
import java.util.Objects;

public class LteLightMeaningFragment extends HubAwareFragment implements LightClickListener {
    public View rootView;
    public LightType lightType;

    /**
     * @param lightType the light type whose meanings are listed
     * @return A new instance of fragment LteLightMeaningFragment.
     */
    public static LteLightMeaningFragment newInstance(LightType lightType) {
        LteLightMeaningFragment fragment = new LteLightMeaningFragment();
        fragment.withToolbarTitle(R.string.lte_lights_meaning);
        Bundle args = new Bundle();
        args.putSerializable("light-type", lightType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLightClicked(LightListItem item, int section, String statusTitle) {
        // Only the status title decides what happens; item and section are ignored.
        handleHelpSelection(statusTitle);
    }

    public final void handleHelpSelection(String statusTitle) {
        Intent intent;
        // An exact, case-sensitive match against this literal title; any other title goes to the
        // technical support page. A null title throws NullPointerException here.
        if (statusTitle.equals("service status page")) {
            HubManager.getInstance().openServiceStatus();
        } else {
            HubManager.getInstance().trackEvent("ContactTechnicalSupport:Clicked");
            intent = new Intent(Intent.ACTION_VIEW);
            // Throws NullPointerException if the hub has no device status yet, before any intent
            // is started.
            Objects.requireNonNull(HubManager.getInstance().deviceStatus);
            intent.setData(Uri.parse("https://www.provider.example/help/contact-us"));
            // startActivity throws ActivityNotFoundException if no installed app can view the
            // page.
            startActivity(intent);
        }
    }

    @Override
    @NonNull
    public String getRouteName() {
        return "LteLightMeaning";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_light_info, container, false);
        // Reads the value newInstance stored. getArguments is null if the fragment was not made by
        // newInstance, and this line then throws.
        lightType = (LightType) getArguments().getSerializable("light-type");
        RecyclerView recyclerView = rootView.findViewById(R.id.light_info_list);
        // The cast fails with ClassCastException if deviceStatus is of another type.
        ArrayList<LightListItem> items = ((SmartHubResources) HubManager.getInstance().deviceStatus).getPairingLightEntries(lightType);
        LightInfoAdapter adapter = new LightInfoAdapter(items, this);
        recyclerView.setAdapter(adapter);
        // Header rows among the light entries get top spacing, except a header at the very top of
        // the list.
        recyclerView.addItemDecoration(new DiscListItemDecoration());
        return rootView;
    }
}
