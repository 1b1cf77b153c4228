package app.lte.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;
import app.settings.base.BaseFragment;

public class TurnOffModemFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setTitleRes(R.string.btb_4g_setup_title);

        setPageContent(
                R.string.btb_4g_switch_off_title,
                0,
                getIconRes(SetupStep.LTE_DISC_SWITCH_OFF),
                R.string.whw_next,
                0
        );

        return view;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "TurnOffModem";
    }
}
