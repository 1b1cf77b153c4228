/*
 * A confirmation page after joining the hub's Wi-Fi: a green tick, the Connected title and a Next
 * button. The joined network's name is added to the description when the arguments carry it.
 */
package app.setup.connection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hub.setup.SetupStep;
import app.hub.ui.ContentPageFragment;

import com.bt.btserviceapp.R;

/** The phone has joined the hub's Wi-Fi network (arg_network) and found the hub. */
public class ConnectionSuccessFragment extends ContentPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(R.string.myh_connected, 0, getIconRes(SetupStep.HUB_IMAGE_GREEN_TICK), R.string.myh_next, 0);
        // With no arguments, or no arg_network, the description stays as setPageContent left it,
        // with message 0. A network "HomeNet" gives the connected_to text, a space, then HomeNet.
        String network = getArguments() == null ? null : getArguments().getString("arg_network");
        if (network != null) {
            setDescription(getString(R.string.connected_to) + " " + network);
        }
        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "ConnectionSuccess";
    }
}
