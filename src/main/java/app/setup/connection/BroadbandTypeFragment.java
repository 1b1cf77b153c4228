/*
 * An unboxing page on where the hub is plugged in. HubManager's fibre-to-premises flag picks the
 * title and message pair, while the phone-sockets image and the Next button stay the same.
 */
package app.setup.connection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;
import app.hub.ui.ContentPageFragment;

import com.bt.btserviceapp.R;

/** How the hub connects to broadband (phone socket or fibre modem), before the unboxing steps. */
public class BroadbandTypeFragment extends ContentPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The flag is read once per view creation, so a later change to it shows only when the
        // view is built again.
        boolean fibre = HubManager.getInstance().isFibreToPremises();
        setPageContent(fibre ? R.string.myh_unbox_title_find_socket_fttp : R.string.myh_unbox_title_find_socket,
                fibre ? R.string.myh_unbox_message_find_socket_fttp : R.string.myh_unbox_message_find_socket,
                R.drawable.unbox_phone_sockets, R.string.myh_next, 0);
        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "BroadbandType";
    }
}
