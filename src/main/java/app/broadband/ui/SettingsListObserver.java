/*
 * Keeps the broadband settings list on screen in step with observed data: a non-empty list is
 * handed to the fragment's settings adapter and redrawn, while an empty one hides the settings
 * container instead.
 */
package app.broadband.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bt.btserviceapp.R;

import java.util.List;

public final class SettingsListObserver implements Observer<List> {
	public final BroadbandFragment fragment;
	
	@Override
	public final void onChanged(List list) {
		String updatedMessage = "broadBand settigns List updated with list of size " + list.size();
		if (list.size() > 0) {
			SettingsAdapter adapter = fragment.settingsAdapter;
			String refreshMessage = "refreshing settings list in adapter with list of size " + list.size();
			// The adapter is told to redraw only after its list is swapped, so rows never render
			// stale data.
			adapter.setSettingsList(list);
			adapter.notifyDataSetChanged();
		} else {
			// An empty list leaves the adapter untouched and sets the container to 8, which is
			// View.GONE, so it takes no layout space.
			View view = fragment.getView();
			((ConstraintLayout) (view != null ? view.findViewById(R.id.broadband_settings_container) : null)).setVisibility(8);
		}
	}
	
	public SettingsListObserver(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
