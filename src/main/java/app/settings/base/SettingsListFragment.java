/*
 * Base for settings screens shown as a clickable list: it inflates one layout, keeps it, and makes
 * itself the click listener of its list view.
 */
package app.settings.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

public abstract class SettingsListFragment extends BaseStateFragment implements AdapterView.OnItemClickListener {
    public View rootView;
    public ListView settingsList;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // the layout is inflated once and reused afterwards
        if (rootView == null) {
            // Inflated with attachToRoot false because the framework adds the returned view
            // itself; later calls return the same view, so the list keeps its listener.
            rootView = inflater.inflate(R.layout.fragment_whw_settings, container, false);
            settingsList = (ListView) rootView.findViewById(R.id.settings_list);
            settingsList.setOnItemClickListener(this);
        }
        return rootView;
    }
}
