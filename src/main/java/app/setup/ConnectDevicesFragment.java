/*
 * Final setup screen whose text, image and buttons depend on the hub's fibre connection type. The
 * page either offers a single finish button, or puts hybrid connect on the primary button and
 * finish on the secondary one. Each press reports a ConnectDevicesChoice to the router.
 */
package app.setup;

import app.ui.BaseFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.ui.ContentPageFragment;
import app.analytics2.HubManager;
import app.hub.setup.SetupStep;

public class ConnectDevicesFragment extends ContentPageFragment {

	public ConnectDevicesFragment() {
		this.retainView = true;
	}

	public enum ConnectDevicesChoice {
		SETUP_HYBRID_CONNECT, FINISH
	}

	/**
	 * Wraps the choice under the shared action key so the router can branch on it.
	 */
	public final void dispatchAction(ConnectDevicesChoice choice) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BaseFragment.ACTION_KEY, choice);
		router.navigateWithBundle(this, bundle);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// branches on the ordinal of the hub's fibre connection type
		switch (HubManager.getInstance().getFibreConnectionType().ordinal()) {
			// Ordinals 0 and 4 show a finish button only and hide the secondary button. Ordinals
			// not listed, such as 2 and 6, set no page content.
			case 0:
			case 4:
				setPageContent(R.string.myh_setup_complete_connect_devices, 0,
						R.drawable.devices_illustration, R.string.myh_finish, 0);
				secondaryButton.setVisibility(View.GONE);
				break;
			case 1:
			case 5:
				// The pairs 1 and 5 and 3 and 7 differ only in the description string. Both put
				// hybrid connect on the primary button and finish on the secondary one.
				setPageContent(R.string.myh_setup_complete_connect_devices_network_title,
						R.string.myh_setup_complete_desc_bb_active,
						getIconRes(SetupStep.HUB_AND_LTE_SETUP_INTRO), R.string.myh_setup_complete_connect_devices_hybrid_connect,
						R.string.myh_finish);
				break;
			case 3:
			case 7:
				setPageContent(R.string.myh_setup_complete_connect_devices_network_title,
						R.string.myh_setup_complete_desc_bb_inactive,
						getIconRes(SetupStep.HUB_AND_LTE_SETUP_INTRO), R.string.myh_setup_complete_connect_devices_hybrid_connect,
						R.string.myh_finish);
				break;
		}
		return rootView;
	}

	@Override
	public void onPrimaryButtonClick(View view) {
		// Button visibility stands in for the layout chosen above. A visible secondary button
		// means the primary button carries hybrid connect; a hidden one means it carries finish.
		if (secondaryButton.getVisibility() == View.VISIBLE) {
			dispatchAction(ConnectDevicesChoice.SETUP_HYBRID_CONNECT);
		} else {
			dispatchAction(ConnectDevicesChoice.FINISH);
		}
	}

	@Override
	public void onSecondaryButtonClick(View view) {
		dispatchAction(ConnectDevicesChoice.FINISH);
	}

	@NonNull
	@Override
	public String getRouteName() {
		return "ConnectOtherDevices";
	}
}
