/*
 * A help page about the admin password, with a title, help text, the admin-password highlight
 * image and a Next button. It passes 0 for the secondary button's text. No click handler is
 * overridden, so Next keeps ContentPageFragment's own behaviour.
 */
package app.setup.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hub.setup.SetupStep;
import app.hub.ui.ContentPageFragment;

import com.bt.btserviceapp.R;

/** Where the hub's admin password is: on the card on the back of the hub. */
public class AdminHelpFragment extends ContentPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(R.string.myh_admin_password_title, R.string.myh_admin_password_help,
                getIconRes(SetupStep.HUB_HIGHLIGHT_ADMIN_PASSWORD), R.string.myh_next, 0);
        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "AdminHelp";
    }
}
