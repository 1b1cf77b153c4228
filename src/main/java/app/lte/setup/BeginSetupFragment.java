/*
 * Builds the opening page of the 4G disc setup flow on the shared content-page base, with a title,
 * the welcome setup-step icon and a begin button. Its tip link logs an analytics event and opens
 * the LTE light guide dialog.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.hub.setup.SetupStep;
import app.log.MisLog;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;

public class BeginSetupFragment extends ContentPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value super returns is discarded, and the method hands back the inherited rootView
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);

        withToolbarTitle(R.string.btb_4g_disc_setup);

        setPageContent(
                R.string.btb_4g_setup_title,
                0,
                getIconRes(SetupStep.WELCOME_LTE_SETUP_HOME),
                R.string.myh_begin_4g_setup,
                0
        );

        return rootView;
    }

    @Override
    public void onLinkClick(View view) {
        // This event name differs from the one the plug-in and switch-on pages send for their tip
        // links, so analytics can tell this tap apart from theirs.
        HubManager.getInstance().recordEvent(MisLog.instance.platform, "LteDiscSetupTipLink", "");

        FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.LTE));
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "BeginSetup";
    }
}
