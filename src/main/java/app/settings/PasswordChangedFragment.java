/*
 * Shows the last page of the admin password change: the updated title, the message, the green tick
 * hub image and a finish button, all set through ContentPageFragment's page setup.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hub.setup.SetupStep;
import app.hub.ui.ContentPageFragment;

import com.bt.btserviceapp.R;

/** The hub's admin password has been changed. */
public class PasswordChangedFragment extends ContentPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView has to come first, because it builds rootView, which setPageContent
        // fills and this method returns.
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(R.string.cw_admin_password_updated_toolbar, R.string.myh_admin_password_changed,
                getIconRes(SetupStep.HUB_IMAGE_GREEN_TICK), R.string.myh_finish, 0);
        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "PasswordChanged";
    }
}
