/*
 * Builds a content page whose title asks for the modem to be switched off, with an icon from the
 * LTE_DISC_SWITCH_OFF setup step and a next button. It has no tip link handler and reports
 * TurnOffModem as its route.
 */
package app.lte.setup;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;

public class TurnOffModemFragment extends ContentPageFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Uses the general 4G setup title rather than the disc setup title that the neighbouring
        // pages set.
        withToolbarTitle(R.string.btb_4g_setup_title);

        setPageContent(
                R.string.btb_4g_switch_off_title,
                0,
                getIconRes(SetupStep.LTE_DISC_SWITCH_OFF),
                R.string.whw_next,
                0
        );

        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "TurnOffModem";
    }
}
