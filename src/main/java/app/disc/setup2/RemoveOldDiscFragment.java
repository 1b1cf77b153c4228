/*
 * Shows the page asking the user to remove an old disc before setup. The title, body, drawable and
 * begin-setup button all come straight from resources instead of from a setup step, and they are
 * applied each time onCreateView runs.
 */
package app.disc.setup2;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;


public class RemoveOldDiscFragment extends ContentPageFragment {

    @NonNull
    @Override
    public String getRouteName() {
        return "RemoveOldDisc";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(R.string.myh_remove_old_disc_title_sh3, 0,
                R.drawable.remove_old_disc_sh3, R.string.myh_begin_setup, 0);
        setDescription(getString(R.string.myh_remove_old_disc_body_sh3));
        return rootView;
    }
}
