package app.disc.setup2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import java.util.Objects;

import app.analytics2.HubManager;
import app.hub.setup.SetupStep;
import app.settings.base.BaseFragment;

public class DiscSuccessFragment extends BaseFragment {

    public static final int ZERO = 0;

    public String discName;

    public boolean repositionFlag;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        discName = getArguments().getString("disc_name");
        repositionFlag = getArguments().getBoolean("disc_reposition");
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(HubManager.getInstance());
        Bundle data = new Bundle();
        data.putSerializable(ACTION_KEY, SuccessAction.FINISH);
        router.sendResult(this, data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        setupPage(
                R.string.myh_disc_setup_complete_title, ZERO, getIconRes(SetupStep.CW_DISC_SETUP_COMPLETE),
                R.string.myh_finish, ZERO);
        setDescriptionText(getString(R.string.myh_disc_setup_complete));
        setContentMargins(
                Gravity.CENTER,
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60), 0);

        //show the disc name here.
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(discName);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setSingleLine();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setToolbarTitle(R.string.cw_name_your_disc_toolbar);
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "Success";
   }

    public enum SuccessAction {
        ADD_DISC, FINISH
    }
}
